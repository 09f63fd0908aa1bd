/*
 * Checks the login screen against the stub server. login() builds a fresh screen, fills phone and
 * password and taps the login button; each test then reads which screen was started, the toasts
 * and dialogs, and what ShardPreUtils kept. A member account goes to the main screen and an
 * ordinary one to the role choice. Empty fields are caught before any request, and a wrong
 * password ends in a failure dialog. Route navigation to a screen behind the login and the
 * expired-session prompt are checked too.
 */
package com.selmetec.wen.view.activity.common;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.TestSupport;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.FavourActivity;
import com.selmetec.wen.view.activity.MainActivity;
import com.selmetec.wen.view.activity.Screens;
import com.selmetec.wen.view.activity.UserChoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * Each call builds a new screen, so its fields start from what the screen fills in itself and
     * not from an earlier call.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_input_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_input_psd)).setText(password);
        click(activity.findViewById(R.id.bt_login));
        return activity;
    }

    @Test
    public void aMemberIsKeptAndGoesToTheMainScreen() {
        LoginActivity activity = login("13800000002", "123456");

        assertEquals(MainActivity.class.getName(), Screens.awaitStarted());
        assertTrue(activity.isFinishing());
        assertEquals("13800000002", ShardPreUtils.getPhone());
        assertEquals("10002", ShardPreUtils.getUserId());
        assertEquals(1, ShardPreUtils.getUser().xwMember);
        assertTrue(ShardPreUtils.getToken().length() > 0);

        // the phone is filled in next time
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The phone saved by the login above is what fills the field of a screen built later.
        assertEquals("13800000002", ((TextView) again.findViewById(R.id.et_input_phone)).getText().toString());
    }

    @Test
    public void anOrdinaryUserChoosesARoleFirst() {
        login("13800000001", "123456");
        assertEquals(UserChoiceActivity.class.getName(), Screens.awaitStarted());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        // The phone is checked before the password, so each empty field gets its own toast.
        login("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login("13800000002", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        LoginActivity activity = login("13800000002", "654321");
        TestSupport.await(() -> "密码错误".equals(Accounts.dialogMessage()));
        assertEquals("登录失败", Accounts.dialogText(R.id.tv_title));
        // After a refused password the screen stays open and no token is stored.
        assertTrue(!activity.isFinishing());
        assertEquals("", ShardPreUtils.getToken());
    }

    @Test
    public void theLoggedInScreensAskForALoginFirst() {
        // Before any login, the route to the favour screen leads to the login screen; after
        // Accounts.login saves a token, the same route reaches the favour screen.
        ARouter.getInstance().build("/login/favour").navigation();
        assertEquals(LoginActivity.class.getName(), Screens.awaitStarted());

        Accounts.login("13800000002", "123456");
        ARouter.getInstance().build("/login/favour").navigation();
        assertEquals(FavourActivity.class.getName(), Screens.awaitStarted());
    }

    @Test
    public void anExpiredSessionIsExplained() {
        // With isPrompt set to true the login screen opens an AlertDialog at once, and its message
        // is read through the platform's message view id.
        Intent intent = new Intent().putExtra("isPrompt", true);
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录超时，请重新登录！", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
