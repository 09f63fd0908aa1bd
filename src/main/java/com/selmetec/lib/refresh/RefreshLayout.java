/*
 * Implements pull-to-refresh in a vertical LinearLayout. The view holder's header is inserted at
 * index 0 with a top margin of minus its height, so it sits hidden above the top edge. Once a
 * downward drag passes the touch slop while the content is at its top, onInterceptTouchEvent takes
 * the gesture and onTouchEvent moves the header margin, switching between PULL_DOWN and
 * RELEASE_REFRESH. Releasing in RELEASE_REFRESH starts a refresh, otherwise the header slides
 * back. Every status change reaches the view holder through changeStatus, and canPull refuses
 * drags while no view holder is set.
 */
package com.selmetec.lib.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh container. The header of the {@link RefreshViewHolder} sits above the content
 * child, hidden by a negative top margin; pulling the content down at its top shows it, and
 * releasing past its height starts a refresh. A RecyclerView given to
 * {@link #shouldHandleRecyclerViewLoadingMore} asks the delegate to load more at its end.
 */
public class RefreshLayout extends LinearLayout {

    /**
     * A drag goes through PULL_DOWN while the header is partly shown and RELEASE_REFRESH once it
     * is fully shown, then to REFRESHING after release; endRefreshing returns it to IDLE.
     */
    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    public interface RefreshLayoutDelegate {
        void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout);

        /**
         * @return true when a load-more has started (the footer is shown until endRefreshing)
         */
        boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout);
    }

    // 下拉阻尼
    private static final float PULL_RATIO = 0.5f;
    /**
     * Length in milliseconds of every header slide animation.
     */
    private static final long ANIM_DURATION = 200;

    private RefreshLayoutDelegate mDelegate;
    private RefreshViewHolder mViewHolder;
    private View mHeaderView;
    private View mFooterView;
    /**
     * Header height in pixels; the header's top margin runs from -mHeaderHeight (hidden) upward.
     */
    private int mHeaderHeight;
    /**
     * When set, this list decides whether a pull may start, instead of the first content child.
     */
    private RecyclerView mRecyclerView;

    private RefreshStatus mStatus = RefreshStatus.IDLE;
    /**
     * Kept apart from mStatus, so a load-more runs while the status stays IDLE; it blocks pulls
     * and further load-mores.
     */
    private boolean mLoadingMore;

    private final int mTouchSlop;
    private float mDownX;
    /**
     * Reset to the y where the drag was intercepted, so the pull distance counts from that point
     * rather than from the finger's first touch.
     */
    private float mDownY;
    private boolean mDragging;
    /**
     * Kept so that a new animation cancels the running one; otherwise two animators would write
     * the margin at once.
     */
    private ValueAnimator mAnimator;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Minimum vertical move in pixels before a pull is taken over from the children.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(RefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(RefreshViewHolder viewHolder) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mViewHolder = viewHolder;
        mHeaderView = viewHolder.getRefreshHeaderView();
        mHeaderHeight = viewHolder.getRefreshHeaderViewHeight();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        // A negative margin equal to the height hides the header above the layout's top edge; for
        // example, a 60 px header gets -60.
        params.topMargin = -mHeaderHeight;
        // Index 0 places the header above the content in the vertical layout.
        addView(mHeaderView, 0, params);
        mViewHolder.changeToIdle();

        mFooterView = viewHolder.isLoadingMoreEnabled() ? viewHolder.getLoadMoreFooterView() : null;
        if (mFooterView != null) {
            // Stays hidden until beginLoadingMore accepts a load-more.
            mFooterView.setVisibility(GONE);
            // Appended last, so it appears below the content.
            addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Watches the RecyclerView: once it is scrolled to its end, a load-more is offered to the
     * delegate (only when the view holder has loading more enabled).
     */
    public void shouldHandleRecyclerViewLoadingMore(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // canScrollVertically(1) is false once the list is at its bottom; checking only on
                // SCROLL_STATE_IDLE offers a load-more once per stop instead of on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(1)) {
                    beginLoadingMore();
                }
            }
        });
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return mStatus;
    }

    /**
     * 结束刷新 (and a load-more in progress).
     */
    public void endRefreshing() {
        // The header slides back only when a refresh was actually running.
        if (mStatus == RefreshStatus.REFRESHING) {
            changeStatus(RefreshStatus.IDLE);
            mViewHolder.onEndRefreshing();
            animateHeaderTo(-mHeaderHeight);
        }
        if (mLoadingMore) {
            mLoadingMore = false;
            if (mFooterView != null) {
                mFooterView.setVisibility(GONE);
            }
            mViewHolder.onEndLoadingMore();
        }
    }

    private void beginLoadingMore() {
        if (mViewHolder == null || !mViewHolder.isLoadingMoreEnabled() || mLoadingMore
                || mStatus == RefreshStatus.REFRESHING || mDelegate == null) {
            return;
        }
        // Only a true return marks loading and shows the footer; on false the state is unchanged,
        // so the next stop at the end asks again.
        if (mDelegate.onRefreshLayoutBeginLoadingMore(this)) {
            mLoadingMore = true;
            if (mFooterView != null) {
                mFooterView.setVisibility(VISIBLE);
            }
            mViewHolder.changeToLoadingMore();
        }
    }

    private void beginRefreshing() {
        // The status is set first, so canPull refuses a new drag while the header is still
        // animating.
        changeStatus(RefreshStatus.REFRESHING);
        // A margin of 0 keeps the whole header visible during the refresh.
        animateHeaderTo(0);
        if (mDelegate != null) {
            mDelegate.onRefreshLayoutBeginRefreshing(this);
        }
    }

    private boolean canPull() {
        if (mViewHolder == null || mStatus == RefreshStatus.REFRESHING || mLoadingMore) {
            return false;
        }
        View target = mRecyclerView != null ? mRecyclerView : getContentView();
        // canScrollVertically(-1) is false when the content is at its top, the only position from
        // which a pull may start.
        return target != null && !target.canScrollVertically(-1);
    }

    /**
     * Returns the first child that is neither header nor footer, or null when only those are
     * present.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                // The move must go downward past the slop, be more vertical than horizontal and
                // start with the content at its top; e.g. with slop 8, dy 12 and dx 5, the gesture
                // is intercepted and later events go to onTouchEvent.
                if (dy > mTouchSlop && dy > Math.abs(dx) && canPull()) {
                    mDragging = true;
                    mDownY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an intercepted drag, the event gets the default handling.
        if (!mDragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The header moves at half the finger distance; with a 100 px header, a 150 px
                // move gives offset 75 and margin -25 (PULL_DOWN), and a 240 px move gives margin
                // 20 (RELEASE_REFRESH).
                int offset = (int) ((event.getY() - mDownY) * PULL_RATIO);
                // Clamped at the hidden position, so moving above the start point cannot push the
                // header further up.
                int margin = Math.max(-mHeaderHeight, offset - mHeaderHeight);
                setHeaderMargin(margin);
                changeStatus(margin >= 0 ? RefreshStatus.RELEASE_REFRESH : RefreshStatus.PULL_DOWN);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is treated like a lift, so it also starts a refresh when the status is
                // RELEASE_REFRESH.
                mDragging = false;
                if (mStatus == RefreshStatus.RELEASE_REFRESH) {
                    beginRefreshing();
                } else {
                    changeStatus(RefreshStatus.IDLE);
                    animateHeaderTo(-mHeaderHeight);
                }
                return true;
            default:
                // Other actions are consumed while a drag is active.
                return true;
        }
    }

    private void changeStatus(RefreshStatus status) {
        // Returning on an unchanged status keeps the view holder from being called on every
        // ACTION_MOVE.
        if (mStatus == status) {
            return;
        }
        mStatus = status;
        switch (status) {
            case IDLE:
                mViewHolder.changeToIdle();
                break;
            case PULL_DOWN:
                mViewHolder.changeToPullDown();
                break;
            case RELEASE_REFRESH:
                mViewHolder.changeToReleaseRefresh();
                break;
            case REFRESHING:
                mViewHolder.changeToRefreshing();
                break;
        }
    }

    private void setHeaderMargin(int margin) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        params.topMargin = margin;
        // Setting the params again triggers a relayout, so the content below moves together with
        // the header.
        mHeaderView.setLayoutParams(params);
    }

    private void animateHeaderTo(int target) {
        if (mHeaderView == null) {
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current margin, so the slide continues from wherever the drag or an
        // earlier animation left the header.
        int from = ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
        mAnimator = ValueAnimator.ofInt(from, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderMargin((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }
}
