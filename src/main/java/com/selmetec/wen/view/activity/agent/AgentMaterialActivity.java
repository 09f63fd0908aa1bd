/*
 * Material screen that shows four fixed channels as swipeable tabs, where each page is a
 * MaterialFragment given its channel code in its arguments. initData2 first builds the channel and
 * fragment lists and hands both to a ChannelPagerAdapter. It then attaches the adapter to the
 * pager, links the tab strip to the pager and selects the first tab.
 */
package com.selmetec.wen.view.activity.agent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.selmetec.model.bean.Channel;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.ChannelPagerAdapter;
import com.selmetec.wen.view.base.BaseActivity;
import com.selmetec.wen.view.fragment.MaterialFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/agent/agent_material")
public class AgentMaterialActivity extends BaseActivity {

    @BindView(R.id.tab_channel)
    SlidingTabLayout tabChannel;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Both lists are filled in the same order, so channels at index i titles the page held by
     * fragments at index i.
     */
    private List<Channel> channels;
    private List<MaterialFragment> fragments;

    public static void navigation() {
        ARouter.getInstance()
                .build("/agent/agent_material")
                .navigation();
    }

    // 生命周期
    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_agent_material);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // 设置一下标题
        setTitleText("素材圈");
        // Must come before the adapter setup, since channels is null until this call and is read
        // by setOffscreenPageLimit.
        initData();
        ChannelPagerAdapter adapter = new ChannelPagerAdapter(getSupportFragmentManager());
        adapter.setChannels(channels);
        adapter.setFragments(fragments);
        vpContent.setAdapter(adapter);
        // With four channels the limit is four, so every page stays alive while swiping instead of
        // its fragment being recreated.
        vpContent.setOffscreenPageLimit(channels.size());
        // The tab strip is linked only after the pager has its adapter, because it reads the pages
        // from that adapter.
        tabChannel.setViewPager(vpContent);
        tabChannel.setCurrentTab(0);
    }

    private void initData() {
        channels = new ArrayList<>(4);
        fragments = new ArrayList<>(4);
        channels.add(new Channel("每日心语", "94"));
        channels.add(new Channel("招商素材", "95"));
        channels.add(new Channel("礼包素材", "96"));
        channels.add(new Channel("沙龙地推", "97"));
        for (Channel channel : channels) {
            MaterialFragment fragment = new MaterialFragment();
            Bundle bundle = new Bundle();
            // Passing the code in the arguments bundle, not as a field, keeps it when the system
            // recreates the fragment.
            bundle.putString("channelCode", channel.channelCode);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

}
