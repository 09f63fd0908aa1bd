/*
 * Binds a plain list of strings, placing each string unchanged as the title text of its row. The
 * list passed to the constructor is the adapter's data.
 */
package com.selmetec.wen.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.wen.R;

import java.util.List;

/**
 * desc:用户搜索标签适配器
 */
public class SearchLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchLabelAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title,item);
    }
}
