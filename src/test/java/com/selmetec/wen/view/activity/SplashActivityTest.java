/*
 * Checks where the splash screen leads and what it loads on the way. The first run goes to the
 * guide. Once saveRun has been called, the target depends on the stored login: none or 13800000001
 * lead to login, and 13800000002 leads to the main screen. The splash also stores the channel list
 * and a news record, refreshes the stored user's flags from the server, and shows a stored ad with
 * a skippable countdown. Each later splash is destroyed after its target starts, so its countdown
 * cannot start a screen during the next assertion.
 */
package com.selmetec.wen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.entity.NewsRecord;
import com.selmetec.wen.R;
import com.selmetec.wen.util.AppConstant;
import com.selmetec.wen.util.NewsRecordHelper;
import com.selmetec.wen.view.activity.common.Accounts;
import com.selmetec.wen.view.activity.common.LoginActivity;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void theFirstRunOpensTheGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(GuideActivity.class.getName(), Screens.awaitStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunsPreloadTheNewsAndGoByTheUsersRole() {
        // Marks the app as run before; without it the splash goes to the guide as in the first
        // test.
        ShardPreUtils.saveRun();
        // each splash is then destroyed, as the system ends a finished screen: its countdown stops
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), Screens.awaitStarted());
        splash.destroy();
        // Both preloads must be stored before the splash moves on: the channel list under
        // allChannels and a non-empty news list in the record stored under "60".
        assertTrue(ShardPreUtils.getString("allChannels", "").contains("channelCode"));
        NewsRecord record = NewsRecordHelper.getLastNewsRecord("60");
        assertTrue(NewsRecordHelper.convertToNewsList(record.getJson()).size() > 0);

        Accounts.login("13800000002", "123456");
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), Screens.awaitStarted());
        splash.destroy();

        Accounts.login("13800000001", "123456");
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), Screens.awaitStarted());
        splash.destroy();
    }

    @Test
    public void theStoredRolesAreRefreshedFromTheServer() {
        ShardPreUtils.saveRun();
        Accounts.login("13800000003", "123456");
        User stale = ShardPreUtils.getUser();
        // Both flags are set to 0 so that a 1 afterwards can only come from the refresh done by
        // the splash.
        stale.xwMember = 0;
        stale.agentYn = 0;
        ShardPreUtils.saveUser(stale);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The refresh is asynchronous; once agentYn reads 1, xwMember must have been updated in
        // the same save.
        TestSupport.await(() -> ShardPreUtils.getUser().agentYn == 1);
        assertEquals(1, ShardPreUtils.getUser().xwMember);
        splash.destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStoredAdCountsDownAndCanBeSkipped() throws Exception {
        ShardPreUtils.saveRun();
        // The ad is shown only with both the ad-control value and an image file at AD_IMG_PATH in
        // place.
        ShardPreUtils.saveAdControl("1");
        try (FileOutputStream out = new FileOutputStream(AppConstant.AD_IMG_PATH)) {
            // A real 72×128 JPEG is written, which needs the native graphics mode set on this
            // test.
            Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ActivityController<SplashActivity> shown = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = shown.get();
        TextView time = splash.findViewById(R.id.tv_time);
        assertEquals(View.VISIBLE, time.getVisibility());
        // The countdown starts at three seconds.
        assertEquals("跳过 3s", time.getText().toString());

        // Skipping leads straight to login because no account is logged in here.
        time.performClick();
        assertEquals(LoginActivity.class.getName(), Screens.awaitStarted());
        assertTrue(splash.isFinishing());
        shown.destroy();
    }
}
