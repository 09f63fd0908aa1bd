/*
 * Checks the invitation-code form on VipApplyActivity. An empty code and a code of the wrong
 * length are each rejected with a toast, and the scan entry starts ScanActivity.
 */
package com.selmetec.wen.view.activity;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.selmetec.TestSupport;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.common.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipApplyActivityTest {

    @Test
    public void theInvitationCodeIsChecked() {
        TestSupport.startServer();
        Accounts.login("13800000001", "123456");
        VipApplyActivity page = Robolectric.buildActivity(VipApplyActivity.class).setup().get();
        EditText code = page.findViewById(R.id.et_code);
        click(page.findViewById(R.id.bt_apply));
        // The toast is read right after the click with no wait, so this check happens before any
        // request.
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        // Seven characters, one short of the eight the form asks for.
        code.setText("T3X8P5A");
        click(page.findViewById(R.id.bt_apply));
        assertEquals("邀请码应为8位", ShadowToast.getTextOfLatestToast());
        // the scan opens the scanner for a result
        click(page.findViewById(R.id.tv_scan));
        assertEquals(ScanActivity.class.getName(), Screens.awaitStarted());
    }
}
