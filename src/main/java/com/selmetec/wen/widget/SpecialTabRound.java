/*
 * Uses its own round layout for the tab and turns off child clipping, so content may draw outside
 * the tab's bounds.
 */
package com.selmetec.wen.widget;

import android.content.Context;

import com.selmetec.wen.R;

/**
 * 底部导航中间的圆形选项，图标凸出导航栏
 */
public class SpecialTabRound extends SpecialTab {

    public SpecialTabRound(Context context) {
        super(context);
        setClipChildren(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_special_tab_round;
    }
}
