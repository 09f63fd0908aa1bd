/*
 * Walks an account through joining a team with an invite code and then leaving it, against the
 * test server. Every code goes through submit, which waits a second before each tap because the
 * confirm button accepts at most one tap per second. A correct code sets the stored user's member
 * flag and org id. Leaving from the member panel opened through VipFragmentTest resets both values
 * and sends the account back to login.
 */
package com.selmetec.wen.view.activity;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.selmetec.TestSupport;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.common.Accounts;
import com.selmetec.wen.view.activity.common.LoginActivity;
import com.selmetec.wen.view.fragment.VipFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JoinTeamActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** The code entered and confirmed; the button takes one tap a second. */
    private static void submit(JoinTeamActivity page, String code) throws InterruptedException {
        ((EditText) page.findViewById(R.id.et_code)).setText(code);
        // Without this pause, a tap within a second of the previous one would be ignored and the
        // assertion would read a stale toast.
        Thread.sleep(1000);
        click(page.findViewById(R.id.bt_confirm));
    }

    @Test
    public void joinATeamByCodeThenLeaveIt() throws InterruptedException {
        Accounts.login("13800000001", "123456");
        JoinTeamActivity page = Robolectric.buildActivity(JoinTeamActivity.class).setup().get();
        // Empty and five-character codes are rejected with a toast; a six-character code that does
        // not match comes back as an error dialog instead.
        submit(page, "");
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
        submit(page, "T3X8P");
        assertEquals("邀请码应为6位", ShadowToast.getTextOfLatestToast());
        submit(page, "AAAAAA");
        TestSupport.await(() -> "邀请码错误\n请输入正确的邀请码".equals(Accounts.dialogText(R.id.tv_msg)));
        // Closes the error dialog before the next attempt.
        ShadowDialog.getLatestDialog().dismiss();

        submit(page, "T3X8P5");
        TestSupport.await(page::isFinishing);
        assertEquals("成功加入团队", ShadowToast.getTextOfLatestToast());
        // Joining finishes this page and starts MainActivity.
        assertEquals(MainActivity.class.getName(), Screens.awaitStarted());
        // The stored user now carries the membership from the reply: member flag 1 and org id 2
        // for this code.
        assertEquals(1, ShardPreUtils.getUser().xwMember);
        assertEquals(2, ShardPreUtils.getUser().orgId);

        // leave the team again from the member panel: confirmed, the plain panel; a non-agent logs in again
        View vip = VipFragmentTest.openVipTab("13800000001");
        assertEquals(View.VISIBLE, vip.findViewById(R.id.bt_exit).getVisibility());
        click(vip.findViewById(R.id.bt_exit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出团队吗？", Accounts.dialogText(R.id.tv_msg1));
        // Confirming the dialog swaps the member panel for the plain cl_normal panel and clears
        // both stored values.
        click(confirm.findViewById(R.id.bt_confirm));
        TestSupport.await(() -> vip.findViewById(R.id.cl_normal).getVisibility() == View.VISIBLE);
        assertEquals(0, ShardPreUtils.getUser().xwMember);
        assertEquals(0, ShardPreUtils.getUser().orgId);
        // Every recorded intent is searched, so it does not matter which other screens were
        // started around the logout.
        assertTrue(Screens.awaitIntents().stream()
                .anyMatch(i -> i.getComponent().getClassName().equals(LoginActivity.class.getName())));
    }
}
