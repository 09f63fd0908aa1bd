/*
 * Shared binding for every news row type: convert() writes the cleaned title, highlighting the
 * first match of a search term, then author and short time, and finally hands off to bindContent()
 * for type-specific images. Subclasses supply the layout, the view type, the image binding and the
 * current highlight text.
 */
package com.selmetec.wen.adapter.news;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.selmetec.model.bean.News;
import com.selmetec.wen.R;
import com.selmetec.wen.util.TimeUtils;

public abstract class BaseNewsItemProvider extends BaseItemProvider<News, BaseViewHolder> {

    private String mChannelCode;
    private String mHighLightText;

    public BaseNewsItemProvider(String channelCode){
        this.mChannelCode = channelCode;
    }

    @Override
    public void convert(BaseViewHolder helper, News item, int position) {
        // An empty title is shown blank; author, time and content are still set for that row.
        String text = "";
        if(!TextUtils.isEmpty(item.title)){
            // Undoes double-escaped entities in titles, e.g. "&amp;quot;" becomes a double quote.
            text=item.title.replaceAll("&amp;quot;","\"").replaceAll("&amp;#39;","'").replaceAll("&amp;amp;","&");
        }
        // The highlight is read afresh on each bind, so a new term reaches a row only when it is
        // rebound; only the first occurrence is coloured #D0021B, e.g. "ab" in "xabab" spans
        // indices 1 to 3.
        mHighLightText = getHighLightText();
        if(!TextUtils.isEmpty(mHighLightText)){
            int index = text.indexOf(mHighLightText);
            if(index>-1){
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#D0021B")),index,index+mHighLightText.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_title,spannableString);
            }else {
                helper.setText(R.id.tv_title,text);
            }
        }else {
            helper.setText(R.id.tv_title,text);
        }

        helper.setText(R.id.tv_author, item.author).setText(R.id.tv_time,TimeUtils.getShortTime(item.publishDate));
        bindContent(helper, item);
    }

    /**
     * Called last in convert(), after the shared text fields are set.
     */
    protected abstract void bindContent(BaseViewHolder helper, News item);

    public abstract String getHighLightText();

}
