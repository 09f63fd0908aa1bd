/*
 * Reserves space after each qualifying item and paints the divider drawable into that space.
 * getItemOffsets and onDraw both ask hasDivider, so the reserved gap and the painted line always
 * cover the same items. hasDivider reads the adapter's current count on every call. The colour
 * constructor wraps the colour in a ColorDrawable and hands it to the drawable constructor. The
 * position setters only store values, which the next offset and draw passes read.
 */
package com.selmetec.wen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider of a given size after each item: a line below the item in a vertical list, a line to
 * its right in a horizontal one. The first fromPosition items and the last endPosition items get
 * none. Margins shorten the line at its start (left / top) and end (right / bottom).
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Compared with OrientationHelper.VERTICAL; any other value is handled as horizontal.
     */
    private final int mOrientation;
    private final Drawable mDivider;
    private final int mSize;
    private final int mMarginLeft;
    private final int mMarginRight;
    /**
     * Both default to zero, so by default every item gets a divider.
     */
    private int mFromPosition;
    private int mEndPosition;

    public DividerDecoration(Context context, int orientation, int color, int size,
                             int marginLeft, int marginRight) {
        this(context, orientation, new ColorDrawable(color), size, marginLeft, marginRight);
    }

    public DividerDecoration(Context context, int orientation, Drawable divider, int size,
                             int marginLeft, int marginRight) {
        mOrientation = orientation;
        mDivider = divider;
        mSize = size;
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
    }

    /** Items before this position get no divider. */
    public void setFromPosition(int fromPosition) {
        mFromPosition = fromPosition;
    }

    /** The last endPosition items get no divider. */
    public void setEndPosition(int endPosition) {
        mEndPosition = endPosition;
    }

    /**
     * Keeps the half-open range [from, itemCount - end). Example: with 10 items, from 1 and end 2,
     * positions 1 to 7 get dividers. A view with no adapter position, or a missing adapter, gets
     * none.
     */
    private boolean hasDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return false;
        }
        return position >= mFromPosition && position < adapter.getItemCount() - mEndPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (!hasDivider(parent.getChildAdapterPosition(view), parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == OrientationHelper.VERTICAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent.getChildAdapterPosition(child), parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == OrientationHelper.VERTICAL) {
                // The child's bottom margin and current translation are added so the line sits in
                // the reserved gap and moves with the item while it animates.
                int top = child.getBottom() + params.bottomMargin
                        + Math.round(child.getTranslationY());
                mDivider.setBounds(child.getLeft() + mMarginLeft, top,
                        child.getRight() - mMarginRight, top + mSize);
            } else {
                int left = child.getRight() + params.rightMargin
                        + Math.round(child.getTranslationX());
                // In a horizontal list the two margins trim the top and bottom of the line instead
                // of its left and right.
                mDivider.setBounds(left, child.getTop() + mMarginLeft, left + mSize,
                        child.getBottom() - mMarginRight);
            }
            mDivider.draw(c);
        }
    }
}
