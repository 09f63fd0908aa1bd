/*
 * Reuses the ad-setting pager unchanged: home page i is fragment i of the list, and the page count
 * is that list's size.
 */
package com.selmetec.wen.adapter;

import android.support.v4.app.FragmentManager;

import com.selmetec.wen.adapter.ad.AdSettingPageAdapter;
import com.selmetec.wen.view.base.BaseFragment;

import java.util.List;

/**
 * 首页五个 Tab 的页面适配器，与广告设置页的相同
 */
public class MainTabAdapter extends AdSettingPageAdapter {

    public MainTabAdapter(List<BaseFragment> fragments, FragmentManager fm) {
        super(fragments, fm);
    }
}
