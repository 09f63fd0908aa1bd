/*
 * Lists the logged-in account's exchange orders and opens one, against the test server, with the
 * order-detail route registered before each test. One account has a single signed-for order whose
 * row shows the goods, coins and status. Tapping that row starts OrderDetailActivity, which the
 * test builds from the captured intent. Another account has no orders and sees the empty hint.
 */
package com.selmetec.wen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.wen.AgentTestSupport;
import com.selmetec.wen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Before
    public void setUp() {
        AgentTestSupport.route("/login/order_detail", OrderDetailActivity.class);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsMyOrdersAndARowOpensItsDetail() {
        AgentTestSupport.login("13800000002");
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits for both the item count and a bound child view, since getChildAt(0) needs the row
        // to have been laid out.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);

        View row = list.getChildAt(0);
        assertEquals("书签套装", ((TextView) row.findViewById(R.id.tv_goods)).getText().toString());
        assertEquals("15享币", ((TextView) row.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("已签收", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        row.performClick();
        // Idling first lets any posted navigation run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        // The detail screen shows the order's address, recipient, total and order time as the
        // server returned them.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        assertEquals("浙江省 杭州市 西湖区 文三路 90 号", text(detail, R.id.tv_address));
        assertEquals("王小姐", text(detail, R.id.tv_name));
        assertEquals("合计：15享币", text(detail, R.id.tv_sum_score));
        assertEquals("下单时间：2019-05-20 10:12:30", text(detail, R.id.tv_date));
    }

    @Test
    public void aUserWithoutOrdersSeesTheEmptyHint() {
        AgentTestSupport.login("13800000001");
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // The empty state shows as tv_state becoming visible, while the list stays at zero items.
        TestSupport.await(() -> activity.findViewById(R.id.tv_state).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
