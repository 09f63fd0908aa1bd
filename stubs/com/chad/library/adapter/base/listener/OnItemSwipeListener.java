/*
 * Small working replacement for BaseRecyclerViewAdapterHelper 2.x (not served in a form that fits
 * this code): told about a row of a BaseItemDraggableAdapter being swiped away. Positions are data
 * indexes (header left out).
 */
package com.chad.library.adapter.base.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

public interface OnItemSwipeListener {

    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * The swipe gesture is over (the row came back, or it was swiped out and removed).
     */
    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * The row was swiped out. It is still in the adapter's data at pos while this runs; the
     * adapter removes it right after.
     */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
