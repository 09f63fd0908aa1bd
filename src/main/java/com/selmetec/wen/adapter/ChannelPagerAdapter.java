/*
 * Feeds the channel pages to a ViewPager. Page i is fragment i, with channel i's name as its
 * title, so the two lists must stay in the same order and length. Items are identified by the
 * fragment object itself, and the update flag makes the pager re-place every page after channels
 * are added or removed.
 */
package com.selmetec.wen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selmetec.model.bean.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道页面的 ViewPager 适配器，第 i 个频道对应第 i 个 Fragment，标题取频道名
 */
public class ChannelPagerAdapter extends FragmentPagerAdapter {

    private List<Channel> channels = new ArrayList<>();
    private List<? extends Fragment> fragments = new ArrayList<>();

    /**
     * 频道增删之后为 true：notifyDataSetChanged 时所有页面重新定位
     */
    private boolean updateData;

    public ChannelPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Does not notify the pager; set the channels before setFragments, which does, so titles match
     * the new pages.
     */
    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public void setFragments(List<? extends Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setUpdateData(boolean updateData) {
        this.updateData = updateData;
    }

    /**
     * 以 Fragment 本身为标识，频道移动或增删后找回的仍是原来的页面
     */
    @Override
    public long getItemId(int position) {
        // The fragment's identity, not its position, is the item id, so a page that moves keeps
        // the same id and the same stored fragment.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        // A fragment no longer in the list, or any page while the update flag is set, returns
        // POSITION_NONE; otherwise the pager keeps the page at its current index.
        return updateData || index < 0 ? POSITION_NONE : index;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).channelName;
    }
}
