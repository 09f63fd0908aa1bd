/*
 * Lists published articles with a cover image, a title, and click and view counts, and exposes a
 * share action on each row.
 */
package com.selmetec.wen.adapter.ad;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.PublicArticle;
import com.selmetec.wen.R;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.util.GlideUtils;

import java.util.List;
import java.util.Locale;

public class AdAdapter extends BaseQuickAdapter<PublicArticle, BaseViewHolder> {

    private Context context;

    public AdAdapter(Context context, int layoutResId, @Nullable List<PublicArticle> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicArticle item) {
        // The cover URL goes through AppUtils.transformPicUrl before loading, and the context
        // captured in the constructor drives the Glide load.
        GlideUtils.load(context, AppUtils.transformPicUrl(item.getCover()), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_click,String.format(Locale.getDefault(),"点击：%s次",item.getClickTime()));
        helper.setText(R.id.tv_view,String.format(Locale.getDefault(),"浏览：%s次",item.getViewTime()));

        // Share taps are forwarded to the adapter's item-child click listener. The adapter itself
        // performs no sharing.
        helper.addOnClickListener(R.id.tv_share);
    }
}
