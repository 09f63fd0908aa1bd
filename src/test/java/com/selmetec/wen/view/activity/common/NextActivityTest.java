/*
 * Walks the first registration step on NextActivity against the stub server. The image code shown
 * by AuthCodeView guards the SMS request, and the SMS code is read back from StubServer. The
 * server checks the step before the next screen is started for a result. send() keeps taps far
 * enough apart for the send button to accept them. The assertions follow the order in which the
 * screen validates: phone, image code, then SMS code.
 */
package com.selmetec.wen.view.activity.common;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.core.TestRoutes;
import com.selmetec.TestSupport;
import com.selmetec.server.StubServer;
import com.selmetec.wen.R;
import com.selmetec.wen.widget.AuthCodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NextActivityTest {

    private static final String PHONE = "13900000009";

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Registers a route for /main/register with a plain Activity class, so a navigation there
        // has a target in tests.
        TestRoutes.add("/main/register", Activity.class);
    }

    /** 发送 takes a tap only 500 ms (of the real clock) after the last one. */
    private static void send(Button send) throws InterruptedException {
        // The extra 10 ms keeps the tap from landing right on the 500 ms boundary.
        Thread.sleep(510);
        click(send);
    }

    @Test
    public void pictureCodeSmsAndCheckLeadToTheSecondStep() throws InterruptedException {
        NextActivity activity = Robolectric.buildActivity(NextActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_input_phone);
        EditText auth = activity.findViewById(R.id.et_input_auth);
        EditText code = activity.findViewById(R.id.et_input_code);
        AuthCodeView authCode = activity.findViewById(R.id.auth_code);
        Button send = activity.findViewById(R.id.bt_send);

        send(send);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText(PHONE);
        send(send);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String picture = authCode.getCodeText();
        // Typed so that it cannot match: 1111 if the shown code is 0000, otherwise 0000.
        auth.setText(picture.equals("0000") ? "1111" : "0000");
        send(send);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        // A wrong image code makes the view show a different code.
        assertNotEquals(picture, authCode.getCodeText());

        // The code is read again because the one read earlier was replaced.
        auth.setText(authCode.getCodeText());
        send(send);
        TestSupport.await(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // While the countdown runs, the button text ends with the seconds-left wording.
        assertTrue(send.getText().toString().endsWith("秒后可以发送"));
        String sms = StubServer.smsCode(PHONE);
        assertNotNull(sms);

        click(activity.findViewById(R.id.bt_next));
        assertEquals("请输入手机验证码", ShadowToast.getTextOfLatestToast());
        // The same trick gives a wrong SMS code: 111111 if the real one is 000000, else 000000.
        code.setText(sms.equals("000000") ? "111111" : "000000");
        click(activity.findViewById(R.id.bt_next));
        TestSupport.await(() -> "验证码错误".equals(Accounts.dialogMessage()));
        assertEquals("校验失败", Accounts.dialogText(R.id.tv_title));

        code.setText(sms);
        click(activity.findViewById(R.id.bt_next));
        ShadowActivity shadow = shadowOf(activity);
        // The start for a result follows the server reply, so the test waits until one is queued
        // before taking it. It carries request code 100, the phone, and the SMS code as num.
        TestSupport.await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        assertEquals(100, next.requestCode);
        assertEquals(PHONE, next.intent.getStringExtra("phone"));
        assertEquals(sms, next.intent.getStringExtra("num"));
    }
}
