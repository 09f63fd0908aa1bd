/*
 * Checks the two choices offered to an ordinary logged-in user. Pusher opens EquityActivity, which
 * offers the entries to join a team. Agent opens AgentApplyActivity with isMain set to false.
 */
package com.selmetec.wen.view.activity;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.selmetec.TestSupport;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.agent.AgentApplyActivity;
import com.selmetec.wen.view.activity.common.Accounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserChoiceActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Every test starts logged in as account 13800000001.
        Accounts.login("13800000001", "123456");
    }

    @Test
    public void anOrdinaryUserChoosesPusherOrAgent() {
        UserChoiceActivity choice = Robolectric.buildActivity(UserChoiceActivity.class).setup().get();

        click(choice.findViewById(R.id.bt_pusher));
        Intent equity = Screens.awaitIntent();
        assertEquals(EquityActivity.class.getName(), equity.getComponent().getClassName());
        // not a member: the entries to join
        ActivityController<EquityActivity> rights = Robolectric.buildActivity(EquityActivity.class, equity).setup();
        Screens.assertOnScreen(rights.get(), R.id.bt_join_team);
        // The equity screen is taken through pause, stop and destroy before the choice screen is
        // used again.
        rights.pause().stop().destroy();

        click(choice.findViewById(R.id.bt_agent));
        Intent apply = Screens.awaitIntent();
        assertEquals(AgentApplyActivity.class.getName(), apply.getComponent().getClassName());
        // The default is true, so reading false shows the extra was put on the intent explicitly.
        assertFalse(apply.getBooleanExtra("isMain", true));
    }
}
