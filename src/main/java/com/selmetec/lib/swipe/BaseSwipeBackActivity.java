/*
 * Lets the user close the activity by swiping right from the left screen edge. dispatchTouchEvent
 * watches every touch before the views see it: a touch that begins within 20 dp of the edge is
 * tracked, and once it moves far enough to the right, the children get a cancel event and the
 * window's content root follows the finger through translationX. On release, settle either slides
 * the content off screen and finishes, or slides it back to 0.
 */
package com.selmetec.lib.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Activity that is closed by dragging from the left edge to the right. The window content follows
 * the finger; released past a third of the width (or flung to the right) the activity finishes,
 * otherwise it slides back.
 */
public class BaseSwipeBackActivity extends AppCompatActivity {

    // 边缘触发宽度
    private static final int EDGE_SIZE_DP = 20;
    /**
     * Length in milliseconds of the settle animation.
     */
    private static final long ANIM_DURATION = 200;

    private boolean mSwipeBackEnable = true;
    /**
     * True when the gesture began within the edge strip; only such gestures are tracked.
     */
    private boolean mEdgeDown;
    /**
     * True once a horizontal swipe has been taken over; its moves are then no longer passed to the
     * window's views.
     */
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    /**
     * Obtained only for edge touches and released in resetTracking.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * Set once a close animation starts, so later touches pass straight through and no new swipe
     * begins.
     */
    private boolean mFinishing;

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mSwipeBackEnable || mFinishing) {
            return super.dispatchTouchEvent(ev);
        }
        View target = getSwipeView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the moved content would shift
                // view-relative ones.
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mDragging = false;
                // The edge strip scales with density; e.g. at density 3 it is 60 px wide.
                mEdgeDown = mDownX <= EDGE_SIZE_DP * getResources().getDisplayMetrics().density;
                if (mEdgeDown) {
                    mVelocityTracker = VelocityTracker.obtain();
                    mVelocityTracker.addMovement(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mEdgeDown || target == null) {
                    break;
                }
                mVelocityTracker.addMovement(ev);
                float dx = ev.getRawX() - mDownX;
                if (!mDragging) {
                    int slop = ViewConfiguration.get(this).getScaledTouchSlop();
                    // The move must go right past the slop and be more horizontal than vertical.
                    if (dx > slop && dx > Math.abs(ev.getRawY() - mDownY)) {
                        mDragging = true;
                        // 取消子 view 的触摸
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else {
                        break;
                    }
                }
                // Clamped at 0, so dragging back left never moves the content past its resting
                // place.
                target.setTranslationX(Math.max(0, dx));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging && target != null) {
                    mVelocityTracker.addMovement(ev);
                    // Units of 1000 give the velocity in pixels per second.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    float minFling = ViewConfiguration.get(this).getScaledMinimumFlingVelocity();
                    // A cancel never closes; a lift closes when the content is past a third of its
                    // width (over 360 px on a 1080 px view) or the rightward velocity exceeds four
                    // times the minimum fling.
                    boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (target.getTranslationX() > target.getWidth() / 3f
                            || velocity > minFling * 4);
                    settle(target, close);
                    resetTracking();
                    return true;
                }
                // Lifts that were not swipes still reach the children; only the tracker is
                // released.
                resetTracking();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void resetTracking() {
        mDragging = false;
        mEdgeDown = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void settle(final View target, final boolean close) {
        if (close) {
            mFinishing = true;
        }
        // Animates from the current offset to the full width (off screen) when closing, or back to
        // 0.
        ValueAnimator animator = ValueAnimator.ofFloat(target.getTranslationX(),
                close ? target.getWidth() : 0);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                target.setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (close) {
                    finish();
                    // Passing 0 and 0 drops the window exit animation, since the content has
                    // already slid away.
                    overridePendingTransition(0, 0);
                }
            }
        });
        animator.start();
    }

    /** The window's content root, moved while dragging. */
    private View getSwipeView() {
        // The decor's first child is moved, or the decor itself when it has no children.
        View decor = getWindow().getDecorView();
        if (decor instanceof ViewGroup && ((ViewGroup) decor).getChildCount() > 0) {
            return ((ViewGroup) decor).getChildAt(0);
        }
        return decor;
    }
}
