/*
 * Builds, in code, a fixed-height placeholder row: full width, 200dp tall, with centred text.
 */
package com.selmetec.wen.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Empty state for a list adapter: a centred grey "no data" text.
 */
public class EmptyView extends FrameLayout {

    public EmptyView(@NonNull Context context) {
        super(context);
        // Converts 200dp to pixels with rounding: at density 2.0 this gives 400.5, truncated to
        // 400.
        int height = (int) (200 * getResources().getDisplayMetrics().density + 0.5f);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        TextView textView = new TextView(context);
        textView.setText("暂时没有数据");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#999999"));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }
}
