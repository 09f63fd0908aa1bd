/*
 * Checks AgentShowActivity, whose adapter and list depend on the type extra. A table pairs each
 * type with the adapter class and row count expected from the server. Type 3 is checked on its
 * own: its settlement row shows formatted amounts, and tapping it starts type 12 with the
 * settlement number. That captured intent then starts the detail page. route registers the page
 * under /agent/agent_show before anything navigates to it.
 */
package com.selmetec.wen.view.activity.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.TestSupport;
import com.selmetec.wen.AgentTestSupport;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.agent.AgentBalanceAdapter;
import com.selmetec.wen.adapter.agent.AgentDueAdapter;
import com.selmetec.wen.adapter.agent.AgentRemainAdapter;
import com.selmetec.wen.adapter.agent.AgentShowAdapter;
import com.selmetec.wen.adapter.agent.AgentSoldAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgentShowActivityTest {

    private static AgentShowActivity start(Intent intent) {
        return Robolectric.buildActivity(AgentShowActivity.class, intent).setup().get();
    }

    private static Intent type(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), AgentShowActivity.class).putExtra("type", type);
    }

    /**
     * The wait uses exact equality, so a list with more items than expected keeps it waiting.
     */
    private static BaseQuickAdapter<?, ?> loaded(AgentShowActivity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestSupport.await(() -> adapter.getData().size() == rows);
        return adapter;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTypeLoadsItsListAndASettlementOpensItsDetails() {
        AgentTestSupport.login("13800000003");
        AgentTestSupport.route("/agent/agent_show", AgentShowActivity.class);
        // Each entry holds the type extra, the expected adapter class and the expected item count.
        // Type 3 is left out because it is tested below, and types 8 and 10 share
        // AgentRemainAdapter.
        Object[][] types = {
                {0, AgentShowAdapter.class, 4}, {1, AgentShowAdapter.class, 2}, {2, AgentShowAdapter.class, 2},
                {4, AgentShowAdapter.class, 4}, {5, AgentShowAdapter.class, 1}, {6, AgentShowAdapter.class, 2},
                {7, AgentShowAdapter.class, 1}, {8, AgentRemainAdapter.class, 2}, {9, AgentSoldAdapter.class, 2},
                {10, AgentRemainAdapter.class, 1}, {11, AgentDueAdapter.class, 1}};
        for (Object[] t : types) {
            AgentShowActivity activity = start(type((Integer) t[0]));
            // getClass is compared exactly, so a subclass of the expected adapter would fail.
            assertEquals(t[1], loaded(activity, (Integer) t[2]).getClass());
        }

        AgentShowActivity balances = start(type(3));
        BaseQuickAdapter<?, ?> adapter = loaded(balances, 1);
        assertEquals(AgentBalanceAdapter.class, adapter.getClass());
        RecyclerView list = balances.findViewById(R.id.recycler_view);
        // Loaded data is not enough to read the row; this waits for the list to lay out its one
        // child.
        TestSupport.await(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("结算金额\n380.00", text(row, R.id.tv_balance));
        assertEquals("实际到账\n376.20", text(row, R.id.tv_account));
        assertEquals("流水号：JS202601001", text(row, R.id.tv_money));
        // the settlement opens its details
        AgentTestSupport.click(row);
        // getNextStartedActivity takes the intent off the queue, so it is read only once.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(12, detail.getIntExtra("type", -1));
        assertEquals("JS202601001", detail.getStringExtra("no"));

        // The detail page is started from that very intent, so the type 12 and no extras drive it.
        AgentShowActivity details = start(detail);
        loaded(details, 2);
        // The settlement row's title is the month that the detail header must repeat.
        String month = text(row, R.id.tv_title);
        assertEquals(month, text(details.findViewById(R.id.rl_two), R.id.tv_month));
        assertEquals("￥380.00", text(details.findViewById(R.id.rl_two), R.id.tv_month_money));
        RecyclerView rows = details.findViewById(R.id.recycler_view);
        // Three laid-out children for two data items, so one child is not a data row; child 1 is
        // the one whose date is read.
        TestSupport.await(() -> rows.getChildCount() == 3);
        // registration dates come from the JSON key createDatetime
        assertFalse(text(rows.getChildAt(1), R.id.tv_date).contains("1970"));
    }
}
