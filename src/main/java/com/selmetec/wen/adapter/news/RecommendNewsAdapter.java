/*
 * Binds each recommended News item into a plain row of title, short publish time, author and one
 * image. Titles are set as they come, with no entity clean-up or highlighting, and image URLs are
 * resolved by AppUtils.transformPicUrl() rather than a scheme check.
 */
package com.selmetec.wen.adapter.news;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.News;
import com.selmetec.wen.R;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.util.GlideUtils;
import com.selmetec.wen.util.TimeUtils;

import java.util.List;

public class RecommendNewsAdapter extends BaseQuickAdapter<News,BaseViewHolder> {

    /**
     * Context kept from the constructor and passed to GlideUtils for each image load.
     */
    private Context mContext;

    public RecommendNewsAdapter(Context context, int layoutResId, @Nullable List<News> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, News item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_time, TimeUtils.getShortTime(item.publishDate));
        helper.setText(R.id.tv_author, item.author);
        // The image is loaded only for a non-empty pic, after transformPicUrl() resolves it.
        // Otherwise the view's image is cleared.
        if(!TextUtils.isEmpty(item.pic)&& !TextUtils.isEmpty(item.pic)){
          GlideUtils.load(mContext, AppUtils.transformPicUrl(item.pic),(ImageView) helper.getView(R.id.iv_img),-1);
        } else {
          ((ImageView) helper.getView(R.id.iv_img)).setImageDrawable(null);
        }
    }
}
