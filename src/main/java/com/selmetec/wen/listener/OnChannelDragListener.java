/*
 * Adds a drag-start callback, taking the item's holder, to the channel callbacks.
 */
package com.selmetec.wen.listener;

import com.chad.library.adapter.base.BaseViewHolder;

public interface OnChannelDragListener extends OnChannelListener {
    void onStarDrag(BaseViewHolder holder);
}
