/*
 * Connects EditNewsActivity's bound fields and its three click targets to views found under a root
 * view, and undoes all of it in unbind.
 */
package com.selmetec.wen.view.activity.news;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class EditNewsActivity_ViewBinding extends BaseActivity_ViewBinding {

    private EditNewsActivity target;

    private View view2131820793;
    private View view2131820988;
    private View view2131820989;

    @UiThread
    public EditNewsActivity_ViewBinding(EditNewsActivity target) {
        // Uses the window's decor view as the root for lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditNewsActivity_ViewBinding(EditNewsActivity target, View source) {

        super(target, source);
        this.target = target;

        // Each lookup throws if the view is missing or has the wrong type; the quoted text names
        // the field in that error.
        target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

        // All three targets forward to onViewClicked through a debouncing listener, which drops
        // rapid repeat clicks. The views are kept in fields so unbind can remove their listeners.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_bar_back, "method 'onViewClicked'");
        view2131820793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_save, "method 'onViewClicked'");
        view2131820988 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_view, "method 'onViewClicked'");
        view2131820989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

    }

    /**
     * A second call throws, because target is cleared first. Fields and listeners are then nulled
     * before the base class unbinds its own bindings.
     */
    @Override
    public void unbind() {

        EditNewsActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        activity.tvBarRight = null;
        activity.tvBarTitle = null;
        activity.flContent = null;
        activity.recyclerView = null;

        view2131820793.setOnClickListener(null);
        view2131820793 = null;
        view2131820988.setOnClickListener(null);
        view2131820988 = null;
        view2131820989.setOnClickListener(null);
        view2131820989 = null;

        super.unbind();
    }
}
