/*
 * Tests the change-password screen for a user logged in before each test, so the screen has a
 * token to send. submit() fills the old, new and repeated password and taps confirm. Local rules
 * answer with toasts, while success or a wrong old password comes back from the stub server as a
 * dialog message.
 */
package com.selmetec.wen.view.activity.common;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.selmetec.TestSupport;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPsdActivityTest {

    private ResetPsdActivity activity;

    @Before
    public void setUp() {
        TestSupport.startServer();
        Accounts.login("13800000001", "123456");
        activity = Robolectric.buildActivity(ResetPsdActivity.class).setup().get();
    }

    private void submit(String old, String psd, String again) {
        ((EditText) activity.findViewById(R.id.et_input_old)).setText(old);
        ((EditText) activity.findViewById(R.id.et_input_psd)).setText(psd);
        ((EditText) activity.findViewById(R.id.et_input_again)).setText(again);
        click(activity.findViewById(R.id.bt_confirm));
    }

    @Test
    public void rightOldPasswordChangesItAndKeepsTheNewToken() {
        // The token from before the change is kept to show that a successful change stores a new
        // one.
        String oldToken = ShardPreUtils.getToken();
        submit("123456", "abcdef12", "abcdef12");
        TestSupport.await(() -> "修改成功".equals(Accounts.dialogMessage()));

        assertNotEquals(oldToken, ShardPreUtils.getToken());
        assertNotNull(Accounts.login("13800000001", "abcdef12"));
    }

    @Test
    public void passwordRules() {
        submit("", "abcdef12", "abcdef12");
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        submit("123456", "", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Five characters is below the minimum of six; the seventeen below is one over sixteen.
        submit("123456", "12345", "12345");
        assertEquals("密码长度6-16位", ShadowToast.getTextOfLatestToast());
        // Both length failures toast the same text, so the toast record is cleared first;
        // otherwise the second assertion could pass on the first toast.
        ShadowToast.reset();
        submit("123456", "12345678901234567", "12345678901234567");
        assertEquals("密码长度6-16位", ShadowToast.getTextOfLatestToast());
        submit("123456", "abcdef12", "abcdef13");
        assertEquals("两次输入的密码不一样", ShadowToast.getTextOfLatestToast());

        // 654321 passes every local rule, so only the server's check of the old password can
        // refuse it.
        submit("654321", "abcdef12", "abcdef12");
        TestSupport.await(() -> "旧密码错误".equals(Accounts.dialogMessage()));
        assertEquals("修改失败", Accounts.dialogText(R.id.tv_title));
    }
}
