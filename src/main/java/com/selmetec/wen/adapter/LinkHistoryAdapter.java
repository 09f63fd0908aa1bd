/*
 * Supplies one row per LinkRecord to the base quick adapter, which calls convert for each visible
 * row; convert writes only the record's URL into tv_link.
 */
package com.selmetec.wen.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.LinkRecord;
import com.selmetec.wen.R;

import java.util.List;

/**
 * 输入过的跳转链接
 */
public class LinkHistoryAdapter extends BaseQuickAdapter<LinkRecord, BaseViewHolder> {

    public LinkHistoryAdapter(int layoutResId, @Nullable List<LinkRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkRecord item) {
        helper.setText(R.id.tv_link, item.getUrl());
    }
}
