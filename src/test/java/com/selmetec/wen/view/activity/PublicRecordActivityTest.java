/*
 * Checks the public record screen for one logged-in account: the totals, three records, resharing
 * two of them, and the statistics screen one record opens. setUp logs the account in on the test
 * server and routes article detail clicks to ArticleDetailActivity. The row helper lays a list out
 * tall enough that its rows have view holders. The share helper clicks through the share board and
 * reads the link back from the ShareAction log.
 */
package com.selmetec.wen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.TestRoutes;
import com.selmetec.TestSupport;
import com.selmetec.TestSupport.RecordingView;
import com.selmetec.model.response.NewsResponse;
import com.selmetec.presenter.news.NewsEditPresenter;
import com.selmetec.server.StubProbe;
import com.selmetec.wen.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PublicRecordActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        StubProbe.login("13800000002");
        TestRoutes.activity("/login/article_detail", ArticleDetailActivity.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Measures the list at exactly 480 by 20000 pixels so that rows far down also get view
     * holders. The looper is idled before and after so that loaded data and layout posts are
     * applied. A position with no laid-out row returns null.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Shares a row through the share board and returns the link handed to the share SDK. */
    private static String share(Activity activity, RecyclerView list, int position) {
        row(list, position).itemView.findViewById(R.id.tv_share).performClick();
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        board.getContentView().findViewById(R.id.share_wechat).performClick();
        TestSupport.await(() -> !ShadowLog.getLogsForTag("ShareAction").isEmpty()
                && ShadowLog.getLogsForTag("ShareAction").get(ShadowLog.getLogsForTag("ShareAction").size() - 1).msg.contains(activity.getClass().getSimpleName()));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareAction");
        String msg = logs.get(logs.size() - 1).msg;
        ShadowLog.clear();
        return msg.substring(msg.indexOf("url=") + 4, msg.indexOf(", title="));
    }

    /** An edited copy of article 260305, saved as the editor does. */
    private static String saveEditedCopy() {
        RecordingView view = new RecordingView();
        NewsEditPresenter presenter = new NewsEditPresenter();
        presenter.attachView(view);
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", "10002");
        map.put("cid", "260305");
        map.put("title", "小店老板的三年创业路");
        map.put("content", "<html><body><p>我的版本</p></body></html>");
        presenter.saveContent(map);
        view.awaitCall("requestSuccess:saveContent");
        return ((NewsResponse) view.data).getSid();
    }

    @Test
    public void pagesRecordsResharesAndOpensTheStatistics() throws Exception {
        // The copy is saved before the records screen opens, so the screen's first load already
        // includes it.
        String editedSid = saveEditedCopy();
        Activity records = Robolectric.buildActivity(PublicRecordActivity.class).setup().get();
        View root = records.getWindow().getDecorView();
        TestSupport.await(() -> "3篇".equals(text(root, R.id.tv_count)));
        assertEquals("23次", text(root, R.id.tv_view));
        assertEquals("5次", text(root, R.id.tv_click));
        RecyclerView list = records.findViewById(R.id.recycler_view);
        assertEquals(3, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        // an edited article is shared through the edit share page, others through the share server
        assertEquals("https://page.site-b.example/xwpage/share/editindex.html?type=3&uid=10002&cid=10002260305&sid=" + editedSid
                + "&timestamp=", share(records, list, 1).replaceAll("timestamp=\\d+$", "timestamp="));
        // Sets the static nextShareSucceeds flag on the ShareAction class by reflection, so the
        // next share reports success. After that share the server's count for record 601 reaches
        // 2.
        Field f = Class.forName("com.umeng.socialize.ShareAction").getDeclaredField("nextShareSucceeds");
        f.setAccessible(true);
        f.set(null, true);
        assertEquals("https://page.site-b.example/xwpage/share/index.html?type=3&uid=10002&cid=260301&sid=601&timestamp=1772411400000",
                share(records, list, 3));
        TestSupport.await(() -> StubProbe.shareTimes(601) == 2);

        // the statistics of record 601: totals, area and device shares, the click log in pages of 20
        row(list, 3).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        assertEquals("春季养生的五个小习惯", text(detail.getWindow().getDecorView(), R.id.tv_title_text));
        TestSupport.await(() -> "23次".equals(text(detail.getWindow().getDecorView(), R.id.tv_sum2)));
        assertEquals("5次", text(detail.getWindow().getDecorView(), R.id.tv_sum3));
        RecyclerView areas = detail.findViewById(R.id.recycler_view1);
        RecyclerView devices = detail.findViewById(R.id.recycler_view2);
        assertEquals("广东 深圳 35%", text(row(areas, 0).itemView, R.id.tv_msg) + " " + text(row(areas, 0).itemView, R.id.tv_percent));
        assertEquals("浙江 杭州 30%", text(row(areas, 2).itemView, R.id.tv_msg) + " " + text(row(areas, 2).itemView, R.id.tv_percent));
        assertEquals("OPPO 22%", text(row(devices, 3).itemView, R.id.tv_msg) + " " + text(row(devices, 3).itemView, R.id.tv_percent));

        RecyclerView log = detail.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> logAdapter = (BaseQuickAdapter<?, ?>) log.getAdapter();
        // The click log loads 20 entries first. Laying out its last row loads the next page, which
        // brings the total to 23.
        TestSupport.await(() -> logAdapter.getData().size() == 20);
        TestSupport.await(() -> {
            row(log, logAdapter.getItemCount() - 1);
            return logAdapter.getData().size() == 23;
        });
        assertEquals("春季养生的五个小习惯", text(row(log, 1).itemView, R.id.tv_title));
        // the handset (手机) of a click has a line of its own: beside the time and the area it
        // wrapped a character a line
        log.scrollToPosition(1);
        assertEquals(0, Screens.assertOnScreen(detail, R.id.tv_phone).getLeft());
    }
}
