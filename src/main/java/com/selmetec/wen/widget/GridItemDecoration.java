/*
 * Computes per-cell offsets from the grid's span index, span size and row index. When the layout
 * manager isn't a GridLayoutManager, it falls back to a one-column list.
 */
package com.selmetec.wen.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the cells of a grid (none at the outer edges). Full-span rows, such as
 * headers, get no side spacing.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public GridItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
            spanCount = gridManager.getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            // 第一行以下加上间距
            outRect.top = lookup.getSpanGroupIndex(position, spanCount) > 0 ? mSpace : 0;
        } else {
            // Without a grid, every item after the first is treated as a new row.
            outRect.top = position > 0 ? mSpace : 0;
        }
        // Full-width items get no side offsets. For other cells, left grows and right shrinks with
        // the column, so every cell loses the same width and each inner gap adds up to the space.
        // Example: space 30 with 3 columns gives left/right of 0/20, 10/10 and 20/0.
        if (spanSize >= spanCount) {
            outRect.left = 0;
            outRect.right = 0;
        } else {
            // 每列分到相同的左右间距
            outRect.left = spanIndex * mSpace / spanCount;
            outRect.right = mSpace - (spanIndex + spanSize) * mSpace / spanCount;
        }
    }
}
