/*
 * Renders news of type 3, or any type outside 0 to 2, as a title above three images from pic, pic2
 * and pic3. Each image is resolved separately, so one item may mix server-relative paths and full
 * URLs.
 */
package com.selmetec.wen.adapter.news;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.News;
import com.selmetec.model.util.ApiUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;

class ThreePicNewsItemProvider extends BaseNewsItemProvider {

    /**
     * Highlight term pushed in by NewsAdapter.setHighlightText() and read back through
     * getHighLightText() on each bind.
     */
    private String mHighLightText;

    public ThreePicNewsItemProvider(String channelCode) {
        super(channelCode);
    }

    @Override
    public int viewType() {
        return NewsAdapter.THREE_PICS_NEWS;
    }

    @Override
    public int layout() {
        return R.layout.item_news_three_pic;
    }

    @Override
    protected void bindContent(BaseViewHolder helper, News item) {
        // Logs a marker on every bind; composed URLs are logged only for the second and third
        // images, and only when relative.
        MyLog.log("----------------------三张图片---------------------------------");
       if(!item.pic.contains("https://") && !item.pic.contains(("http://"))){
           GlideUtils.load(mContext, ApiUtils.PICTURE_SERVER+item.pic,(ImageView) helper.getView(R.id.iv_img1));
       }else {
           GlideUtils.load(mContext, item.pic,(ImageView) helper.getView(R.id.iv_img1));
       }

       if(!item.pic2.contains("https://") && !item.pic2.contains(("http://"))) {
           GlideUtils.load(mContext, ApiUtils.PICTURE_SERVER + item.pic2, (ImageView) helper.getView(R.id.iv_img2));
           MyLog.log(ApiUtils.PICTURE_SERVER+item.pic2);
       }else {
           GlideUtils.load(mContext,item.pic2,(ImageView) helper.getView(R.id.iv_img2));
       }
       if(!item.pic3.contains("https://")&& !item.pic3.contains(("http://"))){
           GlideUtils.load(mContext, ApiUtils.PICTURE_SERVER+item.pic3,(ImageView) helper.getView(R.id.iv_img3));
           MyLog.log(ApiUtils.PICTURE_SERVER+item.pic3);
       }else {
           GlideUtils.load(mContext,item.pic3,(ImageView) helper.getView(R.id.iv_img3));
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
