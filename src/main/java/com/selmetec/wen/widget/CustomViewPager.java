/*
 * Makes a ViewPager's height follow its current page. onMeasure measures the child at the current
 * index and sets the pager's height from it. A page change listener requests a new layout, so the
 * height is recomputed after each selection.
 */
package com.selmetec.wen.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(@NonNull Context context) {
        this(context , null);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context , attrs);


        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 重绘当前界面，重绘重新计算高度
                requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = 0;

        // The current item number is used directly as the child index.
        View currentView = getChildAt(getCurrentItem());
        if (currentView != null) {
            // The child is measured with the pager's own specs, so its measured height is fresh
            // before measureHeight reads it.
            currentView.measure(widthMeasureSpec, heightMeasureSpec);
        }

        height = measureHeight(heightMeasureSpec, currentView  );

        setMeasuredDimension(getMeasuredWidth(), height);

    }

    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // An exact height from the parent always wins. Otherwise the child's height is used,
        // capped by the spec size under AT_MOST, and 0 when there is no child. For example,
        // AT_MOST 400 with a child of height 520 gives 400.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (view != null) {
                result = view.getMeasuredHeight();
            }

            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result , specSize);
            }
        }

        return result;
    }
}
