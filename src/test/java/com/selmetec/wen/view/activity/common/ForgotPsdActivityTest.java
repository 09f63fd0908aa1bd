/*
 * Drives the password recovery flow against the stub server started before each test. The login
 * screen's link opens the recovery screen, an SMS code is requested and then read back from
 * StubServer, and fill() submits the code and both passwords. A click only records the start, so
 * each step checks the started class name and then builds the next activity itself. The test ends
 * by logging in through Accounts, which shows the server now holds the new password and no longer
 * accepts the old one.
 */
package com.selmetec.wen.view.activity.common;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.selmetec.TestSupport;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.server.StubServer;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.MainActivity;
import com.selmetec.wen.view.activity.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPsdActivityTest {

    private static final String PHONE = "13800000002";

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * Sets all three fields before the single confirm click, so each call replaces whatever the
     * previous call typed.
     */
    private static void fill(ForgotPsdActivity activity, String code, String psd, String again) {
        ((EditText) activity.findViewById(R.id.et_input_code)).setText(code);
        ((EditText) activity.findViewById(R.id.et_input_psd)).setText(psd);
        ((EditText) activity.findViewById(R.id.et_input_again)).setText(again);
        click(activity.findViewById(R.id.bt_confirm));
    }

    @Test
    public void aForgottenPasswordIsSetAgainWithTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_find_psd));
        assertEquals(ForgotPsdActivity.class.getName(), Screens.awaitStarted());

        ForgotPsdActivity forgot = Robolectric.buildActivity(ForgotPsdActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.et_input_phone)).setText(PHONE);
        click(forgot.findViewById(R.id.bt_send));
        TestSupport.await(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String sms = StubServer.smsCode(PHONE);

        fill(forgot, sms, "newpass1", "newpass2");
        assertEquals("两次输入的密码不一样", ShadowToast.getTextOfLatestToast());
        // Picks a code that cannot match: if the real code is 000000 it sends 111111, otherwise
        // 000000.
        fill(forgot, sms.equals("000000") ? "111111" : "000000", "newpass1", "newpass1");
        TestSupport.await(() -> "验证码错误".equals(Accounts.dialogMessage()));
        assertEquals("找回密码失败", Accounts.dialogText(R.id.tv_title));
        // A refused code leaves nothing saved, so the stored token is still empty.
        assertEquals("", ShardPreUtils.getToken());

        fill(forgot, sms, "newpass1", "newpass1");
        assertEquals(MainActivity.class.getName(), Screens.awaitStarted());
        // After a successful reset the recovery screen sets result code 200 and finishes.
        assertEquals(200, shadowOf(forgot).getResultCode());
        assertTrue(forgot.isFinishing());
        assertEquals("10002", ShardPreUtils.getUserId());
        assertEquals(PHONE, ShardPreUtils.getUser().phone);
        assertTrue(ShardPreUtils.getToken().length() > 0);

        // the stand-in has the new password
        assertNull(Accounts.login(PHONE, "123456"));
        // The old password 123456 was refused just above, so only the new one opens the account.
        assertNotNull(Accounts.login(PHONE, "newpass1"));
    }
}
