/*
 * Binds news records as case rows showing title, short publish time, author and an optional
 * picture. Clicks on the share button and each shown part are reported through the base adapter's
 * child-click callbacks.
 */
package com.selmetec.wen.adapter.agent;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.News;
import com.selmetec.wen.R;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.util.GlideUtils;
import com.selmetec.wen.util.TimeUtils;

/**
 * It is built without a list, so data must be supplied later through the base adapter.
 */
public class AgentCaseAdapter extends BaseQuickAdapter<News, BaseViewHolder> {
    private Context mContext;
    public AgentCaseAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, News item) {
        helper.setText(R.id.tv_title, item.title);

        helper.setText(R.id.tv_time, TimeUtils.getShortTime(item.publishDate));
        helper.setText(R.id.tv_author, item.author);
        if (!TextUtils.isEmpty(item.pic)) {
            // Relative picture paths go through AppUtils.transformPicUrl before loading.
            GlideUtils.load(mContext, AppUtils.transformPicUrl(item.pic), (ImageView) helper.getView(R.id.iv_img), -1);
        } else {
            ((ImageView) helper.getView(R.id.iv_img)).setImageDrawable(null);
        }
        // Registering each child separately means a tap on any of them reaches the child-click
        // callback, not the plain item click.
        helper.addOnClickListener(R.id.tv_share_case).addOnClickListener(R.id.tv_title).addOnClickListener(R.id.tv_author)
                .addOnClickListener(R.id.tv_time).addOnClickListener(R.id.iv_img);
    }
}
