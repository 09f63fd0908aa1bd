/*
 * Bottom navigation bar built in one pass. custom() returns a builder that collects tab items and
 * optional side views. build() rebuilds the child LinearLayout, wires a click listener for each
 * tab and selects tab 0. The shared NavigationController then keeps the checked tab and an
 * attached ViewPager in step both ways. Every change goes through select(), which stores selected
 * and checks only the chosen item.
 */
package com.selmetec.lib.navigation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selmetec.lib.navigation.item.BaseTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：custom() 加入选项和左右两侧的 View，build() 之后与 ViewPager 联动
 */
public class PageNavigationView extends FrameLayout {

    private final List<BaseTabItem> items = new ArrayList<>();
    private LinearLayout container;
    /**
     * Stays -1 when build() runs with no tabs, because select ignores out-of-range indexes.
     */
    private int selected = -1;

    public PageNavigationView(@NonNull Context context) {
        this(context, null);
    }

    public PageNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 凸起的选项可以画到导航栏外
        setClipChildren(false);
    }

    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    /**
     * 当前选中的位置，没有选项时为 -1
     */
    public int getSelected() {
        return selected;
    }

    public List<BaseTabItem> getItems() {
        return items;
    }

    /**
     * Out-of-range indexes, such as a ViewPager page beyond the tab count, are ignored and leave
     * the current selection untouched.
     */
    private void select(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        selected = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == index);
        }
    }

    public class CustomBuilder {
        private final List<BaseTabItem> tabItems = new ArrayList<>();
        private View leftView;
        private View rightView;

        public CustomBuilder addItem(BaseTabItem item) {
            tabItems.add(item);
            return this;
        }

        public CustomBuilder addLeftView(View view) {
            leftView = view;
            return this;
        }

        public CustomBuilder addRightView(View view) {
            rightView = view;
            return this;
        }

        public NavigationController build() {
            // Old children and items are cleared so build() can run again without duplicate tabs;
            // the builder's own tabItems list is kept, so building twice from one builder re-adds
            // the same tabs.
            removeAllViews();
            items.clear();
            container = new LinearLayout(getContext());
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setGravity(Gravity.BOTTOM);
            container.setClipChildren(false);
            addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (leftView != null) {
                // Side views weigh 0.5 against 1 for each tab, so two tabs with both side views
                // split the width 0.5:1:1:0.5, one sixth for each side view.
                container.addView(leftView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.5f));
            }
            for (int i = 0; i < tabItems.size(); i++) {
                // Copied into a final local so each anonymous listener captures its own position.
                final int index = i;
                BaseTabItem item = tabItems.get(i);
                items.add(item);
                container.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks go through the controller rather than straight to select(), so an
                        // attached ViewPager moves as well.
                        controller.setSelect(index);
                    }
                });
            }
            if (rightView != null) {
                container.addView(rightView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.5f));
            }
            select(0);
            return controller;
        }
    }

    /**
     * A single controller per view; build() returns this same instance every time, so a pager
     * attached earlier stays linked after a rebuild.
     */
    private final NavigationController controller = new NavigationController();

    public class NavigationController {
        private ViewPager viewPager;

        public void setupWithViewPager(ViewPager pager) {
            viewPager = pager;
            // Matches the pager's page at attach time; the listener then follows later page
            // changes.
            select(pager.getCurrentItem());
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    select(position);
                }
            });
        }

        public void setSelect(int index) {
            select(index);
            // Skips setCurrentItem when the pager already shows that page, as happens when the
            // pager's own page change triggered this selection; the jump has no smooth scroll.
            if (viewPager != null && viewPager.getCurrentItem() != index) {
                viewPager.setCurrentItem(index, false);
            }
        }

        public int getSelected() {
            return selected;
        }
    }
}
