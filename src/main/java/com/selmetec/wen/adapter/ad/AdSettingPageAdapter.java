/*
 * Backs a ViewPager with a list of fragments that the caller supplies and keeps.
 */
package com.selmetec.wen.adapter.ad;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一组 Fragment 的页面适配器，第 i 页是列表中的第 i 个
 */
public class AdSettingPageAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;

    public AdSettingPageAdapter(List<? extends Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // There is no bounds check, because the pager only asks for positions below getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager requests no items.
        return fragments == null ? 0 : fragments.size();
    }
}
