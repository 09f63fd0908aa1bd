/*
 * Checks the agent application screen for two accounts, opened with isMain set to true. For
 * 13800000001 it checks the required-field order and then the pending view after sending. For
 * 13800000002 the server has a refused application, and the retry button goes back to the form.
 * open records each controller in started, and tearDown destroys every one of them after each
 * test.
 */
package com.selmetec.wen.view.activity.agent;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.Screens;
import com.selmetec.wen.view.activity.common.Accounts;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AgentApplyActivityTest {

    /** destroyed after each test, so that none stays on the event bus (it takes any pay push) */
    private final List<ActivityController<AgentApplyActivity>> started = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<AgentApplyActivity> c : started) {
            // All screens opened in the test are destroyed, including the second one opened in the
            // first test.
            c.pause().stop().destroy();
        }
    }

    private AgentApplyActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentApplyActivity.class).putExtra("isMain", true);
        ActivityController<AgentApplyActivity> c = Robolectric.buildActivity(AgentApplyActivity.class, intent).setup();
        started.add(c);
        return c.get();
    }

    private static String message(AgentApplyActivity page) {
        return ((TextView) page.findViewById(R.id.tv_msg)).getText().toString();
    }

    @Test
    public void applyWithTheFormThenThePendingView() {
        Accounts.login("13800000001", "123456");
        AgentApplyActivity page = open();
        View form = page.findViewById(R.id.ll_apply);
        // Waits until the server's answer has shown the form and hidden the result view.
        TestSupport.await(() -> form.getVisibility() == View.VISIBLE
                && page.findViewById(R.id.ll_result).getVisibility() == View.GONE);
        // The fields are checked in order: the name first, then the ID card number, each with its
        // own toast.
        click(page.findViewById(R.id.bt_apply));
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_name)).setText("赵一");
        click(page.findViewById(R.id.bt_apply));
        assertEquals("请填写身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_card)).setText("11010519900307123X");
        click(page.findViewById(R.id.bt_apply));
        // Sending succeeds only once both fields are filled; the result view then replaces the
        // form.
        TestSupport.await(() -> page.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        assertEquals("您的申请已提交\n请您耐心等待申请结果", message(page));
        assertEquals(View.GONE, form.getVisibility());

        // opened again: the stand-in has the application pending
        AgentApplyActivity again = open();
        // A second screen loads the application state from the server, so its message is awaited.
        TestSupport.await(() -> message(again).length() > 0);
        assertEquals("您的申请已提交\n请您耐心等待申请结果", message(again));
        // The pending view offers no retry button.
        assertEquals(View.GONE, again.findViewById(R.id.bt_again).getVisibility());
    }

    @Test
    public void aRefusedApplicationShowsTheFailureView() {
        Accounts.login("13800000002", "123456");
        AgentApplyActivity page = open();
        // This account's application was refused, so the failure message is shown at once.
        TestSupport.await(() -> message(page).length() > 0);
        assertEquals("申请失败\n建议您再次申请", message(page));
        // The retry button brings the form back and hides the result view.
        click(page.findViewById(R.id.bt_again));
        Screens.assertOnScreen(page, R.id.ll_apply);
        assertEquals(View.GONE, page.findViewById(R.id.ll_result).getVisibility());
    }
}
