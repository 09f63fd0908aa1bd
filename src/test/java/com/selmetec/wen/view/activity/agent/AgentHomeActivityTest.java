/*
 * Walks the agent home page against the test server. It covers the name and invite code, the day's
 * order, income and sales figures, the level points message, the latest notice, the paged news
 * list, and the copy and share actions. It ends with the tap through to AgentActivity's totals.
 * clockOn, also used by AgentChannelsTest, moves the Robolectric main looper on by 50 ms and
 * returns true, so it can lead an && chain inside await and push delayed work forward on every
 * poll.
 */
package com.selmetec.wen.view.activity.agent;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selmetec.TestSupport;
import java.time.Duration;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.Screens;
import com.selmetec.wen.view.activity.common.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AgentHomeActivityTest {

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static boolean clockOn() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }

    @Test
    public void theAgentHomeAndItsIncomeOverview() throws InterruptedException {
        TestSupport.startServer();
        Accounts.login("13800000003", "123456");
        AgentHomeActivity page = Robolectric.buildActivity(AgentHomeActivity.class).setup().get();
        // These two are read without waiting, so they are already filled once setup returns.
        assertEquals("代理老李", text(page, R.id.tv_name));
        assertEquals("邀请码：A8K2Q7", text(page, R.id.tv_code));
        // a tap on the figures before they have loaded opens nothing
        click(page.findViewById(R.id.tv_order));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // the news list holds each page back for at least 500 ms: the main looper's clock moves on
        TestSupport.await(() -> clockOn() && text(page, R.id.tv_order).startsWith("2\n")
                && text(page, R.id.tv_notice_title).equals("代理商政策调整公告")
                && list.getAdapter().getItemCount() > 1);
        // Each figure is the value, then a line break, then its label.
        assertEquals("2\n今日订单(笔) >", text(page, R.id.tv_order));
        assertEquals("165.58\n今日收益(元) >", text(page, R.id.tv_income));
        assertEquals("2994.00\n今日销售额(元) >", text(page, R.id.tv_sold));
        // gold (level 1): the points still missing to diamond
        assertEquals("我的积分7（距离晋升还差3积分）", text(page, R.id.tv_message));
        assertEquals("代理商政策调整公告的内容简介", text(page, R.id.tv_notice_msg));
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter =
                (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds 10 items; after load-more the count is 12, so the second page adds
        // 2.
        assertEquals(10, adapter.getData().size());
        // the channel entries on the first screen, the list once scrolled to
        Screens.assertOnScreen(page, R.id.rl_material);
        list.requestRectangleOnScreen(new Rect(0, 0, list.getWidth(), list.getHeight()), true);
        Screens.assertOnScreen(page, R.id.recycler_view);
        // the next page, once the 3 s since the last one have passed
        Thread.sleep(3100);
        // The sleep above lets this request pass the 3 s spacing. The await after it then runs the
        // looper until the two new items arrive.
        page.onLoadMoreRequested();
        TestSupport.await(() -> clockOn() && adapter.getData().size() == 12);

        // Copying the invite code is checked by its toast; the share button is checked only by a
        // popup window existing.
        click(page.findViewById(R.id.tv_copy));
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        click(page.findViewById(R.id.bt_share));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // Now that the figures have loaded, the same tap that opened nothing earlier starts
        // AgentActivity.
        click(page.findViewById(R.id.tv_order));
        Intent overview = Screens.awaitIntent();
        assertEquals(AgentActivity.class.getName(), overview.getComponent().getClassName());
        AgentActivity agent = Robolectric.buildActivity(AgentActivity.class, overview).setup().get();
        TestSupport.await(() -> text(agent, R.id.tv_sum_money).length() > 0);
        // Total income and total sales are shown as a label, a line break, then the amount with
        // two decimals.
        assertEquals("总收入（元）\n545.58", text(agent, R.id.tv_sum_money));
        assertEquals("销售总额\n6986.00", text(agent, R.id.tv_sale_money));
    }
}
