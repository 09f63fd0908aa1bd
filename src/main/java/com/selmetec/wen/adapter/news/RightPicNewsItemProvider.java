/*
 * Renders news whose type is 1 as a title with one image on the right, using the item_news_one_pic
 * layout.
 */
package com.selmetec.wen.adapter.news;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.News;
import com.selmetec.model.util.ApiUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;

class RightPicNewsItemProvider extends BaseNewsItemProvider {

    /**
     * Highlight term set by NewsAdapter; it hides the base class field of the same name and is
     * what getHighLightText() returns.
     */
    private String mHighLightText;

    public RightPicNewsItemProvider(String channelCode) {
        super(channelCode);
    }

    @Override
    public int viewType() {
        return NewsAdapter.RIGHT_PIC_VIDEO_NEWS;
    }

    @Override
    public int layout() {
        return R.layout.item_news_one_pic;
    }

    @Override
    protected void bindContent(BaseViewHolder helper, News item) {
        // The scheme test matches anywhere in pic, not only at its start; anything without a
        // scheme is prefixed with ApiUtils.PICTURE_SERVER. pic must be non-null.
        if(!item.pic.contains("https://") && !item.pic.contains(("http://"))){
            GlideUtils.load(mContext, ApiUtils.PICTURE_SERVER+item.pic,(ImageView) helper.getView(R.id.iv_img));
        }else {
            GlideUtils.load(mContext, item.pic,(ImageView) helper.getView(R.id.iv_img));
        }

    }

    public void setHighLightText(String mHighLightText) {
        this.mHighLightText = mHighLightText;
    }

    @Override
    public String getHighLightText() {
        return mHighLightText;
    }
}
