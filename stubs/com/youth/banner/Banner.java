// Small working replacement for youth Banner 1.x (not served in a form that fits this code): an
// image carousel on a ViewPager. start() asks the ImageLoader for one view per image and has it
// display the image; with more than one image the pages loop and, while playing, move on every
// delay (2000 ms unless set); a touch pauses the play. Dots at the bottom show the current
// image. No titles, styles or click listener.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ImageLoader imageLoader;
    private final List<Object> images = new ArrayList<>();
    // The number of images the pages were built from at start().
    private int realCount;
    private int delayTime = 2000;
    private boolean playing;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            int count = realCount;
            if (count > 1 && playing) {
                int current = viewPager.getCurrentItem();
                if (current >= count + 1) {
                    current = 1;
                    viewPager.setCurrentItem(current, false);
                }
                viewPager.setCurrentItem(current + 1);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    jumpFromCopy();
                }
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** Builds the pages with the loader and starts playing. */
    public Banner start() {
        handler.removeCallbacks(playTask);
        // With more than one image a copy of the last image comes first and a copy of the first
        // image last, so the pager can scroll round.
        List<ImageView> pages = new ArrayList<>();
        int count = images.size();
        if (count > 0) {
            if (imageLoader == null) {
                // Without an ImageLoader this stub throws as soon as there are images to show,
                // whereas youth Banner logs an error instead and falls back to plain ImageViews
                // that stay empty.
                throw new IllegalStateException("Set an ImageLoader before start()");
            }
            if (count > 1) {
                pages.add(createPage(images.get(count - 1)));
            }
            for (Object image : images) {
                pages.add(createPage(image));
            }
            if (count > 1) {
                pages.add(createPage(images.get(0)));
            }
        }
        realCount = count;
        viewPager.setAdapter(new PagesAdapter(pages));
        viewPager.setCurrentItem(count > 1 ? 1 : 0, false);
        buildIndicator(count);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        playing = true;
        handler.removeCallbacks(playTask);
        if (realCount > 1) {
            handler.postDelayed(playTask, delayTime);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(playTask);
    }

    /** Stops playing for good; call when the host goes away. */
    public void releaseBanner() {
        playing = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(playTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && playing) {
            handler.removeCallbacks(playTask);
            if (realCount > 1) {
                handler.postDelayed(playTask, delayTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing && realCount > 1) {
            handler.removeCallbacks(playTask);
            handler.postDelayed(playTask, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps the playing state so the banner goes on when attached again.
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private ImageView createPage(Object image) {
        ImageView view = imageLoader.createImageView(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageLoader.displayImage(getContext(), image, view);
        return view;
    }

    /** Moves from a copy page at either end to the page it copies, without animation. */
    private void jumpFromCopy() {
        int count = realCount;
        if (count <= 1) {
            return;
        }
        int current = viewPager.getCurrentItem();
        if (current == 0) {
            viewPager.setCurrentItem(count, false);
        } else if (current == count + 1) {
            viewPager.setCurrentItem(1, false);
        }
    }

    private int toRealPosition(int position) {
        int count = realCount;
        if (count <= 1) {
            return 0;
        }
        int real = (position - 1) % count;
        return real < 0 ? real + count : real;
    }

    private void buildIndicator(int count) {
        indicator.removeAllViews();
        if (count <= 1) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            indicator.addView(dot, lp);
        }
        updateIndicator(0);
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(circle);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static class PagesAdapter extends PagerAdapter {

        private final List<ImageView> pages;

        PagesAdapter(List<ImageView> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = pages.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
