/*
 * Adds no behaviour of its own: it keeps the parent pager's disabled swiping, so pages change only
 * through code.
 */
package com.selmetec.wen.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 广告设置页的 ViewPager：页面只由左侧菜单切换，不能滑动
 */
public class MyViewPage extends NoScrollViewPager {

    public MyViewPage(Context context) {
        super(context);
    }

    public MyViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
