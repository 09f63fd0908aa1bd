/*
 * Exercises the search screen against the local test server with an account already logged in.
 * Three helpers drive the screen: laidOut lets 50 ms of main-looper work run and then forces a
 * fixed 480×1600 layout, so that rows exist as view holders. rowTitle reads one row's title
 * through laidOut, and search types a query and fires the keyboard's search action. One test
 * checks the hot words, a result whose title colours the query, and the no-result toast. The other
 * checks the stored history and clearing it.
 */
package com.selmetec.wen.view.activity;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.common.Accounts;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        // The server is started before the login so that the account exists when each test opens
        // the screen.
        TestSupport.startServer();
        Accounts.login("13800000002", "123456");
    }

    private static RecyclerView laidOut(SearchActivity activity, int id) {
        // Idling the looper first lets posted adapter updates land; without the forced measure and
        // layout the RecyclerView creates no holders and every position lookup returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static String rowTitle(SearchActivity activity, int id, int position) {
        RecyclerView.ViewHolder holder = laidOut(activity, id).findViewHolderForAdapterPosition(position);
        // Returns null while the row is not laid out yet, so await callers keep polling instead of
        // failing on a cast.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    private static void search(SearchActivity activity, String text) {
        EditText input = activity.findViewById(R.id.et_search);
        input.setText(text);
        // The query is only entered by setText; the search itself starts from this editor action,
        // as the keyboard's search key would send it.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchesListTheMatchesWithTheWordMarked() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // the hot words are the stand-in's most searched
        TestSupport.await(() -> "养生".equals(rowTitle(activity, R.id.recycler_hot, 0)));
        assertEquals("创业", rowTitle(activity, R.id.recycler_hot, 1));

        search(activity, "创业");
        TestSupport.await(() -> "小店老板的三年创业路".equals(rowTitle(activity, R.id.recycler_view, 0)));
        // Once results arrive, the hot-word block is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_hot).getVisibility());
        TextView title = laidOut(activity, R.id.recycler_view).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_title);
        // The first ForegroundColorSpan in the title must cover exactly the query, so its span
        // start and end cut out the two characters searched for.
        Spanned marked = (Spanned) title.getText();
        ForegroundColorSpan[] spans = marked.getSpans(0, marked.length(), ForegroundColorSpan.class);
        assertEquals("创业", marked.subSequence(marked.getSpanStart(spans[0]), marked.getSpanEnd(spans[0])).toString());

        // no match
        search(activity, "火星");
        // The answer comes back asynchronously, so the toast is polled for rather than read at
        // once.
        TestSupport.await(() -> "没有搜索到相关内容".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theHistoryKeepsTheLastFiveNewestFirstAndIsCleared() {
        SearchActivity first = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Traced: a, b, c, then b again moves to the front instead of repeating, then d,e, f and g
        // give g,f,d,e,c,b,a; the cap of five words keeps only g,f,d,e,c,b, and the comma inside
        // d,e is stored as a full-width comma so it cannot split the word.
        for (String word : new String[]{"a", "b", "c", "b", "d,e", "f", "g"}) {
            search(first, word);
        }
        // no repeats, commas kept inside a word, newest first, five at most
        assertEquals("g,f,d，e,c,b", ShardPreUtils.getString("SearchActivity", ""));

        // A new screen must read the history back from preferences, with the newest word in row 0.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals("g", rowTitle(again, R.id.recycler_history, 0));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history).getVisibility());
        // The delete icon both hides the history block and empties the stored string.
        click(again.findViewById(R.id.iv_delete));
        assertEquals(View.GONE, again.findViewById(R.id.ll_history).getVisibility());
        assertEquals("", ShardPreUtils.getString("SearchActivity", ""));
    }
}
