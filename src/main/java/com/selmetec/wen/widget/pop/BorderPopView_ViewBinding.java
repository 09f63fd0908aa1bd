/*
 * Connects the border popup's six clickable views to BorderPopView.onViewClicked and removes those
 * connections on demand. The constructor looks up every view by id in the given root and installs
 * a debouncing click listener that forwards the tapped view to the target. unbind() then detaches
 * each listener and drops every reference so the popup can be released. Calls must come in that
 * order, and unbind() may run only once.
 */
package com.selmetec.wen.widget.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;

public class BorderPopView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); the null check there relies on this to detect a
     * second call.
     */
    private BorderPopView target;
    private View noView;
    private View thinView;
    private View boldView;
    private View blackView;
    private View shadeView;
    private View confirmView;

    @UiThread
    public BorderPopView_ViewBinding(final BorderPopView borderPopView, View v) {
        this.target = borderPopView;
        // Throws if the layout lacks this id, naming the handler in the message; the same pattern
        // repeats for each of the six ids.
        this.noView = Utils.findRequiredView(v, R.id.iv_no, "method 'onViewClicked'");
        // Debouncing drops rapid repeat taps, so a quick double tap reports a single choice.
        this.noView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                borderPopView.onViewClicked(v);
            }
        });
        this.thinView = Utils.findRequiredView(v, R.id.iv_thin, "method 'onViewClicked'");
        this.thinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                borderPopView.onViewClicked(v);
            }
        });
        this.boldView = Utils.findRequiredView(v, R.id.iv_bold, "method 'onViewClicked'");
        this.boldView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                borderPopView.onViewClicked(v);
            }
        });
        this.blackView = Utils.findRequiredView(v, R.id.iv_black, "method 'onViewClicked'");
        this.blackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                borderPopView.onViewClicked(v);
            }
        });
        this.shadeView = Utils.findRequiredView(v, R.id.iv_shade, "method 'onViewClicked'");
        this.shadeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                borderPopView.onViewClicked(v);
            }
        });
        this.confirmView = Utils.findRequiredView(v, R.id.bt_confirm, "method 'onViewClicked'");
        this.confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                borderPopView.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind() fails fast here instead of dereferencing the view fields below, which
        // are already null.
        if(this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The listener is cleared before the reference is dropped because the view may outlive
        // this binding, and its listener holds the popup.
        this.noView.setOnClickListener(null);
        this.noView = null;
        this.thinView.setOnClickListener(null);
        this.thinView = null;
        this.boldView.setOnClickListener(null);
        this.boldView = null;
        this.blackView.setOnClickListener(null);
        this.blackView = null;
        this.shadeView.setOnClickListener(null);
        this.shadeView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }
}
