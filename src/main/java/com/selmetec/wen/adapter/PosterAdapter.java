/*
 * Binds each AdTemplate to a row. GlideUtils loads the demo picture URL into iv_img using the
 * stored context, and the template name goes into tv_title.
 */
package com.selmetec.wen.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.AdTemplate;
import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;

import java.util.List;

/**
 * 海报模板：缩略图和名称。
 */
public class PosterAdapter extends BaseQuickAdapter<AdTemplate, BaseViewHolder> {
    /**
     * The context handed to GlideUtils on every bind.
     */
    private Context context;

    public PosterAdapter(Context context, int layoutResId, @Nullable List<AdTemplate> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdTemplate item) {
        GlideUtils.load(context, item.getAdDemoPicUrl(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getName());
    }
}
