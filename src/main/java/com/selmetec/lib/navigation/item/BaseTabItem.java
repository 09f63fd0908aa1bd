/*
 * Abstract tab view that PageNavigationView lays out with weight 1 each. Subclasses decide how the
 * checked state and the title look. On each valid selection setChecked is called on every item,
 * with true for only the selected one.
 */
package com.selmetec.lib.navigation.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 底部导航的一个选项，选中状态由 PageNavigationView 设置
 */
public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(@NonNull Context context) {
        this(context, null);
    }

    public BaseTabItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTabItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置选中状态
     */
    public abstract void setChecked(boolean checked);

    /**
     * 选项的标题
     */
    public abstract String getTitle();
}
