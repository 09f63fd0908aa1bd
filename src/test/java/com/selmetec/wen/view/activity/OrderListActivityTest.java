package com.selmetec.wen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.wen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Before
    public void setUp() {
        MallTestSupport.startServer();
        MallTestSupport.route("/login/order_detail", OrderDetailActivity.class);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsMyOrdersAndARowOpensItsDetail() {
        MallTestSupport.login("13800000003");
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestSupport.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);

        View row = list.getChildAt(0);
        assertEquals("帆布袋", ((TextView) row.findViewById(R.id.tv_goods)).getText().toString());
        assertEquals("80享币", ((TextView) row.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("已签收", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        row.performClick();
        Intent next = MallTestSupport.nextStarted();
        assertNotNull(next);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        assertEquals("广东省 深圳市 南山区 科技园南路 18 号 2 栋 501", text(detail, R.id.tv_address));
        assertEquals("李先生", text(detail, R.id.tv_name));
        assertEquals("合计：80享币", text(detail, R.id.tv_sum_score));
        assertEquals("下单时间：2019-05-20 10:12:30", text(detail, R.id.tv_date));
    }

    @Test
    public void aUserWithoutOrdersSeesTheEmptyHint() {
        MallTestSupport.login("13800000002");
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        TestSupport.await(() -> activity.findViewById(R.id.tv_state).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
