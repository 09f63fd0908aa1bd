/*
 * Renders news whose type is 2 as a title with one large centred image; NewsAdapter holds one
 * instance and pushes highlight text into it.
 */
package com.selmetec.wen.adapter.news;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.News;
import com.selmetec.model.util.ApiUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;

class CenterPicNewsItemProvider extends BaseNewsItemProvider {

    private String mHighLightText;

    public CenterPicNewsItemProvider(String channelCode) {
        super(channelCode);
    }

    @Override
    public int viewType() {
        return NewsAdapter.CENTER_SINGLE_PIC_NEWS;
    }

    @Override
    public int layout() {
        return R.layout.item_news_center_pic;
    }

    @Override
    protected void bindContent(BaseViewHolder helper, News item) {
        if(!item.pic.contains("https://") &&! item.pic.contains("http://")){
            GlideUtils.load(mContext, ApiUtils.PICTURE_SERVER+item.pic,(ImageView) helper.getView(R.id.iv_img));
        }else {
            GlideUtils.load(mContext,item.pic,(ImageView) helper.getView(R.id.iv_img));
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
