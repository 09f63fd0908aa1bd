/*
 * Checks the guide's two pages. A tap on the first page's picture neither ends the guide nor
 * changes the first-run flag. A tap on the second page's picture clears the flag, starts the login
 * screen and finishes the guide. Back finishes the guide and leaves the flag set.
 */
package com.selmetec.wen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.common.LoginActivity;
import com.selmetec.wen.view.fragment.GuideFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void aTapOnTheSecondPageEndsTheGuideAtTheLoginScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());

        // getFragments() holds the pages at indexes 0 and 1; the second is looked up only after
        // setCurrentItem(1).
        GuideFragment first = (GuideFragment) guide.getSupportFragmentManager().getFragments().get(0);
        first.getView().findViewById(R.id.iv_guide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isFinishing());
        // The flag is still set, so the first page's tap did not end the first run.
        assertTrue(ShardPreUtils.firstRun());

        pager.setCurrentItem(1);
        GuideFragment second = (GuideFragment) guide.getSupportFragmentManager().getFragments().get(1);
        second.getView().findViewById(R.id.iv_guide).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ShardPreUtils.firstRun());
        // Screens.awaitStarted waits for the next started screen and gives its class name.
        assertEquals(LoginActivity.class.getName(), Screens.awaitStarted());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void backLeavesTheApp() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Back only finishes the guide; the first-run flag is checked as still set right after.
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
        assertTrue(ShardPreUtils.firstRun());
    }
}
