/*
 * A FrameLayout that shows the contents of the view_white layout, which it inflates into itself
 * whether it is built from code or from XML.
 */
package com.selmetec.wen.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.selmetec.wen.R;

public class BlankView extends FrameLayout {
    public BlankView(@NonNull Context context) {
        this(context, null);
    }

    public BlankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlankView(@NonNull Context context, @Nullable AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the inflated root as a child of this view, so no separate addView
        // is needed.
        LayoutInflater.from(context).inflate(R.layout.view_white, this, true);
    }
}
