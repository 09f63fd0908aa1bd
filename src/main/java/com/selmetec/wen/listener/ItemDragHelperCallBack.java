/*
 * An ItemTouchHelper callback that lets only rows of view type 3 be dragged. Each move it accepts
 * is passed, as two adapter positions, to the channel listener.
 */
package com.selmetec.wen.listener;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 频道拖动：只在我的频道（类型 3）之间移动，不能滑动删除，拖动由长按手动开始
 */
public class ItemDragHelperCallBack extends ItemTouchHelper.Callback {
    private OnChannelListener listener;

    public ItemDragHelperCallBack(OnChannelListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getItemViewType() != 3) {
            // Zero drag and swipe flags keep every other row type in place.
            return makeMovementFlags(0, 0);
        }
        // Four directions let a row move sideways as well as up and down; swipe flags stay 0.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // A target of another type is refused, so a dragged channel cannot land among titles or
        // recommended channels.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        if (listener != null) {
            // Positions are read when the move happens, so the listener has to move its data each
            // time for later moves to see the updated positions.
            listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    /**
     * Never invoked while swiping is disabled.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // False so that touches never start a drag on their own; a drag begins only when code
        // calls startDrag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
