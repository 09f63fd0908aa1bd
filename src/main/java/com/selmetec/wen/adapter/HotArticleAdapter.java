/*
 * Shows hot article rows with title, publish time and cover. The share button is registered as a
 * child view, so its taps go to the adapter's item-child click listener and not to the row click.
 */
package com.selmetec.wen.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.HotArticle;
import com.selmetec.wen.util.TimeUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;

import java.util.List;

/**
 * 微信热文列表，分享按钮交给 OnItemChildClickListener
 */
public class HotArticleAdapter extends BaseQuickAdapter<HotArticle, BaseViewHolder> {
    /**
     * Context passed to GlideUtils to load each cover.
     */
    private Context context;

    public HotArticleAdapter(Context context, int layoutResId, @Nullable List<HotArticle> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotArticle item) {
        // The publish date is a timestamp and is formatted by TimeUtils; addOnClickListener makes
        // the share view report through the item-child click listener.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, TimeUtils.timestamp2string(item.getPublishDate()))
                .addOnClickListener(R.id.tv_share);
        GlideUtils.load(context, item.getCover(), helper.getView(R.id.iv_img));
    }
}
