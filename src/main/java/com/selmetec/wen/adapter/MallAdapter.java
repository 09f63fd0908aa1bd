/*
 * Fills each goods row with its name, its coin price as the number plus the coin suffix, and its
 * picture, which GlideUtils loads into iv_img.
 */
package com.selmetec.wen.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.Goods;
import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;

import java.util.List;

/**
 * desc: 商城商品（图片、名称、所需享币）
 */
public class MallAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    /**
     * Kept for the adapter's lifetime and handed to GlideUtils on every bind.
     */
    private Context context;

    public MallAdapter(Context context, int layoutResId, @Nullable List<Goods> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // The holder's setters chain, so both texts are set in one statement; e.g. a coin value of
        // 120 shows as 120享币.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_score, item.getCoin() + "享币");
        GlideUtils.load(context, item.getUrl(), (ImageView) helper.getView(R.id.iv_img));
    }
}
