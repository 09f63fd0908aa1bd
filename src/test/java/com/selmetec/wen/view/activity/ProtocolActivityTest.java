/*
 * Logs in, opens the agreement list and checks its two rows after they load from the test server.
 * It then clicks the second row and opens the detail screen from the intent that click started.
 * The detail must show the same title and dates as the row, and its renew button only shows a
 * toast.
 */
package com.selmetec.wen.view.activity;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.selmetec.TestSupport;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.common.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {

    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void agreementsListedAndARowOpensItsDetail() {
        TestSupport.startServer();
        // Registers the route the row click goes through, so the click starts
        // ProtocolDetailActivity.
        TestRoutes.add("/login/protocol_detail", ProtocolDetailActivity.class);
        Accounts.login("13800000003", "123456");
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits until both agreements are loaded into the adapter.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        // measure(0, 0) is unspecified in both directions, and the layout call afterwards creates
        // the rows. Without both, getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        android.view.View first = list.getChildAt(0);
        assertEquals("年度享闻会员 x5", text(first, R.id.tv_title));
        assertEquals("有效期：2019-01-15至2020-01-15", text(first, R.id.tv_date));
        assertEquals("年度享闻会员 x10", text(list.getChildAt(1), R.id.tv_title));

        click(list.getChildAt(1));
        // The intent the row click started is passed unchanged to the detail screen.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProtocolDetailActivity screen = Robolectric.buildActivity(ProtocolDetailActivity.class, detail).setup().get();
        assertEquals("年度享闻会员 x10", text(screen.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("有效期：2019-06-01至2020-06-01", text(screen.getWindow().getDecorView(), R.id.tv_date));
        click(screen.findViewById(R.id.bt_renew));
        assertEquals("该功能暂时未开放", ShadowToast.getTextOfLatestToast());
    }
}
