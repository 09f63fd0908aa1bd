/*
 * Renders news whose type is 0 as a text-only row: the base class binds title, author and time,
 * and bindContent() adds nothing.
 */
package com.selmetec.wen.adapter.news;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.News;
import com.selmetec.wen.R;

class TextNewsItemProvider extends BaseNewsItemProvider {

    private String mHighLightText;

    public TextNewsItemProvider(String channelCode) {
        super(channelCode);
    }

    @Override
    public int viewType() {
        return NewsAdapter.TEXT_NEWS;
    }

    @Override
    public int layout() {
        return R.layout.item_news_text;
    }

    /**
     * No images to bind; all visible content comes from BaseNewsItemProvider.convert().
     */
    @Override
    protected void bindContent(BaseViewHolder helper, News item) {

    }

    public void setHighLightText(String mHighLightText) {
        this.mHighLightText = mHighLightText;
    }

    @Override
    public String getHighLightText() {
        return mHighLightText;
    }
}
