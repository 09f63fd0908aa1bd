/*
 * Exercises the 课程 and 商城 bottom tabs of MainActivity against the server from TestSupport. The
 * course test checks the two channel tabs, the banner's three pages, and that tapping a course row
 * starts PlayerActivity. The mall test checks the header-plus-goods grid, a pull refresh, and the
 * goods and rank entries. setUp grants permissions, logs in and builds MainActivity before each
 * test. openTab then clicks a bottom item and finds the fragment by type, and laidOutRow lays a
 * list out so its view holders exist.
 */
package com.selmetec.wen.view.fragment;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.selmetec.TestSupport;
import com.selmetec.lib.navigation.PageNavigationView;
import com.selmetec.lib.refresh.RefreshLayout;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.GoodsDetailActivity;
import com.selmetec.wen.view.activity.MainActivity;
import com.selmetec.wen.view.activity.PlayerActivity;
import com.selmetec.wen.view.activity.ScoreRankActivity;
import com.selmetec.wen.view.activity.Screens;
import com.selmetec.wen.view.activity.common.Accounts;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CourseAndMallTabsTest {

    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The login happens before MainActivity is built, so the shell starts with a logged-in
        // user.
        Accounts.login("13800000002", "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Scans the fragment manager straight after the click, with no idling, and returns the first
     * fragment of the given type. It throws AssertionError if there is none.
     */
    private <T extends Fragment> T openTab(int tab, Class<T> type) {
        PageNavigationView navigation = main.findViewById(R.id.bottomNavigation);
        click(navigation.getItems().get(tab));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Always returns true, so it can lead an && chain in an await. Its real work is moving the
     * main looper 50 ms on each poll.
     */
    private static boolean clockOn() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }

    /**
     * Lays the list out at 1080×4000 before the lookup. findViewHolderForAdapterPosition only
     * finds rows that are laid out, so a position beyond the laid-out area gives null.
     */
    private static View laidOutRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theCourseTabHasChannelTabsABannerAndOpensThePlayer() {
        CourseFragment course = openTab(1, CourseFragment.class);
        View root = course.getView();
        ViewPager pages = root.findViewById(R.id.vp_content);
        TestSupport.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        SlidingTabLayout tabs = root.findViewById(R.id.tab_channel);
        assertEquals("营销实战", tabs.getTitleView(0).getText().toString());
        assertEquals("新手入门", tabs.getTitleView(1).getText().toString());
        // The banner's inner ViewPager is found by searching the banner's view tree.
        ViewPager banner = findPager((ViewGroup) root.findViewById(R.id.banner));
        assertEquals(3, banner.getAdapter().getCount());

        CourseListFragment first = (CourseListFragment) ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(0);
        RecyclerView list = first.getView().findViewById(R.id.recycler_view);
        // clockOn runs first, so each poll moves time on before the item count is read.
        TestSupport.await(() -> clockOn() && list.getAdapter().getItemCount() > 0);
        laidOutRow(list, 0).performClick();
        assertEquals(PlayerActivity.class.getName(), Screens.awaitStarted());
    }

    /**
     * Depth-first search in child order that returns the first ViewPager found, or null. When a
     * subtree holds one, that subtree is searched again to return it.
     */
    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewPager) {
                return (ViewPager) child;
            }
            if (child instanceof ViewGroup && findPager((ViewGroup) child) != null) {
                return findPager((ViewGroup) child);
            }
        }
        return null;
    }

    @Test
    public void theMallTabHasTheGoodsGridAndItsHeader() {
        MallFragment mall = openTab(3, MallFragment.class);
        View root = mall.getView();
        RecyclerView grid = root.findViewById(R.id.recycler_view);
        // the header and the six goods of the stand-in
        TestSupport.await(() -> grid.getAdapter().getItemCount() == 7);
        assertEquals("100+", ((android.widget.TextView) root.findViewById(R.id.tv_count)).getText().toString());

        // pulled down: the list is asked for again and the spinner ends
        RefreshLayout refresh = root.findViewById(R.id.refresh_layout);
        pull(refresh);
        // The status must be REFRESHING right after the gesture, before any looper time passes.
        // The await then waits for it to end, and the count still being 7 shows that the refresh
        // replaced the items rather than adding to them.
        assertEquals(RefreshLayout.RefreshStatus.REFRESHING, refresh.getCurrentRefreshStatus());
        TestSupport.await(() -> refresh.getCurrentRefreshStatus() != RefreshLayout.RefreshStatus.REFRESHING);
        assertEquals(7, grid.getAdapter().getItemCount());

        // Position 1 is the first goods item, because position 0 is the header.
        laidOutRow(grid, 1).performClick();
        assertEquals(GoodsDetailActivity.class.getName(), Screens.awaitStarted());
        click(root.findViewById(R.id.ll_rank));
        assertEquals(ScoreRankActivity.class.getName(), Screens.awaitStarted());
    }

    /**
     * The times start from SystemClock.uptimeMillis, the time base of MotionEvent. The drag goes
     * from y=20 to 200 and on to 1500 before the finger lifts, about 1480 px.
     */
    private static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 1500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 1500, 0));
    }
}
