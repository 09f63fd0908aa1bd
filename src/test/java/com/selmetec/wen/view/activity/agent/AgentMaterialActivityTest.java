/*
 * Tests the material page: a ViewPager with four tabs, whose first fragment is a MaterialFragment
 * listing two items. It saves the first item's image through tv_download and waits for the
 * saved-to-album toast. It then starts a refresh directly and checks that the list was replaced
 * rather than extended: the item at index 0 is a new object and the size stays 2.
 */
package com.selmetec.wen.view.activity.agent;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.TestSupport;
import com.selmetec.lib.refresh.RefreshLayout;
import com.selmetec.wen.AgentTestSupport;
import com.selmetec.wen.R;
import com.selmetec.wen.view.fragment.MaterialFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AgentMaterialActivityTest {

    @Test
    public void pagesItsTabsSavesAnImageAndRefreshReplacesTheList() {
        AgentTestSupport.login("13800000003");
        AgentMaterialActivity activity = Robolectric.buildActivity(AgentMaterialActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_content);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("招商素材", pager.getAdapter().getPageTitle(1));

        // The first fragment in the manager is taken as the first tab's page; the cast fails if
        // any other fragment comes first.
        MaterialFragment fragment = (MaterialFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The wait also needs at least one laid-out child, because the click below reads
        // getChildAt(0).
        AgentTestSupport.awaitDelayed(() -> adapter.getData().size() == 2 && list.getChildCount() >= 1);

        AgentTestSupport.click(list.getChildAt(0).findViewById(R.id.tv_download));
        TestSupport.await(() -> "图片已保存到相册中".equals(ShadowToast.getTextOfLatestToast()));

        // Kept by reference, so that a different object at index 0 after the refresh shows the
        // data was reloaded.
        Object first = adapter.getData().get(0);
        fragment.onRefreshLayoutBeginRefreshing(fragment.getView().findViewById(R.id.refresh_layout));
        AgentTestSupport.awaitDelayed(() -> adapter.getData().get(0) != first);
        assertEquals(2, adapter.getData().size());
    }
}
