/*
 * Draws a palette: each row fills a block with the item's color and shows the check mark only on
 * the selected item.
 */
package com.selmetec.wen.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.wen.R;
import com.selmetec.wen.entity.ColorBean;

import java.util.List;

/**
 * 调色板：每项一块该颜色的色块，选中的一项显示选中标记。
 */
public class ColorAdapter extends BaseQuickAdapter<ColorBean, BaseViewHolder> {

    public ColorAdapter(int layoutResId, @Nullable List<ColorBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorBean item) {
        // The color string must be in a format Color.parseColor accepts; any other string throws
        // IllegalArgumentException.
        helper.setBackgroundColor(R.id.view_color, Color.parseColor(item.getColor()));
        helper.setVisible(R.id.iv_select, item.isSelect());
    }
}
