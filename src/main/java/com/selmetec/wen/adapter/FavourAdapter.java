/*
 * Lists favourites and browsing history rows with title, author, a short time and an image, on an
 * adapter base that supports swipe-to-delete. The time field may be a timestamp or an already
 * formatted date, and both end up in the same short form.
 */
package com.selmetec.wen.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.News;
import com.selmetec.wen.R;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.util.GlideUtils;
import com.selmetec.wen.util.TimeUtils;

import java.util.List;

/**
 * 收藏和浏览记录的列表：标题、作者、时间和右侧图片，可以侧滑删除
 */
public class FavourAdapter extends BaseItemDraggableAdapter<News, BaseViewHolder> {

    private Context context;

    public FavourAdapter(Context context, int layoutResId, List<News> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, News item) {
        // Starts as the raw value, so a non-numeric date is passed through to getShortTime
        // unchanged.
        String time = item.publishDate;
        try {
            // 收藏记录的时间是时间戳
            time = TimeUtils.timestamp2string(Long.parseLong(item.publishDate));
        } catch (Exception e) {
        }
        // When the date is null, parseLong throws, time stays null, and the row shows empty text.
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_author, item.author)
                .setText(R.id.tv_time, time == null ? "" : TimeUtils.getShortTime(time));
        // The picture address goes through AppUtils.transformPicUrl before loading, not straight
        // to Glide.
        GlideUtils.load(context, AppUtils.transformPicUrl(item.pic), (ImageView) helper.getView(R.id.iv_img));
    }
}
