/*
 * Follows a request made with an outdated token. Two logins leave the stored token behind the
 * server's current one. MainActivity then starts itself again with CLEAR_TOP; once that intent is
 * delivered, the user is logged out, login is started and the main screen finishes. The login
 * screen opened with that intent shows the timeout dialog. setUp grants the permissions
 * MainActivity needs before it starts.
 */
package com.selmetec.wen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.view.activity.common.Accounts;
import com.selmetec.wen.view.activity.common.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TokenExpiryTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aStaleTokenAnsweredWith4444LeadsBackToLogin() {
        Accounts.login("13800000002", "123456");
        // a login elsewhere gives the account a new token, so the stored one is stale
        String stale = ShardPreUtils.getToken();
        // The second login makes the server hand out a new token; saving the first one back leaves
        // the app with an outdated token.
        Accounts.login("13800000002", "123456");
        ShardPreUtils.saveToken(stale);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Intent self = Screens.awaitIntent();
        assertEquals(MainActivity.class.getName(), self.getComponent().getClassName());
        assertTrue((self.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The self-intent is delivered by hand through newIntent, which calls onNewIntent on the
        // running instance; the logout and the login start follow from that call.
        controller.newIntent(self);

        assertFalse(AppUtils.isLogin());
        Intent login = Screens.awaitIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());

        // The login screen is built with the intent MainActivity started, so any extras on it
        // reach the login screen that shows the dialog.
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录超时，请重新登录！", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
