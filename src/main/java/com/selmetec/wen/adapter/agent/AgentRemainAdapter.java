/*
 * Binds each record to a row showing its total count with a "个" suffix and its expiry followed by
 * "到期".
 */
package com.selmetec.wen.adapter.agent;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.AgentShow;
import com.selmetec.wen.R;

import java.util.List;

public class AgentRemainAdapter extends BaseQuickAdapter<AgentShow, BaseViewHolder> {
    public AgentRemainAdapter(int layoutResId, @Nullable List<AgentShow> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentShow item) {

        // Concatenation turns a null expiry into the text "null".
        helper.setText(R.id.tv_count, item.getTotalCount()+"个")
                .setText(R.id.tv_message, item.getExpiry()+"到期");
    }
}
