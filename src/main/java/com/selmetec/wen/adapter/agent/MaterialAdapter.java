/*
 * Binds each News item into a material card: author, a TimeUtils short time with "发布" appended,
 * description, a rounded header image and a rounded main image, plus share and download buttons.
 * Taps on those two buttons are registered as child clicks, so the adapter's listener decides what
 * happens.
 */
package com.selmetec.wen.adapter.agent;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.News;
import com.selmetec.model.util.ApiUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;
import com.selmetec.wen.util.TimeUtils;

import java.util.List;

public class MaterialAdapter extends BaseQuickAdapter<News,BaseViewHolder> {

    private Context context;

    public MaterialAdapter(Context context, int layoutResId, @Nullable List<News> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, News item) {
        helper.setText(R.id.tv_author,item.author);
        helper.setText(R.id.tv_date, TimeUtils.getShortTime(item.publishDate)+"发布");
        helper.setText(R.id.tv_desc,item.descp);
        // The header image is loaded only for a non-empty pic; otherwise the view is cleared.
        if(!TextUtils.isEmpty(item.pic)){
            GlideUtils.loadRound(context, ApiUtils.PICTURE_SERVER+item.pic,(ImageView) helper.getView(R.id.iv_header));
        } else {
            ((ImageView) helper.getView(R.id.iv_header)).setImageDrawable(null);
        }
        // The main image comes from pic3, not pic, and is loaded on every bind as
        // ApiUtils.PICTURE_SERVER plus the stored value.
        GlideUtils.loadRound(context,ApiUtils.PICTURE_SERVER+item.pic3,(ImageView) helper.getView(R.id.iv_material));
        helper.setText(R.id.tv_share,"分享");
        helper.setText(R.id.tv_download,"下载");
        // Registering both ids routes their taps to the adapter's item-child click listener, which
        // can tell share from download by view id.
        helper.addOnClickListener(R.id.tv_share);
        helper.addOnClickListener(R.id.tv_download);
    }
}
