/*
 * Checks the ad setting screen under Robolectric against the test server. After a login,
 * AdScreens.open brings the screen up with no network and then retries once the network is back,
 * so a single showAd answer fills all seven pager pages. The test then reads widgets on several
 * pages and drives the left menu to switch the pager. setUp starts the server before each test,
 * and the test logs in before opening the screen.
 */
package com.selmetec.wen.view.activity;

import static com.selmetec.wen.view.activity.AdScreens.idle;
import static com.selmetec.wen.view.activity.AdScreens.list;
import static com.selmetec.wen.view.activity.AdScreens.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.wen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSettingActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, so the server is up when the screen sends its showAd request on
        // retry.
        TestSupport.startServer();
    }

    @Test
    public void opensTheSevenPagesFromOneAnswerAndTheMenuSwitchesThem() {
        AdScreens.login("13800000002");
        AdSettingActivity activity = AdScreens.open();

        assertEquals("我的广告设置", ((TextView) activity.findViewById(R.id.tv_title_text)).getText().toString());
        RecyclerView menu = activity.findViewById(R.id.recycler_view);
        // Menu and pager both hold seven entries, so menu position n stands for pager page n; the
        // clicks below rely on that pairing.
        assertEquals(7, menu.getAdapter().getItemCount());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(7, pager.getAdapter().getCount());
        // no splash ad yet: the empty form; no team switch for a user outside a team
        View splash = page(activity, 0);
        // page() finds the fragment whose tag ends in ":0", so the index is the pager position and
        // not a place in the fragment manager's list.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_et).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.rl_switch).getVisibility());
        // one top floating ad, two top content-page ads, no phone ad
        assertEquals(1, list(page(activity, 1)).getAdapter().getItemCount());
        assertEquals("添加", ((Button) page(activity, 1).findViewById(R.id.bt_confirm)).getText().toString());
        assertEquals(2, list(page(activity, 3)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page(activity, 5).findViewById(R.id.ll_edit).getVisibility());

        // The menu row's click reaches the pager only after the main looper runs, which is why
        // idle comes before getCurrentItem is read.
        menu.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());
        // The title's right action follows the current page: it shows "排序" on page 3 and is hidden
        // on page 5.
        TextView right = activity.findViewById(R.id.tv_title_right);
        assertEquals("排序", right.getText().toString());
        assertTrue(right.isShown());
        menu.findViewHolderForAdapterPosition(5).itemView.performClick();
        idle();
        assertEquals(5, pager.getCurrentItem());
        assertFalse(right.isShown());
    }
}
