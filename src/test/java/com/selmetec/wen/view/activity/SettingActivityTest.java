/*
 * Exercises the settings screen: the cache size and how it is cleared, the version label, the
 * update check against two server seeds, an update answer that arrives after the screen is gone,
 * and logout. seedWithoutNewerVersions writes a temporary copy of stubs/server/seed.json with a
 * reduced versions list. The test points the server at it through the stub.seed system property
 * followed by StubServer.reset. The finally block clears the property and resets again so later
 * tests see the default seed.
 */
package com.selmetec.wen.view.activity;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selmetec.TestSupport;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.server.StubServer;
import com.selmetec.wen.R;
import com.selmetec.wen.push.TagAliasOperatorHelper;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.view.activity.common.Accounts;
import com.selmetec.wen.view.activity.common.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** The seed with only the versions up to the installed one (1.0.0). */
    private static String seedWithoutNewerVersions() throws Exception {
        // The path is relative to the working directory of the test run.
        JsonObject seed = new JsonParser().parse(new String(
                Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray versions = new JsonArray();
        for (JsonElement v : seed.getAsJsonArray("versions")) {
            // Only entries whose versionName equals "1.0.0" are kept; every other entry is dropped
            // from the copied list.
            if ("1.0.0".equals(v.getAsJsonObject().get("versionName").getAsString())) {
                versions.add(v);
            }
        }
        seed.add("versions", versions);
        // The temporary file is removed when the JVM exits, so repeated runs leave no seeds
        // behind.
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    @Test
    public void cacheVersionAndUpdateCheck() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // 3072 zero bytes in the cache directory are expected to show as 3072 / 1024 = 3.00KB.
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "page.tmp"))) {
            out.write(new byte[3072]);
        }
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = setting.findViewById(R.id.tv_size);
        assertEquals("3.00KB", size.getText().toString());
        assertEquals("1.0.0", ((TextView) setting.findViewById(R.id.tv_version)).getText().toString());
        // logged out: no logout button
        assertFalse(setting.findViewById(R.id.bt_exit).isShown());

        // Clearing the cache runs asynchronously, so the label is polled until it reads 0B.
        click(setting.findViewById(R.id.ll_clean));
        TestSupport.await(() -> "0B".equals(size.getText().toString()));

        // the stand-in lists 1.1.0
        click(setting.findViewById(R.id.tv_update));
        // The update dialog appears only after the server answers, hence the wait for its message
        // view to have text.
        TestSupport.await(() -> Accounts.dialogText(R.id.tv_msg1) != null);
        assertTrue(Accounts.dialogText(R.id.tv_msg1).contains("新增课程中心"));

        // The property must be set before the reset so the server reloads from the reduced seed;
        // the finally block restores both even when the await fails.
        System.setProperty("stub.seed", seedWithoutNewerVersions());
        try {
            StubServer.reset();
            click(setting.findViewById(R.id.tv_update));
            TestSupport.await(() -> "当前版本是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.clearProperty("stub.seed");
            StubServer.reset();
        }
    }

    @Test
    public void anAnswerAfterTheScreenClosedIsDropped() {
        // The update request is started and the screen is destroyed before any answer can be
        // handled.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        click(controller.get().findViewById(R.id.tv_update));
        controller.pause().stop().destroy();
        // The wait condition depends only on the clock, so the test simply lets 1.5 s pass for a
        // late answer to arrive; no dialog may appear from it.
        long end = System.currentTimeMillis() + 1500;
        TestSupport.await(() -> System.currentTimeMillis() > end);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void logoutClearsTheUserAndLeavesTheMainScreen() {
        // The value returned by the login is registered as the push alias first, so the test can
        // check that logout removes it from jpush_local.
        TagAliasOperatorHelper.getInstance().setAliasAndTag(Accounts.login("13800000002", "123456"));
        // The permissions are granted before MainActivity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // MainActivity is opened underneath so the test can see that logout finishes it as well as
        // the settings screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(setting.findViewById(R.id.bt_exit));
        assertFalse(AppUtils.isLogin());
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("jpush_local", Context.MODE_PRIVATE)
                .getString("alias", null));
        // Screens.awaitStarted yields the class name of the next started activity, here the login
        // screen.
        assertEquals(LoginActivity.class.getName(), Screens.awaitStarted());
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals("", ShardPreUtils.getToken());
    }
}
