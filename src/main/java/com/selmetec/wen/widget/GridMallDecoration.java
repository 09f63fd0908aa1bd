/*
 * Offsets the items after the headers as if each filled one column, numbering them from the first
 * non-header item.
 */
package com.selmetec.wen.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 商城商品网格的间距：列与列之间 columnSpace，行与行之间 rowSpace（外边缘同样留出），
 * 列表最前面的 headerCount 个头部不加间距
 */
public class GridMallDecoration extends RecyclerView.ItemDecoration {

    private final int columnSpace;
    private final int rowSpace;
    private final int headerCount;

    public GridMallDecoration(int columnSpace, int rowSpace, int headerCount) {
        this.columnSpace = columnSpace;
        this.rowSpace = rowSpace;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position < headerCount) {
            return;
        }
        int spanCount = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
        }
        int index = position - headerCount;
        // The column comes from the index alone, so span sizes from a SpanSizeLookup are never
        // consulted.
        int column = index % spanCount;
        // 每格左右间距之和相同，各列宽度一致
        outRect.left = columnSpace - column * columnSpace / spanCount;
        // Example: columnSpace 30 with 3 columns gives left/right of 30/10, 20/20 and 10/30. The
        // outer edges therefore get 30, and each inner gap gets 10 + 20 = 30.
        outRect.right = (column + 1) * columnSpace / spanCount;
        // Only the first row of items gets a top space. Every item gets one below, which also
        // serves as the gap between rows.
        outRect.top = index < spanCount ? rowSpace : 0;
        outRect.bottom = rowSpace;
    }
}
