/*
 * Backs the channel editor list, in which the item type sets both the row layout and the channel's
 * group. The expected order is title 1, my channels, title 2, then recommended channels. A tap
 * changes the channel's type and tells the listener where to move it, counting positions by that
 * order. A long press on one of my channels asks the listener to start dragging.
 */
package com.selmetec.wen.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.wen.R;
import com.selmetec.wen.entity.CustomChannel;
import com.selmetec.wen.listener.OnChannelDragListener;

import java.util.List;

/**
 * 频道编辑：标题（1、2）、我的频道（3）、推荐频道（4）。
 * 点击我的频道移到推荐的第一个，点击推荐频道移到我的频道末尾，长按我的频道开始拖动。
 * 先改条目类型再通知监听，ChannelEditActivity 用 getMyChannelSize 计算位置
 */
public class ChannelAdapter extends BaseMultiItemQuickAdapter<CustomChannel, BaseViewHolder> {
    /**
     * Without a listener, taps and long presses do nothing.
     */
    private OnChannelDragListener onChannelDragListener;

    public ChannelAdapter(List<CustomChannel> data) {
        super(data);
        // Types 1 and 2 are the two section titles and share a layout; types 3 and 4 share the
        // channel layout.
        addItemType(1, R.layout.item_channel_title);
        addItemType(2, R.layout.item_channel_title);
        addItemType(3, R.layout.item_channel);
        addItemType(4, R.layout.item_channel);
    }

    public void setOnChannelDragListener(OnChannelDragListener onChannelDragListener) {
        this.onChannelDragListener = onChannelDragListener;
    }

    /**
     * 我的频道个数
     */
    public int getMyChannelSize() {
        // Counts my channels by scanning every item, so it stays right after any move or type
        // change.
        int size = 0;
        for (CustomChannel item : mData) {
            if (item.getItemType() == 3) {
                size++;
            }
        }
        return size;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CustomChannel item) {
        if (item.getItemType() == 1 || item.getItemType() == 2) {
            helper.setText(R.id.tv_title, item.channelName);
            return;
        }
        helper.setText(R.id.tv_channel, item.channelName);
        // My channels show a remove sign and recommended ones an add sign.
        helper.setText(R.id.tv_sign, item.getItemType() == 3 ? "×" : "+");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, since the row may have moved since it was
                // bound; a negative value means the row is no longer in the adapter.
                int position = helper.getAdapterPosition();
                if (position < 0 || onChannelDragListener == null) {
                    return;
                }
                CustomChannel channel = mData.get(position);
                if (channel.getItemType() == 3) {
                    // Counted before the type changes, so myOld still includes this channel. With
                    // three of my channels, title 2 is at 4; removing this one moves it to 3, so
                    // the first recommended slot is 4, which is myOld + 1.
                    int myOld = getMyChannelSize();
                    channel.setItemType(4);
                    notifyItemChanged(position);
                    // 推荐频道的第一个：去掉本条后第二个标题在 myOld 处
                    onChannelDragListener.onMoveToOtherChannel(position, myOld + 1);
                } else {
                    // With three of my channels, taking 1 to 3, the end of that group after the
                    // move is 4, which is myOld + 1; the clicked item sits after title 2, so
                    // removing it shifts nothing before that slot.
                    int myOld = getMyChannelSize();
                    channel.setItemType(3);
                    notifyItemChanged(position);
                    // 我的频道的末尾
                    onChannelDragListener.onMoveToMyChannel(position, myOld + 1);
                }
            }
        });
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = helper.getAdapterPosition();
                // Only my channels can be dragged; returning false leaves the long press
                // unhandled.
                if (position < 0 || mData.get(position).getItemType() != 3 || onChannelDragListener == null) {
                    return false;
                }
                onChannelDragListener.onStarDrag(helper);
                return true;
            }
        });
    }
}
