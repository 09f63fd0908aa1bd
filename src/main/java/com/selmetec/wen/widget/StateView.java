/*
 * Placed over a content container by inject, the overlay stays hidden until one of the show
 * methods runs. Each state view is built on first use, added as a full-size child and reused.
 * showView then makes only that child visible and puts the overlay on top. showContent hides the
 * whole overlay and leaves the state children as they were. Retry taps reach the listener set
 * through setOnRetryClickListener.
 */
package com.selmetec.wen.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Overlay laid over a content container that shows one of the loading / retry / error / empty
 * views. It starts hidden (content shown); showContent() hides it again. A tap on the retry view
 * calls the OnRetryClickListener.
 */
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private View mLoadingView;
    private View mRetryView;
    private View mErrorView;
    private View mEmptyView;
    /**
     * Read at tap time, so the listener may be set before or after the retry view is built.
     */
    private OnRetryClickListener mRetryClickListener;

    public StateView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // 盖住内容时拦截点击
        setClickable(true);
        // Starting as GONE means that inject alone does not hide the content.
        setVisibility(GONE);
    }

    /**
     * 覆盖在 Activity 的内容之上.
     */
    public static StateView inject(Activity activity) {
        // The Activity's android.R.id.content container is handed to the ViewGroup overload, so
        // the overlay follows the rule for that container's type.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return inject(content);
    }

    /**
     * FrameLayout / RelativeLayout get the overlay as their top child. A ScrollView's only child
     * is wrapped in a FrameLayout together with the overlay. Any other container is replaced in
     * its parent by a FrameLayout holding it and the overlay.
     */
    public static StateView inject(ViewGroup parent) {
        StateView stateView = new StateView(parent.getContext());
        ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A ScrollView takes only one direct child, so its existing child and the overlay share a
        // new FrameLayout that becomes its only child.
        if (parent instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) parent;
            FrameLayout wrapper = new FrameLayout(parent.getContext());
            if (scrollView.getChildCount() > 0) {
                View child = scrollView.getChildAt(0);
                ViewGroup.LayoutParams childParams = child.getLayoutParams();
                scrollView.removeView(child);
                wrapper.addView(child, childParams);
            }
            wrapper.addView(stateView, match);
            // Fill-viewport stretches the wrapper to at least the visible height, so the overlay
            // covers the view even when the content is short.
            scrollView.setFillViewport(true);
            scrollView.addView(wrapper, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (parent instanceof FrameLayout || parent instanceof RelativeLayout) {
            // These containers stack their children, so the overlay added last lies over the
            // content without moving it.
            parent.addView(stateView, match);
        } else {
            // Any other container would place the overlay as one more row or column. Instead, the
            // container is swapped for a FrameLayout holding both the container and the overlay; a
            // container without a parent cannot be swapped and throws.
            ViewGroup grandParent = (ViewGroup) parent.getParent();
            if (grandParent == null) {
                throw new IllegalStateException("StateView: the container has no parent");
            }
            int index = grandParent.indexOfChild(parent);
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            // The wrapper is inserted at the same index with the container's old params, so it
            // takes the container's place. The container itself gets match-parent params inside
            // the wrapper.
            grandParent.removeViewAt(index);
            FrameLayout wrapper = new FrameLayout(parent.getContext());
            wrapper.addView(parent, match);
            wrapper.addView(stateView, match);
            grandParent.addView(wrapper, index, params);
        }
        return stateView;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mRetryClickListener = listener;
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            LinearLayout layout = newColumn();
            ProgressBar progressBar = new ProgressBar(getContext());
            layout.addView(progressBar, new LinearLayout.LayoutParams(dp2px(40), dp2px(40)));
            layout.addView(newText("加载中..."));
            mLoadingView = addStateView(layout);
        }
        showView(mLoadingView);
    }

    public void showRetry() {
        if (mRetryView == null) {
            LinearLayout layout = newColumn();
            layout.addView(newText("网络不可用"));
            TextView retry = newText("点击重试");
            retry.setTextColor(Color.parseColor("#E8483F"));
            layout.addView(retry);
            // The whole column takes the tap, not just the retry text.
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRetryClickListener != null) {
                        mRetryClickListener.onRetryClick();
                    }
                }
            });
            mRetryView = addStateView(layout);
        }
        showView(mRetryView);
    }

    public void showError() {
        if (mErrorView == null) {
            LinearLayout layout = newColumn();
            layout.addView(newText("加载失败"));
            mErrorView = addStateView(layout);
        }
        showView(mErrorView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            LinearLayout layout = newColumn();
            layout.addView(newText("暂时没有数据"));
            mEmptyView = addStateView(layout);
        }
        showView(mEmptyView);
    }

    private void showView(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the requested view is shown; children built for other states stay attached but
            // hidden.
            child.setVisibility(child == view ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
        // Raises the overlay above siblings added to the container after inject, which would
        // otherwise draw over it.
        bringToFront();
    }

    private View addStateView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private LinearLayout newColumn() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    private TextView newText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, dp2px(8), 0, 0);
        return textView;
    }

    private int dp2px(float dp) {
        // Rounds like the other dp conversions: 40dp at density 2.75 gives 110.5, stored as 110.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
