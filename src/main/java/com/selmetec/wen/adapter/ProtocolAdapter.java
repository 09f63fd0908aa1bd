/*
 * Binds Protocol records to list rows through BaseQuickAdapter, one row per item: a title with the
 * account quantity appended after "x" and a validity line built from the start and end dates.
 */
package com.selmetec.wen.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.Protocol;
import com.selmetec.wen.R;

import java.util.List;

public class ProtocolAdapter extends BaseQuickAdapter<Protocol, BaseViewHolder> {

    public ProtocolAdapter(int layoutResId, @Nullable List<Protocol> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Protocol item) {
        // Both dates are concatenated exactly as returned, so a null date prints as the text null.
        helper.setText(R.id.tv_title,"年度享闻会员 x" + item.getAccountQty())
                .setText(R.id.tv_date,"有效期：" + item.getAdFromdate() + "至" + item.getAdEnddate());
    }
}
