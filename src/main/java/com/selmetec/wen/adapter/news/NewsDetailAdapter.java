/*
 * Binds each Comment into a row: avatar, nickname, content, optional location, time, reply and
 * like counts, a like icon showing the user's state, and a block listing replies. Like and comment
 * taps are registered as child clicks for the adapter's listener.
 */
package com.selmetec.wen.adapter.news;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.lib.util.ListUtils;
import com.selmetec.model.bean.Comment;
import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;
import com.selmetec.wen.util.TimeUtils;

import java.util.List;

public class NewsDetailAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    private Context context;
    /**
     * Both like icons are loaded once in the constructor and shared by all rows; icon1 is ic_like,
     * icon2 ic_like_light.
     */
    private Drawable icon1;
    private Drawable icon2;

    public NewsDetailAdapter(Context context, int layoutResId, @Nullable List<Comment> data) {
        super(layoutResId, data);
        this.context = context;
        icon1 = context.getResources().getDrawable(R.mipmap.ic_like);
        icon2 = context.getResources().getDrawable(R.mipmap.ic_like_light);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {

        TextView view = helper.getView(R.id.tv_like);
        // An empty avatar URL falls back to the bundled default photo; otherwise the image is
        // loaded rounded.
        if(TextUtils.isEmpty(item.getHeaderUrl())){
            helper.setImageResource(R.id.iv_photo,R.mipmap.ic_default_photo_small);
        }else {
            GlideUtils.loadRound(context, item.getHeaderUrl(),(ImageView) helper.getView(R.id.iv_photo));
        }
        helper.setText(R.id.tv_name,item.getNickname());
        helper.setText(R.id.tv_content,item.getContent());
        // An empty location hides the location view, which a previous bind may have shown.
        if(!TextUtils.isEmpty(item.getLocation())){
            helper.setVisible(R.id.tv_location,true);
            helper.setText(R.id.tv_location,item.getLocation());
        }else {
            helper.getView(R.id.tv_location).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_date,TimeUtils.getShortTime(item.getCreateDatetime()));
        helper.setText(R.id.tv_comment,String.valueOf(item.getReplyCount()));
        view.setText(String.valueOf(item.getFavourCount()));
        // Only the exact string "0" counts as not liked; any other value, null included, shows
        // icon2. The tag keeps the same state as a Boolean on the like view.
        if("0".equals(item.getLike())){
            view.setTag(false);
            view.setCompoundDrawablesWithIntrinsicBounds(icon1, null, null, null);
        }else {
            view.setTag(true);
            view.setCompoundDrawablesWithIntrinsicBounds(icon2, null, null, null);
        }
        // With no replies the reply view is hidden, so a row reused from a comment with replies
        // shows none.
        if(ListUtils.isEmpty(item.getReplyList())){
            helper.getView(R.id.tv_reply).setVisibility(View.GONE);
        }else {
            helper.setVisible(R.id.tv_reply,true);
            helper.setText(R.id.tv_reply,transformer(item.getReplyList()));
        }

        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.tv_comment);
    }


    /**
     * Joins replies as "nickname：content" lines and strips the final newline, e.g. two replies
     * give "A：x\nB：y"; an empty or null list returns null, though convert() calls it only with a
     * non-empty one.
     */
    private String transformer( List<Comment.Reply> data){
        if(ListUtils.isEmpty(data))return null;
        StringBuilder sb = new StringBuilder();
        for(Comment.Reply model:data){
            sb.append(model.getNickname());
            sb.append("：");
            sb.append(model.getReplyContent());
            sb.append("\n");
        }
        String s = sb.toString();
        return s.substring(0,s.length()-1);
    }
}
