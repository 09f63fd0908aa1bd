/*
 * Adds list helpers to network activities: a back-to-top button that hides when the first item
 * shows, and scrolling a chosen position to the top of a RecyclerView. A target beyond the visible
 * items takes two scrolls, linked by a flag that the scroll listener checks.
 */
package com.selmetec.wen.view.base;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 带列表的 Activity：回到顶部按钮与滚动到指定位置
 */
public abstract class BaseRecyclerViewActivity extends BaseNetActivity {

    /**
     * Set when a second scroll is pending; the listener clears it before running that scroll.
     */
    private boolean mShouldScroll;
    /**
     * The position that the pending second scroll should bring to the top.
     */
    private int mToPosition;

    /**
     * 停止滚动时，第一项可见则隐藏回到顶部按钮；topButton 可为 null
     */
    protected void setupScrollListener(final RecyclerView recyclerView, @Nullable final View topButton) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                // Runs the pending second scroll on the next scroll state change after the first
                // scroll has started.
                if (mShouldScroll) {
                    mShouldScroll = false;
                    scrollToPosition(view, mToPosition);
                }
                if (topButton != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The first attached child is the top visible row, so a layout position of 0
                    // means the list is at its start.
                    int position = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                    topButton.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * 使 position 滚动到顶部，目标在可见范围以下时分两次滚动
     */
    protected void scrollToPosition(RecyclerView recyclerView, int position) {
        // Both bounds come from the attached children, so the list must have at least one child.
        int firstPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // Targets above the visible range are scrolled into view by smoothScrollToPosition.
        if (position < firstPosition) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastPosition) {
            // Example: with rows 3 to 8 visible and position 5, index is 2, and scrolling by that
            // child's top moves row 5 to the top.
            int index = position - firstPosition;
            if (index >= 0 && index < recyclerView.getChildCount()) {
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(index).getTop());
            }
        } else {
            // Example: with rows 3 to 8 visible and position 12, this first brings row 12 into
            // view, then the flagged second call finds it in range and scrolls it to the top.
            recyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }
}
