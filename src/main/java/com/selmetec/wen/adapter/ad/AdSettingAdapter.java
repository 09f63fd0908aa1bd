/*
 * Renders ad settings in a list whose rows can be dragged through the draggable base adapter,
 * showing each ad's title, target link, image and placement. Four hide flags, all false by
 * default, let the host reuse one row layout on different screens by removing the delete, edit,
 * preview and placement views. The flags are read only while binding, so a change affects a row
 * only once it is rebound.
 */
package com.selmetec.wen.adapter.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.AdSettingData;
import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;

import java.util.List;
import java.util.Locale;

/**
 * desc: 广告设置适配器
 */
public class AdSettingAdapter extends BaseItemDraggableAdapter<AdSettingData.Content.AdBean, BaseViewHolder> {

    private Context context;

    public void setHidePicView(boolean hidePicView) {
        this.hidePicView = hidePicView;
    }

    private boolean hidePicView;

    public void setHideDeleteView(boolean hideDeleteView) {
        this.hideDeleteView = hideDeleteView;
    }

    private boolean hideDeleteView;

    public void setHideEditView(boolean hideEditView) {
        this.hideEditView = hideEditView;
    }

    private boolean hideEditView;

    public void setHidePositionView(boolean hidePositionView) {
        this.hidePositionView = hidePositionView;
    }

    private boolean hidePositionView;

    public AdSettingAdapter(Context context, int layoutResId, List<AdSettingData.Content.AdBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdSettingData.Content.AdBean item) {
        helper.setText(R.id.tv_ad_title,String.format(Locale.getDefault(),"广告标题：%s",item.getName()));
        // A null or empty link shows the label with a blank value rather than the text null.
        helper.setText(R.id.tv_ad_link,String.format(Locale.getDefault(),"跳转地址：%s", TextUtils.isEmpty(item.getGoToUrl())? "" : item.getGoToUrl()));
        // The getOssurl value is loaded as it is through GlideUtils, using the context from the
        // constructor.
        GlideUtils.load(context, item.getOssurl(), (ImageView) helper.getView(R.id.iv_img));
        // Setting the visible and gone states on every bind lets a flag change take effect on
        // rebind. GONE also removes the view from the layout.
        helper.getView(R.id.iv_delete).setVisibility(hideDeleteView ? View.GONE : View.VISIBLE);
        helper.getView(R.id.bt_edit).setVisibility(hideEditView ? View.GONE : View.VISIBLE);
        helper.getView(R.id.tv_view).setVisibility(hidePicView ? View.GONE : View.VISIBLE);

        if(hidePositionView){
            helper.getView(R.id.tv_ad_position).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.tv_ad_position).setVisibility(View.VISIBLE);
            // Style codes 1 to 4 map to the tiled, centered, left and right placement labels.
            switch (item.getStyle()) {
                case 1:
                    helper.setText(R.id.tv_ad_position, String.format(Locale.getDefault(), "位置：%s", "平铺"));
                    break;
                case 2:
                    helper.setText(R.id.tv_ad_position, String.format(Locale.getDefault(), "位置：%s", "居中"));
                    break;
                case 3:
                    helper.setText(R.id.tv_ad_position, String.format(Locale.getDefault(), "位置：%s", "居左"));
                    break;
                case 4:
                    helper.setText(R.id.tv_ad_position, String.format(Locale.getDefault(), "位置：%s", "居右"));
                    break;
                // Any other style, including 0, falls back to the centered label, the same as
                // style 2.
                default:
                    helper.setText(R.id.tv_ad_position, String.format(Locale.getDefault(), "位置：%s", "居中"));
                    break;
            }
        }

        // Delete, edit and preview taps go to the item-child click listener. A view hidden with
        // GONE receives no taps.
        helper.addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.bt_edit)
                .addOnClickListener(R.id.tv_view);
    }
}
