/*
 * Gives layouts a Tencent X5 WebView subclass that adds nothing but the context and attribute-set
 * constructors.
 */
package com.selmetec.wen.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 布局里使用的 X5 WebView
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
