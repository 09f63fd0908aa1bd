/*
 * Binds each template record to a grid or list row: the demo picture, the name and a use-count
 * label. The type string passed at construction picks how the picture loads. The values "5" and
 * "6" each load with their own placeholder drawable. Any other type, including null, uses the
 * width-and-height loader with no placeholder.
 */
package com.selmetec.wen.adapter.ad;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.AdTemplate;
import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;

import java.util.List;

public class AdTemplateAdapter extends BaseQuickAdapter<AdTemplate, BaseViewHolder> {

    private Context context;
    private String type;

    public AdTemplateAdapter(Context context, int layoutResId, @Nullable List<AdTemplate> datas, String type) {
        super(layoutResId, datas);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdTemplate item) {
        // The constant is on the left of equals, so a null type falls through to the last branch
        // instead of throwing.
        if ("5".equals(type)) {
            GlideUtils.load(context, item.getAdDemoPicUrl(), (ImageView) helper.getView(R.id.iv_img), R.drawable.bg_template_60);
        } else if ("6".equals(type)) {
            GlideUtils.load(context, item.getAdDemoPicUrl(), (ImageView) helper.getView(R.id.iv_img), R.drawable.bg_template_120);
        } else {
            GlideUtils.loadWidthAndHeight(context, item.getAdDemoPicUrl(), (ImageView) helper.getView(R.id.iv_img));
        }
        helper.setText(R.id.tv_title, item.getName());
        // Built by string concatenation, so a null use count shows as the text "null" after the
        // label.
        helper.setText(R.id.tv_used, "使用次数:" + item.getUseTime());
    }
}
