/*
 * Runs registration from the login screen through both steps against the stub server. Each click
 * only records an intent, so the test takes it with Screens.awaitIntent, checks its target and
 * builds that screen with it, which keeps the extras. register() fills the password, its repeat
 * and the invitation code, then taps register. The checks run from local ones (length, match,
 * empty or short code) to the server's refusal of an unknown code, then to success. Results with
 * code 200 are fed back to close the earlier screens, and a final login proves the account exists.
 */
package com.selmetec.wen.view.activity.common;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selmetec.TestSupport;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.server.StubServer;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.Screens;
import com.selmetec.wen.view.activity.UserChoiceActivity;
import com.selmetec.wen.widget.AuthCodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static final String PHONE = "13900000017";

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** 注册 takes a second tap of the same button only a second (of the real clock) later. */
    private static void register(RegisterActivity activity, String psd, String again, String code)
            throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_input_psd)).setText(psd);
        ((EditText) activity.findViewById(R.id.et_input_again)).setText(again);
        ((EditText) activity.findViewById(R.id.et_input_num)).setText(code);
        // 1010 ms clears the one-second gap with a small margin; with a shorter wait the tap would
        // be dropped and the next toast assertion would see the previous message.
        Thread.sleep(1010);
        click(activity.findViewById(R.id.bt_register));
    }

    @Test
    public void aNewUserRegistersFromTheLoginScreen() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_register));
        Intent toNext = Screens.awaitIntent();
        assertEquals(NextActivity.class.getName(), toNext.getComponent().getClassName());

        // Built with the recorded intent, so the first step gets the same extras the login screen
        // put in.
        NextActivity next = Robolectric.buildActivity(NextActivity.class, toNext).setup().get();
        ((EditText) next.findViewById(R.id.et_input_phone)).setText(PHONE);
        ((EditText) next.findViewById(R.id.et_input_auth))
                .setText(((AuthCodeView) next.findViewById(R.id.auth_code)).getCodeText());
        // The image code is copied from the view, so the send passes its local check.
        click(next.findViewById(R.id.bt_send));
        TestSupport.await(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) next.findViewById(R.id.et_input_code)).setText(StubServer.smsCode(PHONE));
        click(next.findViewById(R.id.bt_next));
        Intent toRegister = Screens.awaitIntent();
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        EditText code = register.findViewById(R.id.et_input_num);
        // the stand-in asks for an invitation code
        TestSupport.await(() -> "输入邀请码（必填）".equals(String.valueOf(code.getHint())));

        // A five-character password is one short of the six to sixteen the screen allows.
        register(register, "12345", "12345", "A8K2Q7");
        assertEquals("密码长度6-16位", ShadowToast.getTextOfLatestToast());
        register(register, "abc123", "abc124", "A8K2Q7");
        assertEquals("两次输入的密码不一样", ShadowToast.getTextOfLatestToast());
        register(register, "abc123", "abc123", "");
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        // A four-character code is refused on the device with a toast; the six-character ZZZZZZ
        // below goes to the server and comes back as a dialog.
        register(register, "abc123", "abc123", "A8K2");
        assertEquals("邀请码错误", ShadowToast.getTextOfLatestToast());
        // six characters, but no one's code
        register(register, "abc123", "abc123", "ZZZZZZ");
        TestSupport.await(() -> "邀请码错误".equals(Accounts.dialogMessage()));
        assertEquals("注册失败", Accounts.dialogText(R.id.tv_title));

        // With valid fields and the accepted code the screen starts the role choice, returns 200
        // and finishes, and phone, user and token are stored.
        register(register, "abc123", "abc123", "A8K2Q7");
        assertEquals(UserChoiceActivity.class.getName(), Screens.awaitStarted());
        assertEquals(200, shadowOf(register).getResultCode());
        assertTrue(register.isFinishing());
        assertEquals(PHONE, ShardPreUtils.getPhone());
        assertEquals(PHONE, ShardPreUtils.getUser().phone);
        assertTrue(ShardPreUtils.getToken().length() > 0);

        // the result closes the first step and the login screen too
        shadowOf(next).receiveResult(toRegister, 200, null);
        assertTrue(next.isFinishing());
        // The login screen likewise finishes on the 200 that the first step passes back; each
        // screen is handed the intent it had started.
        shadowOf(login).receiveResult(toNext, 200, null);
        assertTrue(login.isFinishing());

        // the stand-in keeps the account
        assertNotNull(Accounts.login(PHONE, "abc123"));
    }
}
