/*
 * Multi-type news list: getViewType() maps each News.type to a view-type id, and the provider
 * registered with that id inflates the layout and binds the row. The four providers are created
 * once, share the channel code and receive search highlight text through setHighlightText().
 */
package com.selmetec.wen.adapter.news;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.selmetec.model.bean.News;

import java.util.List;

public class NewsAdapter extends MultipleItemRvAdapter<News, BaseViewHolder> {

    /**
     * Each id must equal one provider's viewType(); getViewType() returns it and the delegate uses
     * it to pick the provider.
     */
    public static final int TEXT_NEWS = 100;            //文字新闻
    public static final int CENTER_SINGLE_PIC_NEWS = 200;   //标题 + 中图
    public static final int RIGHT_PIC_VIDEO_NEWS = 300;      //标题 + 右图 (+ 右下角视频标记) video
    public static final int THREE_PICS_NEWS = 400;           //标题 + 3张图

    private TextNewsItemProvider textNewsItemProvider;
    private CenterPicNewsItemProvider centerPicNewsItemProvider;
    private RightPicNewsItemProvider rightPicNewsItemProvider;
    private ThreePicNewsItemProvider threePicNewsItemProvider;

    //频道信息
    private String mChannelCode;

    public NewsAdapter(String channelCode, @Nullable List<News> data) {
        super(data);
        this.mChannelCode = channelCode;
        // mChannelCode is assigned first because finishInitialize() leads to
        // registerItemProvider(), which passes it to every provider.
        finishInitialize();
    }

    /**
     * 设置要高亮的文字
     * @param highlightText
     */
    public void setHighlightText(String highlightText){
        // Rows already on screen keep their old title colouring until bound again, since providers
        // read the text only in convert().
        textNewsItemProvider.setHighLightText(highlightText);
        centerPicNewsItemProvider.setHighLightText(highlightText);
        rightPicNewsItemProvider.setHighLightText(highlightText);
        threePicNewsItemProvider.setHighLightText(highlightText);
    }


    @Override
    protected int getViewType(News news) {
       // Types 0, 1 and 2 map directly; every other value, negatives included, falls to the
       // three-picture layout.
       if(news.type==0){
            return TEXT_NEWS;
        }else if(news.type==1){
            return RIGHT_PIC_VIDEO_NEWS;
        }else if(news.type==2){
            return CENTER_SINGLE_PIC_NEWS;
        }else{
            return THREE_PICS_NEWS;
        }
    }

    @Override
    public void registerItemProvider() {

        textNewsItemProvider = new TextNewsItemProvider(mChannelCode);
        centerPicNewsItemProvider = new CenterPicNewsItemProvider(mChannelCode);
        rightPicNewsItemProvider = new RightPicNewsItemProvider(mChannelCode);
        threePicNewsItemProvider = new ThreePicNewsItemProvider(mChannelCode);

        mProviderDelegate.registerProvider(textNewsItemProvider);
        mProviderDelegate.registerProvider(centerPicNewsItemProvider);
        mProviderDelegate.registerProvider(rightPicNewsItemProvider);
        mProviderDelegate.registerProvider(threePicNewsItemProvider);

    }
}
