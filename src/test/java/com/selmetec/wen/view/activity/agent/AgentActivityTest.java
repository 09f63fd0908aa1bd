/*
 * Opens AgentActivity with agent amounts passed in its intent, as a bundle under "data" holding
 * the parcel under "agentData". The screen also gets values from the server for account
 * 13800000003. Each figure is shown as a label, a line break and an amount cut to two decimal
 * places without rounding up. Tapping a figure starts AgentShowActivity with its own type code and
 * the amount as displayed.
 */
package com.selmetec.wen.view.activity.agent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selmetec.TestSupport;
import com.selmetec.model.bean.AgentData;
import com.selmetec.wen.AgentTestSupport;
import com.selmetec.wen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgentActivityTest {

    private static String text(AgentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAmountsRoundedDownAndEachFigureOpensItsList() {
        AgentTestSupport.login("13800000003");
        // AgentShowActivity is registered for this path before the screen opens, so the taps below
        // can start it.
        AgentTestSupport.route("/agent/agent_show", AgentShowActivity.class);
        // as AgentHomeActivity passes the agent data it loaded
        AgentData data = new Gson().fromJson("{\"totalEarning\":545.5859,\"monthMoney\":165.5859,"
                + "\"balanceMoney\":380,\"saleTotalMoney\":6986,\"spreadMoney\":80.999,\"directguestMoney\":420.456,"
                + "\"sideguestMoney\":45.1299,\"buyAccountQty\":70,\"sellAccountQty\":58}", AgentData.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("agentData", data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentActivity.class).putExtra("data", bundle);
        AgentActivity activity = Robolectric.buildActivity(AgentActivity.class, intent).setup().get();

        // The usable and due labels are filled only after the server answers; a line break in both
        // shows both answers have arrived.
        TestSupport.await(() -> text(activity, R.id.tv_usable).contains("\n")
                && text(activity, R.id.tv_due).contains("\n"));
        // the withdrawable amount is the stand-in's 165.5859: two places, rounded down
        assertEquals("可提现金额\n165.58", text(activity, R.id.tv_usable));
        assertEquals("本月收入\n165.58", text(activity, R.id.tv_month));
        // 80.999 becomes 80.99 rather than 81.00, and 420.456 becomes 420.45: the extra digits are
        // cut off, not rounded.
        assertEquals("推荐奖励\n80.99", text(activity, R.id.tv_award));
        assertEquals("直客收入\n420.45", text(activity, R.id.tv_first));
        assertEquals("剩余\n12", text(activity, R.id.tv_remain));
        assertEquals("即将到期\n1", text(activity, R.id.tv_due));

        AgentTestSupport.click(activity.findViewById(R.id.tv_month));
        Intent month = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AgentShowActivity.class.getName(), month.getComponent().getClassName());
        assertEquals(2, month.getIntExtra("type", -1));
        // The amount is passed on as the displayed string, already cut to two places.
        assertEquals("165.58", month.getStringExtra("money"));

        AgentTestSupport.click(activity.findViewById(R.id.tv_due));
        Intent due = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The due figure opens the same list screen with type 11.
        assertEquals(11, due.getIntExtra("type", -1));
    }
}
