/*
 * Shows the visitor records of an article: the title, the time of the click, the visitor's area
 * and the mobile number, each under a fixed label.
 */
package com.selmetec.wen.adapter.ad;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.ArticleDetail;
import com.selmetec.wen.R;
import com.selmetec.wen.util.TimeUtils;

import java.util.List;
import java.util.Locale;

public class AdDetailAdapter extends BaseQuickAdapter<ArticleDetail.ArticleItem, BaseViewHolder> {

    public AdDetailAdapter(int layoutResId, @Nullable List<ArticleDetail.ArticleItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleDetail.ArticleItem item) {
        // The view time is a timestamp turned into display text by TimeUtils.timestamp2string.
        // Area and mobile are inserted as they are, so a null value prints as null through %s.
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_time,String.format(Locale.getDefault(),"点击时间：%s",TimeUtils.timestamp2string(item.getViewDatetime())))
                .setText(R.id.tv_address,String.format(Locale.getDefault(),"地区：%s",item.getUserArea()))
                .setText(R.id.tv_phone,String.format(Locale.getDefault(),"手机：%s",item.getUserMobile()));
    }
}
