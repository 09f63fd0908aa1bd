package com.selmetec.wen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selmetec.wen.view.fragment.GuideFragment;

import java.util.List;

/**
 * 引导页的页面适配器，第 i 页是列表中的第 i 个
 */
public class GuidePageAdapter extends FragmentPagerAdapter {

    private List<GuideFragment> fragments;

    public GuidePageAdapter(List<GuideFragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
