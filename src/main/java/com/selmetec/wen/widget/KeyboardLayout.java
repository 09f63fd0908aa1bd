/*
 * Listens for global layouts while attached, and on each one compares the root view's height with
 * the bottom of the visible window frame. A gap larger than a quarter of that height counts as an
 * open keyboard. The listener hears only about changes in open state or, while the keyboard is
 * open, in its height.
 */
package com.selmetec.wen.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * FrameLayout that tells its listener when the soft keyboard opens or closes, judged from how
 * much of the window the visible frame leaves uncovered at the bottom.
 */
public class KeyboardLayout extends FrameLayout {

    public interface KeyboardLayoutListener {
        void onKeyboardStateChanged(boolean isShow, int keyboardHeight);
    }

    // 超过屏幕高度的 1/4 才算键盘
    private static final float KEYBOARD_MIN_RATIO = 0.25f;

    private KeyboardLayoutListener mListener;
    private boolean mKeyboardShown;
    private int mKeyboardHeight;
    private final Rect mFrame = new Rect();

    /**
     * Held in a field so the same instance can be removed on detach.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    checkKeyboard();
                }
            };

    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardListener(KeyboardLayoutListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        super.onDetachedFromWindow();
    }

    private void checkKeyboard() {
        getWindowVisibleDisplayFrame(mFrame);
        int screenHeight = getRootView().getHeight();
        // Skipped until the root has a height, because the ratio test needs a real value.
        if (screenHeight <= 0) {
            return;
        }
        int heightDiff = screenHeight - mFrame.bottom;
        // Example: a 2000px root with frame bottom 1200 leaves 800, which is more than 500, so the
        // keyboard is open with height 800. A frame bottom of 1900 leaves 100 and counts as
        // closed.
        boolean shown = heightDiff > screenHeight * KEYBOARD_MIN_RATIO;
        if (shown != mKeyboardShown || (shown && heightDiff != mKeyboardHeight)) {
            mKeyboardShown = shown;
            // Height is reported as 0 when closed. Since the fields start as closed with height 0,
            // a first closed layout reports nothing.
            mKeyboardHeight = shown ? heightDiff : 0;
            if (mListener != null) {
                mListener.onKeyboardStateChanged(shown, mKeyboardHeight);
            }
        }
    }
}
