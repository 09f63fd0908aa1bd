/*
 * Hosts a ViewPager that fills this RelativeLayout and shows one page per data item, each built by
 * a holder from the creator. After start(), a main-thread Handler runs loopRunnable every DELAY
 * milliseconds. Each run moves to the next page and wraps back to page 0. setPages replaces the
 * data and the adapter, and start and pause switch isPlaying together with the pending post.
 * Detaching drops the pending tick, and reattaching posts it again if playback is still on.
 */
package com.selmetec.lib.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selmetec.lib.banner.holder.MZHolderCreator;
import com.selmetec.lib.banner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：页面由 MZHolderCreator 创建的 ViewHolder 生成，start 后每隔 3 秒切到下一页
 * （最后一页之后回到第一页），pause 停止切换。
 */
public class MZBannerView<T> extends RelativeLayout {

    /**
     * Milliseconds between automatic page changes, used both for the first post and for every
     * re-post.
     */
    private static final int DELAY = 3000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> pages = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private boolean isPlaying;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without re-posting ends the chain, and only start() or a reattachment
            // posts again; a banner with 0 or 1 page never moves.
            if (!isPlaying || pages.size() < 2) {
                return;
            }
            // With 3 pages and current item 2, (2 + 1) % 3 = 0, so the banner wraps to the first
            // page; only that jump back is made without smooth scrolling.
            int next = (viewPager.getCurrentItem() + 1) % pages.size();
            viewPager.setCurrentItem(next, next != 0);
            // Re-posting itself means each run schedules exactly the next tick.
            handler.postDelayed(this, DELAY);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        // The pager is created in code rather than inflated, so it is given a runtime-generated
        // id.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置页面数据和 ViewHolder 的创建者，回到第一页
     */
    public void setPages(List<T> datas, MZHolderCreator holderCreator) {
        // The data is copied into pages, so later changes to the caller's list do not reach the
        // adapter; null data leaves an empty banner.
        pages.clear();
        if (datas != null) {
            pages.addAll(datas);
        }
        this.holderCreator = holderCreator;
        // A new adapter instance makes the ViewPager rebuild every page from the new list.
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(0, false);
    }

    public void start() {
        // Clearing any pending post first keeps repeated start() calls from stacking loops that
        // would change pages faster than DELAY.
        handler.removeCallbacks(loopRunnable);
        isPlaying = true;
        handler.postDelayed(loopRunnable, DELAY);
    }

    public void pause() {
        isPlaying = false;
        handler.removeCallbacks(loopRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isPlaying is kept across detachment, so a started banner resumes after reattachment,
        // with a full DELAY before the first change.
        if (isPlaying) {
            handler.removeCallbacks(loopRunnable);
            handler.postDelayed(loopRunnable, DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the pending tick is dropped and isPlaying is left as it is, which is what
        // distinguishes this from pause().
        handler.removeCallbacks(loopRunnable);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Every instantiated page gets a fresh holder and view; a page that is destroyed and
            // shown again is rebuilt from scratch.
            MZViewHolder<T> holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, pages.get(position));
            container.addView(view);
            // The page view itself is returned as the key object, which is why isViewFromObject
            // compares by identity.
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
