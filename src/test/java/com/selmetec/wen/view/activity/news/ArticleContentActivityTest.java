/*
 * Opens the hot-article list, taps an article and checks the intent it builds. It then opens the
 * article screen with that intent and shares it through a share popup. The share library on the
 * test classpath finishes a share only when its static switch is set, so the test sets it by
 * reflection first. The list's share count then rises to one, and a newly built list shows the
 * count kept on the stub server. A user is logged in on the server and the article route is
 * registered before each test.
 */
package com.selmetec.wen.view.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmetec.TestRoutes;
import com.selmetec.TestSupport;
import com.selmetec.server.StubProbe;
import com.selmetec.wen.R;
import com.selmetec.wen.util.TimeUtils;
import com.selmetec.wen.view.activity.HotArticleActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ArticleContentActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        StubProbe.login("13800000002");
        TestRoutes.activity("/main/article/content", ArticleContentActivity.class);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The UMeng stand-in's test switch: the next share finishes. */
    private static void nextShareSucceeds() throws Exception {
        // Reached by reflection because the field is not accessible from here; being static, the
        // value waits for the next share.
        Field f = Class.forName("com.umeng.socialize.ShareAction").getDeclaredField("nextShareSucceeds");
        f.setAccessible(true);
        f.set(null, true);
    }

    @Test
    public void readsAHotArticleAndAFinishedShareIsCounted() throws Exception {
        HotArticleActivity hot = Robolectric.buildActivity(HotArticleActivity.class).setup().get();
        // The list data loads asynchronously; the count text shows one hot article once it has
        // arrived.
        TestSupport.await(() -> "热文：1篇".equals(text(hot, R.id.tv_hot)));
        RecyclerView list = hot.findViewById(R.id.recycler_view);
        // Measuring and laying out the list at 480 by 1600 lets it create view holders, which
        // findViewHolderForAdapterPosition needs before a row can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share URL carries the logged-in uid 10002 and the article's cid and sid.
        assertEquals("https://page.site-b.example/xwpage/share/index.html?type=2&uid=10002&cid=260305&sid=501&timestamp=1772708400000",
                intent.getStringExtra("shareUrl"));

        ArticleContentActivity article = Robolectric.buildActivity(ArticleContentActivity.class, intent).setup().get();
        TestSupport.await(() -> "小店老板的三年创业路".equals(text(article, R.id.tv_title_content)));
        assertEquals("商业观察", text(article, R.id.tv_author));
        // The expected time goes through TimeUtils, as the screen's does, so both sides use the
        // same format.
        assertEquals(TimeUtils.timestamp2string(1772708400000L), text(article, R.id.tv_time));

        nextShareSucceeds();
        // Pending main-thread work runs before the share icon is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        article.findViewById(R.id.iv_share).performClick();
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        board.getContentView().findViewById(R.id.share_wechat).performClick();
        // The count is read on the first list screen, which is still alive and learns of the
        // finished share.
        TestSupport.await(() -> "已转发：1篇".equals(text(hot, R.id.tv_share)));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareAction");
        // The last log entry under the ShareAction tag carries the URL that was shared.
        assertTrue(logs.get(logs.size() - 1).msg.contains("url=https://page.site-b.example/xwpage/share/index.html?type=2"));

        // the stand-in counted it
        HotArticleActivity again = Robolectric.buildActivity(HotArticleActivity.class).setup().get();
        TestSupport.await(() -> "已转发：1篇".equals(text(again, R.id.tv_share)));
    }
}
