/*
 * Drives the news tabs of MainActivity under Robolectric against the server started by
 * TestSupport. It covers tab titles following the channel editor and posted ChannelChangedEvents,
 * the channel lists kept in ShardPreUtils, and NewsFragment lists through cache, paging, refresh,
 * empty and offline states. setUp logs in and grants permissions before each test. startMain
 * builds the shell and waits for the expected tab count. The list, page and pull helpers lay views
 * out at fixed sizes so RecyclerViews bind rows that can be read. await wraps TestSupport.await
 * and moves the main looper's clock on every poll, so delayed posts still run.
 */
package com.selmetec.wen.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.lib.refresh.RefreshLayout;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.event.ChannelChangedEvent;
import com.selmetec.wen.util.NewsRecordHelper;
import com.selmetec.wen.view.activity.ChannelEditActivity;
import com.selmetec.wen.view.activity.MainActivity;
import com.selmetec.wen.view.activity.Screens;
import com.selmetec.wen.view.activity.SearchActivity;
import com.selmetec.wen.view.activity.common.Accounts;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {

    /**
     * Activity built by the latest startMain call; tests find the menu and search views through
     * it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.startServer();
        Accounts.login("13800000002", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns the tab pager only once its adapter reports the given count, for example 4 for 推荐 健康
     * 商业 科技.
     */
    private ViewPager startMain(int tabs) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_content);
        // The adapter is checked for null first, because the pager can be read before its adapter
        // is set.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == tabs);
        return pager;
    }

    /** As TestSupport.await, with the main looper's clock moving on (the list shows a page 500 ms on). */
    static void await(java.util.function.BooleanSupplier condition) {
        // Each poll first runs 50 ms of main-looper time, so ten polls cover a 500 ms delay.
        TestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static String titles(ViewPager pager) {
        StringBuilder sb = new StringBuilder();
        // Joins the page titles with single spaces and trims the last one, giving a string such as
        // "推荐 健康 商业 科技".
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            sb.append(pager.getAdapter().getPageTitle(i)).append(' ');
        }
        return sb.toString().trim();
    }

    private static RecyclerView list(NewsFragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // The list is measured and laid out by hand at 480×1600, so it binds the rows that fit.
        // Callers call this again after each data change so that getChildCount and getChildAt
        // match the data.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** The titles the list shows. */
    private static String shown(NewsFragment fragment) {
        RecyclerView list = list(fragment);
        StringBuilder sb = new StringBuilder();
        // Only rows that have a tv_title count. Rows without one, such as a footer, add nothing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                sb.append(title.getText()).append(' ');
            }
        }
        return sb.toString().trim();
    }

    private static NewsFragment page(ViewPager pager, int index) {
        // The main looper is idled after the page change so the selected page's fragment and its
        // view are in place before it is returned.
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return (NewsFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** A pull down on the list, released past the header. */
    private static void pull(RefreshLayout layout) {
        // The layout gets a size first so it can handle touches. The drag then goes from y=100 to
        // 160 and on to 1500, which is 1400 px, before the finger lifts at 1500.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 1600);
        long t = System.currentTimeMillis();
        float[] ys = {100, 160, 1500};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, ys[0], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, ys[1], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, ys[2], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 200, ys[2], 0));
    }

    @Test
    public void theTabsFollowTheChannelEditorAndAreStored() {
        ViewPager pager = startMain(4);
        assertEquals("推荐 健康 商业 科技", titles(pager));
        // the fetched channels are kept, so the menu and the editor have them
        assertTrue(ShardPreUtils.getString("allChannels", "").contains("\"64\""));

        Accounts.click(main.findViewById(R.id.iv_menu));
        // A startActivity call is only recorded under Robolectric, so the editor is built by hand
        // from the captured intent.
        Intent intent = Screens.awaitIntent();
        assertEquals(ChannelEditActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ChannelEditActivity> editor = Robolectric.buildActivity(ChannelEditActivity.class, intent).setup();
        RecyclerView grid = list(editor.get());
        // 健康 to the recommended ones, then back to the end of mine
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The grid is laid out again after the first click, so the view holder at position 4
        // matches the moved item.
        grid = list(editor.get());
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The tab order is checked only after the editor is torn down and the main looper has run.
        // Any update posted when the editor closes has been applied by then.
        editor.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("推荐 商业 科技 健康", titles(pager));
        // The regex checks only the order of the three names in the stored selection, not its
        // exact format.
        assertTrue(ShardPreUtils.getString("selectChannels", "").matches(".*商业.*科技.*健康.*"));

        // the search box opens the search
        Accounts.click(main.findViewById(R.id.et_search));
        assertEquals(SearchActivity.class.getName(), Screens.awaitStarted());
    }

    /**
     * Idles the main looper before measuring, so pending adapter changes are applied before the
     * grid is laid out.
     */
    private static RecyclerView list(ChannelEditActivity editor) {
        RecyclerView grid = editor.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
        return grid;
    }

    @Test
    public void channelMovesKeepMineAndTheRecommendedInStep() {
        ViewPager pager = startMain(4);
        // the menu takes the recommended ones: none yet
        Accounts.click(main.findViewById(R.id.iv_menu));
        // The events are posted straight to the default EventBus, without the editor. The
        // assertions follow with no looper idling, so the tabs and the stored selection must
        // change while each post is delivered.
        EventBus bus = EventBus.getDefault();
        bus.post(new ChannelChangedEvent(1, 0, 2));   // 健康 after 科技: 商业 科技 健康
        bus.post(new ChannelChangedEvent(3, 1, 0));   // 科技 out: recommended 科技
        bus.post(new ChannelChangedEvent(3, 0, 0));   // 商业 out: recommended 商业 科技
        bus.post(new ChannelChangedEvent(2, 1, 1));   // 科技 back, at the end of mine
        bus.post(new ChannelChangedEvent(4, 0, 0));
        assertEquals("推荐 健康 科技", titles(pager));
        assertTrue(ShardPreUtils.getString("selectChannels", "").matches(".*健康.*科技.*"));
    }

    @Test
    public void theListsLoadRefreshPageAndShowEmptyChannels() {
        // 推荐 first shows the splash's cached page, without asking
        NewsRecordHelper.save("60", "[{\"type\":0,\"cid\":\"1\",\"title\":\"缓存的文章\",\"author\":\"a\",\"publishDate\":\"2026-03-01 08:00:00\"}]");
        NewsRecordHelper.save("62", "[{\"type\":0,\"cid\":\"2\",\"title\":\"别的频道不读缓存\",\"author\":\"a\",\"publishDate\":\"2026-03-01 08:00:00\"}]");
        ViewPager pager = startMain(4);
        NewsFragment recommended = page(pager, 0);
        await(() -> "缓存的文章".equals(shown(recommended)));
        // the end of the list asks for page 2, which the stand-in has not: no more pages
        await(() -> lastRowText(list(recommended)).contains("没有更多数据了"));

        // a pull asks the stand-in for the first page
        pull(recommended.getView().findViewById(R.id.refresh_layout));
        // After the pull, the two fetched titles replace the cached one.
        await(() -> "小店老板的三年创业路 春季养生的五个小习惯".equals(shown(recommended)));

        // other channels ask the stand-in at once
        NewsFragment health = page(pager, 1);
        await(() -> "春季养生的五个小习惯".equals(shown(health)));


        // an empty channel shows the empty view
        NewsFragment tech = page(pager, 3);
        // fl_content is checked for null before reading text, so a poll that runs before the empty
        // view exists returns false instead of throwing.
        await(() -> tech.getView().findViewById(R.id.fl_content) != null
                && visibleText(tech.getView()).contains("暂时没有数据"));

        // without network a pull only says so
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
                android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pull(health.getView().findViewById(R.id.refresh_layout));
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns an empty string when the list has no rows, so an await keeps polling instead of
     * failing.
     */
    private static String lastRowText(RecyclerView list) {
        View row = list.getChildAt(list.getChildCount() - 1);
        return row == null ? "" : visibleText(row);
    }

    /**
     * Walks the view tree. A view that is not VISIBLE adds nothing, and neither do its
     * descendants. A TextView adds its text, and a group adds each child followed by a space. For
     * example, a group with a visible "a" and a hidden "b" gives "a  ", so callers use contains.
     */
    private static String visibleText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                sb.append(visibleText(group.getChildAt(i))).append(' ');
            }
        }
        return sb.toString();
    }
}
