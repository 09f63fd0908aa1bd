/*
 * Pages the guide screens through the same adapter as the ad settings pages, given a list of guide
 * fragments.
 */
package com.selmetec.wen.adapter;

import android.support.v4.app.FragmentManager;

import com.selmetec.wen.adapter.ad.AdSettingPageAdapter;
import com.selmetec.wen.view.fragment.GuideFragment;

import java.util.List;

/**
 * 引导页的页面适配器，与广告设置页的相同
 */
public class GuidePageAdapter extends AdSettingPageAdapter {

    public GuidePageAdapter(List<GuideFragment> fragments, FragmentManager fm) {
        super(fragments, fm);
    }
}
