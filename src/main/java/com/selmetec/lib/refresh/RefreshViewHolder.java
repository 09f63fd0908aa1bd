package com.selmetec.lib.refresh;

import android.content.Context;
import android.view.View;

/**
 * Base of the header (and optional load-more footer) shown by {@link RefreshLayout}. The layout
 * calls the changeTo... methods when its status changes; subclasses update their views.
 */
public abstract class RefreshViewHolder {

    protected final Context mContext;
    private final boolean mLoadingMoreEnabled;

    public RefreshViewHolder(Context context, boolean loadingMoreEnabled) {
        mContext = context;
        mLoadingMoreEnabled = loadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return mLoadingMoreEnabled;
    }

    /** The header view, its height is taken as the distance to pull. */
    public abstract View getRefreshHeaderView();

    /** Height of the header in pixels. */
    public abstract int getRefreshHeaderViewHeight();

    /** The footer shown while loading more, or null. */
    public abstract View getLoadMoreFooterView();

    public abstract void changeToIdle();

    public abstract void changeToPullDown();

    public abstract void changeToReleaseRefresh();

    public abstract void changeToRefreshing();

    public abstract void changeToLoadingMore();

    public abstract void onEndRefreshing();

    public abstract void onEndLoadingMore();
}
