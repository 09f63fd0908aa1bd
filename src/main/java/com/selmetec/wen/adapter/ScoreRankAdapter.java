/*
 * Fills each ranking row with a nickname, a coin quantity and a round avatar. The top places are
 * marked by the row's adapter position, not by any rank field in the data.
 */
package com.selmetec.wen.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.ScoreRank;
import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;

import java.util.List;

/**
 * desc: 积分排行榜
 */
public class ScoreRankAdapter extends BaseQuickAdapter<ScoreRank, BaseViewHolder> {
    private Context context;

    public ScoreRankAdapter(Context context, int layoutResId, @Nullable List<ScoreRank> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreRank item) {
        helper.setText(R.id.tv_name, item.getNickname());
        //根据名次显示相应图标
        int position = helper.getAdapterPosition();
        MyLog.log("----------------------------position:" + position);
        // Only the first row shows the crown. Every other row hides it explicitly because recycled
        // views may still carry it from an earlier bind.
        if (position == 0) {
            helper.setVisible(R.id.iv_crown, true);
        } else {
            helper.setVisible(R.id.iv_crown, false);
        }
        // Positions 0 to 2 show a 1-based number, so position 2 shows 3. Later rows hide the
        // number view.
        if (position < 3) {
            helper.setVisible(R.id.tv_num, true);
            helper.setText(R.id.tv_num, "" + (position + 1));
        } else {
            helper.setVisible(R.id.tv_num, false);
        }
        helper.setText(R.id.tv_score, item.getCoinQty());

        // The context stored by the constructor is used only for this Glide image load.
        GlideUtils.loadRound(context, item.getCover(), (ImageView) helper.getView(R.id.iv_img));
    }
}
