/*
 * Binds each NewsItem into an editing row: an optional image scaled to a maximum width, optional
 * text with an edit button, and delete and add buttons, all three buttons reporting taps as child
 * clicks.
 */
package com.selmetec.wen.adapter.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.NewsItem;
import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;

public class NewsEditAdapter extends BaseQuickAdapter<NewsItem,BaseViewHolder> {

    private Context context;
    private int maxWidth;

    public NewsEditAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
        // Maximum image width in pixels, read from the qb_px_300 dimension resource.
        maxWidth = context.getResources().getDimensionPixelOffset(R.dimen.qb_px_300);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {
        // The holder is kept out of recycling, so a view set to GONE for one item is not reused
        // for another.
        helper.setIsRecyclable(false);
       if(TextUtils.isEmpty(item.getImg())){
           helper.getView(R.id.iv_img).setVisibility(View.GONE);
       }else {
           GlideUtils.loadFitWidth(context,item.getImg(),(ImageView) helper.getView(R.id.iv_img),maxWidth);
       }
       // Text and edit button are hidden only when the text is empty and the item is not a text
       // item; a text item with empty text still gets its edit button.
       if(TextUtils.isEmpty(item.getText())&& !item.isTextNews()){
           helper.getView(R.id.tv_text).setVisibility(View.GONE);
           helper.getView(R.id.bt_edit).setVisibility(View.GONE);
       }else {
           helper.setText(R.id.tv_text,item.getText());
           helper.getView(R.id.bt_edit).setVisibility(View.VISIBLE);
       }

        helper.addOnClickListener(R.id.bt_edit);
        helper.addOnClickListener(R.id.bt_delete);
        helper.addOnClickListener(R.id.bt_add);
    }
}
