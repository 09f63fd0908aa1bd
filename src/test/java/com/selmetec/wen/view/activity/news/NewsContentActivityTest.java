/*
 * Robolectric tests that drive the article page through its route against the test server, reading
 * what the page shows and asking StubProbe what the server kept. setUp starts the server and logs
 * in before each test. open builds the bundle, calls navigation and then builds the activity from
 * the intent Screens captured, so navigation must come before awaitIntent. The local await moves
 * the main looper's clock on every poll so the page's delayed posts fire while waiting. The tests
 * then follow on to the history and favourites screens by their routes, and check the server's
 * record of views, comments, likes, favourites, shares and reports.
 */
package com.selmetec.wen.view.activity.news;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.model.bean.News;
import com.selmetec.server.StubProbe;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.FavourAdapter;
import com.selmetec.wen.util.TimeUtils;
import com.selmetec.wen.view.activity.FavourActivity;
import com.selmetec.wen.view.activity.HistoryViewActivity;
import com.selmetec.wen.view.activity.Screens;
import com.selmetec.wen.view.activity.common.Accounts;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsContentActivityTest {

    @Before
    public void setUp() {
        // The server goes up first so that it is running before the login and the page loads that
        // follow in each test.
        TestSupport.startServer();
        // Every test starts logged in; commentsRepliesAndLikes clears the user near its end to
        // reach the logged-out path.
        Accounts.login("13800000002", "123456");
    }

    /** As TestSupport.await, with the main looper's clock moving on (the page shows its parts 800 ms on). */
    private static void await(BooleanSupplier condition) {
        // Each poll advances fake time by 50 ms before checking, so after n polls the clock has
        // moved n × 50 ms; the page's 800 ms delay is passed on the 16th poll.
        TestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /**
     * Builds a type 1 article whose picture name comes from the cid, so cid 260305 gives a picture
     * file named 260305.jpg.
     */
    private static News article(String cid, String title, String author, String date) {
        News news = new News();
        news.type = 1;
        news.cid = cid;
        news.title = title;
        news.author = author;
        news.publishDate = date;
        news.pic = "http://cms.site-a.example/cmsmainpage/img/" + cid + ".jpg";
        return news;
    }

    private static News shop() {
        // The one article every test opens; its cid 260305 is what the StubProbe lists are
        // searched for.
        return article("260305", "小店老板的三年创业路", "商业观察", "2026-03-05 19:00:00");
    }

    /** Opens the article page as the list does: by its route. */
    private static NewsContentActivity open(News news, ArrayList<News> recommended) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("news", news);
        bundle.putBoolean("fromEnable", false);
        // The page is reached through its route, as the list does, rather than by a direct intent;
        // awaitIntent then hands back the intent the route produced.
        NewsContentActivity.navigation(bundle, false, false, recommended);
        Intent intent = Screens.awaitIntent();
        // setup runs create, start and resume, so the page begins loading before open returns.
        return Robolectric.buildActivity(NewsContentActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Measuring at exactly 480 × 3000 px and laying out makes the RecyclerView bind its rows;
        // without layout it holds no view holders at all.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list;
    }

    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = laidOut(activity.findViewById(listId));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A position not laid out has no holder, so row gives null instead of throwing.
        return holder == null ? null : holder.itemView;
    }

    private static String rowText(Activity activity, int listId, int position, int id) {
        View row = row(activity, listId, position);
        // Returning null for a missing row lets an equals check inside await simply fail that poll
        // and try again.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void readsAnArticleWithItsPartsAndKeepsItInTheHistory() {
        ArrayList<News> recommended = new ArrayList<>();
        // One recommended article is passed so the recommend view has something to show.
        recommended.add(article("260301", "春季养生的五个小习惯", "健康生活", "2026-03-02 08:30:00"));
        NewsContentActivity page = open(shop(), recommended);
        await(() -> "小店老板的三年创业路".equals(text(page, R.id.tv_title_content)));
        assertEquals("商业观察", text(page, R.id.tv_author));
        assertEquals("2026-03-05 19:00:00", text(page, R.id.tv_time));
        // Both views appear only after the page's delay, so this waits instead of asserting at
        // once.
        await(() -> page.findViewById(R.id.recommend_view).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.ad_view).getVisibility() == View.VISIBLE);

        // the read is recorded: the history screen, opened by its route, lists it
        await(() -> StubProbe.viewed(10002).contains("260305"));
        HistoryViewActivity.navigation();
        HistoryViewActivity history = Robolectric.buildActivity(HistoryViewActivity.class, Screens.awaitIntent()).setup().get();
        await(() -> "小店老板的三年创业路".equals(rowText(history, R.id.recycler_view, 0, R.id.tv_title)));
        // fl_content shown and rl_no hidden means the list is displayed and the empty state is
        // not.
        assertEquals(View.VISIBLE, history.findViewById(R.id.fl_content).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.rl_no).getVisibility());

        // an article without its detail
        Bundle empty = new Bundle();
        // A bundle with no "news" parcel and a null recommended list; the page answers with an
        // error toast instead of loading.
        NewsContentActivity.navigation(empty, false, false, null);
        Robolectric.buildActivity(NewsContentActivity.class, Screens.awaitIntent()).setup();
        assertEquals("文章出错了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentsRepliesAndLikes() {
        NewsContentActivity page = open(shop(), null);
        // The count starts at 1 from the comment the server already holds for this article.
        await(() -> "1".equals(text(page, R.id.tv_comment_count)));
        EditText input = page.findViewById(R.id.et_comment);

        // an empty comment sends nothing
        click(page.findViewById(R.id.ll_bottom).findViewById(R.id.tv_comment));
        // Whitespace only; the count reaching 2, not 3, after the next send shows this one was not
        // posted.
        input.setText("   ");
        click(page.findViewById(R.id.tv_send));
        // a comment comes last, the count up by one
        click(page.findViewById(R.id.ll_bottom).findViewById(R.id.tv_comment));
        input.setText("写得真好");
        click(page.findViewById(R.id.tv_send));
        await(() -> "2".equals(text(page, R.id.tv_comment_count)));
        // The new comment sits at position 1, after the existing comment at position 0.
        assertEquals("写得真好", rowText(page, R.id.rv_comment, 1, R.id.tv_content));
        // a row whose view showed a location shows none for a comment without one
        RecyclerView comments = laidOut(page.findViewById(R.id.rv_comment));
        RecyclerView.ViewHolder first = comments.findViewHolderForAdapterPosition(0);
        // Binding position 1's comment into position 0's holder checks that a reused row resets
        // its location view to GONE.
        comments.getAdapter().onBindViewHolder(first, 1);
        assertEquals(View.GONE, first.itemView.findViewById(R.id.tv_location).getVisibility());
        // Rebinding every row puts the right data back in the holder just misused.
        comments.getAdapter().notifyDataSetChanged();

        // a reply shows under its comment
        click(row(page, R.id.rv_comment, 0).findViewById(R.id.tv_comment));
        input.setText("谢谢");
        click(page.findViewById(R.id.tv_send));
        await(() -> rowText(page, R.id.rv_comment, 0, R.id.tv_reply).contains("谢谢"));

        // a like toggles (once the reply's row change has settled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The like count starts at 1; a single tap must raise it to 2.
        assertEquals("1", rowText(page, R.id.rv_comment, 0, R.id.tv_like));
        click(row(page, R.id.rv_comment, 0).findViewById(R.id.tv_like));
        await(() -> "2".equals(rowText(page, R.id.rv_comment, 0, R.id.tv_like)));

        // the stand-in kept all of it
        NewsContentActivity again = open(shop(), null);
        await(() -> "2".equals(text(again, R.id.tv_comment_count)));
        assertEquals("2", rowText(again, R.id.rv_comment, 0, R.id.tv_like));
        assertTrue(rowText(again, R.id.rv_comment, 0, R.id.tv_reply).contains("谢谢"));

        // logged out, sending asks to log in
        com.selmetec.wen.util.AppUtils.cleanUser();
        click(again.findViewById(R.id.ll_bottom).findViewById(R.id.tv_comment));
        ((EditText) again.findViewById(R.id.et_comment)).setText("还想说");
        click(again.findViewById(R.id.tv_send));
        assertEquals(com.selmetec.wen.view.activity.common.LoginActivity.class.getName(), Screens.awaitStarted());
    }

    @Test
    public void favouriteShareAndReport() {
        NewsContentActivity page = open(shop(), null);
        // The share icon turning visible is taken as the sign that the page has finished loading.
        await(() -> page.findViewById(R.id.iv_share).getVisibility() == View.VISIBLE);

        // the star makes it a favourite; 我的收藏 lists it with its date
        click(page.findViewById(R.id.iv_favour));
        await(() -> StubProbe.favourites(10002).contains("260305"));
        FavourActivity.navigation();
        FavourActivity favours = Robolectric.buildActivity(FavourActivity.class, Screens.awaitIntent()).setup().get();
        await(() -> "小店老板的三年创业路".equals(rowText(favours, R.id.recycler_view, 0, R.id.tv_title)));
        // The expected time goes through the same TimeUtils.getShortTime the list uses, not a
        // fixed string.
        assertEquals(TimeUtils.getShortTime("2026-03-05 19:00:00"), rowText(favours, R.id.recycler_view, 0, R.id.tv_time));

        // opened twice, the page gets the favourite's own date both times
        for (int i = 0; i < 2; i++) {
            click(row(favours, R.id.recycler_view, 0));
            // getNextStartedActivityForResult takes the intent off the queue, so each pass of the
            // loop reads the intent its own click started.
            ShadowActivity.IntentForResult opened = shadowOf(favours).getNextStartedActivityForResult();
            News sent = opened.intent.getBundleExtra("data").getParcelable("news");
            assertEquals("2026-03-05 19:00:00", sent.publishDate);
            // Returning RESULT_CANCELED brings the list back as if the page closed unchanged,
            // ready for the second tap.
            shadowOf(favours).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        }

        // swiping the row removes that favourite
        RecyclerView list = laidOut(favours.findViewById(R.id.recycler_view));
        ((FavourAdapter) list.getAdapter()).onItemSwiped(list.findViewHolderForAdapterPosition(0));
        // The empty state shows at once, before the server has confirmed the removal awaited
        // below.
        assertEquals(View.VISIBLE, favours.findViewById(R.id.rl_no).getVisibility());
        await(() -> StubProbe.favourites(10002).isEmpty());
        // A new FavourActivity, built without the route, shows that the list reloads empty from
        // the server.
        FavourActivity after = Robolectric.buildActivity(FavourActivity.class).setup().get();
        await(() -> after.findViewById(R.id.rl_no).getVisibility() == View.VISIBLE);

        // share: the board opens and a sharing id is recorded
        click(page.findViewById(R.id.iv_share));
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        // The sharing record holds a 1 and the article's cid, as "1/260305".
        await(() -> StubProbe.records(10002).contains("1/260305"));

        // report: a reason, then send
        click(board.getContentView().findViewById(R.id.share_report));
        PopupWindow report = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(report.getContentView().findViewById(R.id.tv3));
        // tv3 chooses a reason and tv9 sends; the stored report must begin with the article's cid
        // and then 3.
        click(report.getContentView().findViewById(R.id.tv9));
        await(() -> StubProbe.reports().size() == 1);
        assertTrue(StubProbe.reports().get(0).startsWith("260305/3/"));
    }
}
