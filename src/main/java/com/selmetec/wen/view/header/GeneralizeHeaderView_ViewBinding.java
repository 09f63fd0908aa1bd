/*
 * Binds GeneralizeHeaderView's three count fields to their views by id and clears them in unbind.
 * The constructor throws if any of tv_sum1, tv_sum2 or tv_sum3 is missing or not a TextView.
 */
package com.selmetec.wen.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetec.wen.R;

/**
 * GeneralizeHeaderView绑定类
 *
 */
public class GeneralizeHeaderView_ViewBinding implements Unbinder {
    /**
     * GeneralizeHeaderView
     */
    private GeneralizeHeaderView target;

    @UiThread
    public GeneralizeHeaderView_ViewBinding(GeneralizeHeaderView target) {
        this(target, target);
    }

    @UiThread
    public GeneralizeHeaderView_ViewBinding(GeneralizeHeaderView target, View source) {
        this.target = target;

        target.tvSum1 = Utils.findRequiredViewAsType(source, R.id.tv_sum1, "field 'tvSum1'", TextView.class);
        target.tvSum2 = Utils.findRequiredViewAsType(source, R.id.tv_sum2, "field 'tvSum2'", TextView.class);
        target.tvSum3 = Utils.findRequiredViewAsType(source, R.id.tv_sum3, "field 'tvSum3'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Taking the target into a local and nulling the field first means a second unbind throws
        // IllegalStateException.
        GeneralizeHeaderView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once these are null, updateUI on the view would throw NullPointerException.
        target.tvSum1 = null;
        target.tvSum2 = null;
        target.tvSum3 = null;
    }
}
