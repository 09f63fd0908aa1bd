/*
 * Checks two news-channel pages that show their first item as a headline above a list: the
 * training page, and a generic channel page opened with title and code extras. Before each test,
 * setUp starts the test server and logs in. awaitHeadline polls until row 0's tv_top text equals
 * the expected headline, advancing the main looper through clockOn on every poll, and then returns
 * the list adapter. row measures and lays the list out by hand at 1080 by 6000 so that holders
 * exist without a window. The training test follows its second item into NewsContentActivity and
 * checks what that page's WebView loads.
 */
package com.selmetec.wen.view.activity.agent;

import static com.selmetec.wen.view.activity.agent.AgentHomeActivityTest.clockOn;
import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.TestSupport;
import com.selmetec.model.bean.News;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.Screens;
import com.selmetec.wen.view.activity.common.Accounts;
import com.selmetec.wen.view.activity.news.NewsContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgentChannelsTest {

    /**
     * Every test here starts with the test server running and the 13800000003 account logged in.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        Accounts.login("13800000003", "123456");
    }

    /** Waits for the headline; the list below it. */
    private static BaseQuickAdapter<?, ?> awaitHeadline(Activity page, String title) {
        // clockOn always returns true, so its only job is to move the main looper on by 50 ms
        // before row 0 is read on each poll.
        TestSupport.await(() -> {
            // until the list has loaded, the only row may be the empty view
            TextView top = clockOn() ? row(page, 0).findViewById(R.id.tv_top) : null;
            // A null tv_top means row 0 is a view without that id, such as the empty view, so
            // polling goes on.
            return top != null && title.equals(top.getText().toString());
        });
        RecyclerView list = page.findViewById(R.id.recycler_view);
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /**
     * The manual measure and layout give the list a 1080 by 6000 pixel area, which is tall enough
     * for the rows these tests read. If a position falls outside the laid-out rows,
     * findViewHolderForAdapterPosition returns null and reading itemView throws a
     * NullPointerException.
     */
    private static View row(Activity page, int position) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void trainingHeadlineListAndArticle() {
        AgentTrainActivity page = Robolectric.buildActivity(AgentTrainActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = awaitHeadline(page, "代理商培训 1");
        // The headline is data item 0, so the list holds two items in total and row 1 is the
        // second training item.
        assertEquals(2, adapter.getData().size());
        // no second page: the list ends
        page.onLoadMoreRequested();
        // The poll lets the load-more request run on the looper and confirms that the count is
        // still 2 afterwards.
        TestSupport.await(() -> clockOn() && adapter.getData().size() == 2);
        click(row(page, 1));
        Intent article = Screens.awaitIntent();
        assertEquals(NewsContentActivity.class.getName(), article.getComponent().getClassName());
        // The article reaches the next page as a News parcelable stored under the key news inside
        // the data bundle.
        assertEquals("代理商培训 2", ((News) article.getBundleExtra("data").getParcelable("news")).title);
        // the page loads from the item's source address
        WebView web = Robolectric.buildActivity(NewsContentActivity.class, article).setup().get().findViewById(R.id.web_view);
        // Polls until the WebView has been given HTML through loadDataWithBaseURL; the content
        // check below then reads that data.
        TestSupport.await(() -> clockOn() && shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("代理商培训 2的内容简介"));
    }

    @Test
    public void anotherChannelWithItsTitle() {
        // Only the title and code extras are supplied; the title also shows in the page's
        // tv_title_text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentOtherActivity.class)
                .putExtra("title", "享闻热点").putExtra("code", "87");
        AgentOtherActivity page = Robolectric.buildActivity(AgentOtherActivity.class, intent).setup().get();
        BaseQuickAdapter<?, ?> adapter = awaitHeadline(page, "享闻热点 1");
        assertEquals(1, adapter.getData().size());
        assertEquals("享闻热点", ((TextView) page.findViewById(R.id.tv_title_text)).getText().toString());
        // Tapping the ll_top headline block, which is first checked to be on screen, starts
        // NewsContentActivity.
        click(Screens.assertOnScreen(page, R.id.ll_top));
        assertEquals(NewsContentActivity.class.getName(), Screens.awaitStarted());
    }
}
