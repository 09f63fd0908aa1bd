package com.selmetec.wen.widget;

import android.content.Context;

/**
 * Colour line divider for plain RecyclerViews (same drawing as {@link DividerDecoration}).
 */
public class CustomDecoration extends DividerDecoration {

    public CustomDecoration(Context context, int orientation, int color, int size,
                            int marginLeft, int marginRight) {
        super(context, orientation, color, size, marginLeft, marginRight);
    }
}
