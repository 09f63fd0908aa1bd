/*
 * Vertical picker that draws adapter item views itself instead of adding them as children. onDraw
 * places visibleItems / 2 + 1 items above and below currentItem, shifted by scrollingOffset, then
 * draws separator lines and top and bottom shades. A drag past the touch slop feeds doScroll,
 * which turns whole item heights into changes of currentItem, and release calls snap to settle on
 * the nearest item. A tap calls click. Item height is measured once from item 0 and cached until
 * the adapter reports a change. Every change of currentItem goes through setCurrentItem, so
 * changing listeners always fire.
 */
package com.selmetec.lib.picker.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.selmetec.lib.picker.adapter.WheelViewAdapter;
import com.selmetec.lib.picker.listener.OnWheelChangedListener;
import com.selmetec.lib.picker.listener.OnWheelClickedListener;
import com.selmetec.lib.picker.listener.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：显示 visibleItems 项，当前项居中；拖动时按项高换当前项，松手对齐到最近一项；
 * 可循环。当前项变化（代码设置或滚动）都通知 OnWheelChangedListener。
 */
public class WheelView extends View {
    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * Fallback item height in dp when item 0 cannot be measured.
     */
    private static final int DEF_ITEM_HEIGHT_DP = 36;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;
    /**
     * 0 means not measured yet; getItemHeight fills it lazily and the data observer resets it.
     */
    private int itemHeight = 0;
    /** 拖动中未满一项的偏移（像素），向下为正 */
    private int scrollingOffset = 0;
    /**
     * Makes scroll start and finish notifications fire once per scroll.
     */
    private boolean isScrolling;
    private boolean moved;
    private float lastY, downY;
    private final int touchSlop;

    /**
     * Detached FrameLayout passed as the parent to adapter getItem calls; it is never attached or
     * drawn.
     */
    private final FrameLayout itemParent;
    /**
     * Views kept per drawing slot, so onDraw passes the same view back as convertView on each
     * frame.
     */
    private final List<View> recycled = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Reset so the height is measured again with the adapter's new style or data.
            itemHeight = 0;
            int count = itemsCount();
            // Pulls currentItem back into range when the list shrinks, e.g. from 7 to 2 when count
            // drops to 3; an empty list leaves it unchanged.
            if (count > 0 && currentItem >= count) {
                setCurrentItem(count - 1);
            }
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        itemParent = new FrameLayout(context);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(2f);
        setShadowColor(0xEFE9E9E9, 0xCFE9E9E9, 0x3FE9E9E9);
    }

    /**
     * 上下渐隐层的三段颜色（由外向内）。
     */
    public void setShadowColor(int start, int middle, int end) {
        int[] colors = {start, middle, end};
        // The top shade runs from start at the top edge toward end at the center band, and the
        // bottom shade mirrors it.
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Called directly so switching adapters always re-measures, clamps and redraws, even if
        // the new adapter never notifies.
        dataObserver.onChanged();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        // Only a relayout is requested, since measured height is item height times visibleItems.
        visibleItems = count;
        requestLayout();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 超出范围时：循环则取模，否则不变。
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (isCyclic) {
                // Example with count 5: index -1 becomes ((-1 % 5) + 5) % 5 = 4, and index 7
                // becomes 2.
                index = ((index % count) + count) % count;
            } else {
                // Out-of-range requests on a non-cyclic wheel are ignored rather than clamped;
                // doScroll clamps before calling.
                return;
            }
        }
        // Listeners fire only on a real change, with the old and new index.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterating a copy lets a listener remove itself during the callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * 项高：量第一项的高度，量不出时用默认值。
     */
    public int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (itemsCount() > 0) {
            // Only the first item is measured, so all items are taken to share its height.
            View view = viewAdapter.getItem(0, null, itemParent);
            if (view != null) {
                // UNSPECIFIED in both directions yields the item's natural height, including the
                // adapter's padding.
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = view.getMeasuredHeight();
            }
        }
        if (itemHeight <= 0) {
            // E.g. 36 dp is 108 px at density 3.
            itemHeight = (int) (DEF_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width the view falls back to its suggested minimum width.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        // Example: 108 px items, 5 visible and no padding give 540 px before resolveSize applies
        // the parent's limit.
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        int h = getItemHeight();
        int width = getWidth();
        // Top of the center row; a 540 px view with 108 px items gives 216, so row n sits at 216 +
        // n * 108.
        int centerTop = (getHeight() - h) / 2;
        if (count > 0) {
            // One extra item on each side lets items sliding in during a drag already be drawn;
            // with 5 visible, n runs from -3 to 3 over seven slots.
            int half = visibleItems / 2 + 1;
            for (int n = -half; n <= half; n++) {
                int index = currentItem + n;
                View view;
                if (index < 0 || index >= count) {
                    if (!isCyclic) {
                        continue;
                    }
                    // Cyclic wheels wrap, while non-cyclic ends leave those slots blank.
                    index = ((index % count) + count) % count;
                }
                // Slot n + half ties each cached view to a screen position rather than to an item
                // index.
                view = viewAdapter.getItem(index, recycled(n + half), itemParent);
                if (view == null) {
                    continue;
                }
                keep(n + half, view);
                view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                // The views are not attached, so each is laid out at the origin and placed by
                // translating the canvas.
                view.layout(0, 0, width, h);
                canvas.save();
                // A positive offset moves every row down.
                canvas.translate(0, centerTop + n * h + scrollingOffset);
                view.draw(canvas);
                canvas.restore();
            }
        }
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, width, centerTop + h, linePaint);
        // The shades cover the areas above and below the center row; max stops a negative height
        // when the view is shorter than one item.
        int shadowHeight = Math.max(0, centerTop);
        topShadow.setBounds(0, 0, width, shadowHeight);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - shadowHeight, width, getHeight());
        bottomShadow.draw(canvas);
    }

    private View recycled(int slot) {
        return slot < recycled.size() ? recycled.get(slot) : null;
    }

    private void keep(int slot, View view) {
        while (recycled.size() <= slot) {
            recycled.add(null);
        }
        recycled.set(slot, view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or empty wheels consume touches without reacting.
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                moved = false;
                if (getParent() != null) {
                    // Keeps parent containers from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!moved && Math.abs(y - downY) > touchSlop) {
                    moved = true;
                    startScrolling();
                }
                if (moved) {
                    // Moves before the slop is crossed only update lastY, so that early travel is
                    // never scrolled.
                    doScroll((int) (y - lastY));
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel after a drag still snaps and finishes; a cancel without one does nothing.
            case MotionEvent.ACTION_CANCEL:
                if (moved) {
                    snap();
                    finishScrolling();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    click(event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * 拖动 delta 像素：每满一项换一次当前项（向下拖显示前面的项）；不循环时两端停住。
     */
    private void doScroll(int delta) {
        int h = getItemHeight();
        int count = itemsCount();
        scrollingOffset += delta;
        // Integer division truncates toward zero, so only whole item heights change the item; with
        // h = 100, current 5 and offset 250, target is 3 and the offset drops to 50.
        int target = currentItem - scrollingOffset / h;
        if (!isCyclic) {
            // Clamping at the ends means dragging past item 0 keeps target 0 while the offset
            // keeps growing until limited below.
            target = Math.max(0, Math.min(count - 1, target));
        }
        // Only the items actually changed are subtracted, so after clamping the leftover offset
        // stays.
        scrollingOffset -= (currentItem - target) * h;
        setCurrentItem(target);
        if (!isCyclic) {
            // Overdrag past either end of a non-cyclic wheel is limited to half an item.
            if (currentItem == 0 && scrollingOffset > 0) {
                scrollingOffset = Math.min(scrollingOffset, h / 2);
            } else if (currentItem == count - 1 && scrollingOffset < 0) {
                scrollingOffset = Math.max(scrollingOffset, -h / 2);
            }
        }
        invalidate();
    }

    /**
     * 对齐：偏移超过半项就再换一项。
     */
    private void snap() {
        int h = getItemHeight();
        // Strictly more than half: with h = 100 an offset of 51 moves one item and 50 stays put.
        if (Math.abs(scrollingOffset) > h / 2) {
            // A positive offset means the content was dragged down, so the previous item comes to
            // the center.
            int target = currentItem + (scrollingOffset > 0 ? -1 : 1);
            // At the ends of a non-cyclic wheel the target is dropped and only the offset resets.
            if (isCyclic || (target >= 0 && target < itemsCount())) {
                setCurrentItem(target);
            }
        }
        scrollingOffset = 0;
        invalidate();
    }

    /**
     * 点当前项通知点击；点其它项滚到那一项。
     */
    private void click(float y) {
        int h = getItemHeight();
        int centerTop = (getHeight() - h) / 2;
        // floor makes taps above the center row negative; with h = 100 and centerTop 200, y = 150
        // gives -1 and y = 250 gives 0, the current item.
        int delta = (int) Math.floor((y - centerTop) / h);
        if (delta == 0) {
            for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
                listener.onItemClicked(this, currentItem);
            }
        } else {
            startScrolling();
            // The wheel jumps without animation but still sends a scroll start and finish pair; on
            // a non-cyclic wheel a tap past the last item changes nothing.
            setCurrentItem(currentItem + delta);
            finishScrolling();
        }
    }

    private void startScrolling() {
        // The guard pairs each started notification with exactly one finished one.
        if (!isScrolling) {
            isScrolling = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrolling) {
            isScrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
