/*
 * Shows one coin history entry per row: its remark, its creation time and its signed coin change
 * followed by the coin unit.
 */
package com.selmetec.wen.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.ScoreRecord;
import com.selmetec.wen.R;

import java.util.List;

/**
 * desc: 积分记录
 */
public class ScoreRecordAdapter extends BaseQuickAdapter<ScoreRecord, BaseViewHolder> {

    public ScoreRecordAdapter(int layoutResId, @Nullable List<ScoreRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreRecord item) {
        helper.setText(R.id.tv_title, item.getRemarks())
                .setText(R.id.tv_date, item.getCreateDatetime());
        // Only positive amounts get an explicit plus sign. Negatives already carry a minus, so -5
        // shows as -5 and 0 shows unsigned.
        if (item.getIncomeCoin() > 0) {
            helper.setText(R.id.tv_coin, "+" + item.getIncomeCoin() + "享币");
        } else {
            helper.setText(R.id.tv_coin, item.getIncomeCoin() + "享币");
        }
    }
}
