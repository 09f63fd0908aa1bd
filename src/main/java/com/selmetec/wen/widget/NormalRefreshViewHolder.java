/*
 * Supplies the header and footer views that a RefreshViewHolder asks for, building each one lazily
 * on first request and then caching it. The state callbacks route through showHeader, which sets
 * the status text and shows the progress bar only while refreshing. showHeader does nothing until
 * the header exists. Sizes are converted from dp using the inherited context.
 */
package com.selmetec.wen.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmetec.lib.refresh.RefreshViewHolder;

/**
 * Plain refresh header: a small progress bar (only while refreshing) beside a status text, and a
 * "loading" footer for load-more. Views are built in code.
 */
public class NormalRefreshViewHolder extends RefreshViewHolder {

    private static final int HEADER_HEIGHT_DP = 50;
    private static final String LOADING_MORE_TEXT = "加载中...";

    /**
     * These texts are read when a state change happens; setting one does not redraw the text
     * already on screen.
     */
    private String mPullDownRefreshText = "下拉刷新";
    private String mReleaseRefreshText = "释放更新";
    private String mRefreshingText = "加载中...";

    private LinearLayout mHeaderView;
    private TextView mHeaderStatusTv;
    private ProgressBar mHeaderProgress;
    private LinearLayout mFooterView;
    /**
     * Stored so that views built later also pick it up; setRefreshViewBackgroundColorRes repaints
     * views that already exist.
     */
    private int mBackgroundColor = Color.TRANSPARENT;

    public NormalRefreshViewHolder(Context context, boolean loadingMoreEnabled) {
        super(context, loadingMoreEnabled);
    }

    public void setRefreshViewBackgroundColorRes(@ColorRes int colorRes) {
        mBackgroundColor = ContextCompat.getColor(mContext, colorRes);
        if (mHeaderView != null) {
            mHeaderView.setBackgroundColor(mBackgroundColor);
        }
        if (mFooterView != null) {
            mFooterView.setBackgroundColor(mBackgroundColor);
        }
    }

    public void setPullDownRefreshText(String text) {
        mPullDownRefreshText = text;
    }

    public void setReleaseRefreshText(String text) {
        mReleaseRefreshText = text;
    }

    public void setRefreshingText(String text) {
        mRefreshingText = text;
    }

    @Override
    public View getRefreshHeaderView() {
        if (mHeaderView == null) {
            mHeaderView = newRow();
            mHeaderProgress = newProgress();
            // The header starts with the pull-down text and a hidden progress bar, which matches
            // the idle state.
            mHeaderStatusTv = newText(mPullDownRefreshText);
            mHeaderView.addView(mHeaderProgress);
            mHeaderView.addView(mHeaderStatusTv);
        }
        return mHeaderView;
    }

    @Override
    public int getRefreshHeaderViewHeight() {
        // Fixed at 50dp rather than measured from the view: at density 3.0 this is 150.5,
        // truncated to 150.
        return dp2px(HEADER_HEIGHT_DP);
    }

    @Override
    public View getLoadMoreFooterView() {
        if (mFooterView == null) {
            mFooterView = newRow();
            // Uses a minimum height rather than fixed layout params, so the footer can grow taller
            // if its content needs it.
            mFooterView.setMinimumHeight(dp2px(HEADER_HEIGHT_DP));
            ProgressBar footerProgress = newProgress();
            // The footer's bar is made visible once and the load-more callbacks are empty, so the
            // footer always shows the spinner and the loading text.
            footerProgress.setVisibility(View.VISIBLE);
            mFooterView.addView(footerProgress);
            mFooterView.addView(newText(LOADING_MORE_TEXT));
        }
        return mFooterView;
    }

    @Override
    public void changeToIdle() {
        showHeader(mPullDownRefreshText, false);
    }

    @Override
    public void changeToPullDown() {
        showHeader(mPullDownRefreshText, false);
    }

    @Override
    public void changeToReleaseRefresh() {
        showHeader(mReleaseRefreshText, false);
    }

    @Override
    public void changeToRefreshing() {
        showHeader(mRefreshingText, true);
    }

    @Override
    public void onEndRefreshing() {
        showHeader(mPullDownRefreshText, false);
    }

    @Override
    public void changeToLoadingMore() {
    }

    @Override
    public void onEndLoadingMore() {
    }

    private void showHeader(String text, boolean refreshing) {
        // State callbacks can arrive before the header is requested. Without this guard, the
        // status text and progress fields would still be null.
        if (mHeaderView == null) {
            return;
        }
        mHeaderStatusTv.setText(text);
        mHeaderProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(mBackgroundColor);
        return row;
    }

    private ProgressBar newProgress() {
        ProgressBar progressBar = new ProgressBar(mContext, null,
                android.R.attr.progressBarStyleSmall);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px(20), dp2px(20));
        params.rightMargin = dp2px(8);
        progressBar.setLayoutParams(params);
        progressBar.setVisibility(View.GONE);
        return progressBar;
    }

    private TextView newText(String text) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#999999"));
        return textView;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 8dp at density 1.5 gives 12.5,
     * stored as 12.
     */
    private int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
