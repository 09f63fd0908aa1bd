/*
 * Binds news items as course rows: the pic field is the cover image, title is the title, and pic2
 * holds the view count shown with the word for "views" after it.
 */
package com.selmetec.wen.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.News;
import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;

import java.util.List;

/**
 * desc: 课程列表：封面、标题、观看次数（pic2）
 */
public class CourseAdapter extends BaseQuickAdapter<News, BaseViewHolder> {
    /**
     * Context passed to GlideUtils to load the cover images.
     */
    private Context context;

    public CourseAdapter(Context context, int layoutResId, @Nullable List<News> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, News item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_view, item.pic2 + "观看");
        GlideUtils.load(context, item.pic, (ImageView) helper.getView(R.id.iv_img));
    }
}
