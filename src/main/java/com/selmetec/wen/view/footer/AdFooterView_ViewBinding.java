/*
 * Assigns AdFooterView's switch field from its view tree and clears it again on unbind. The
 * one-argument constructor uses the view itself as the lookup source, matching
 * ButterKnife.bind(this, this). A second unbind() throws, since the first call clears the target.
 */
package com.selmetec.wen.view.footer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetec.wen.R;

public class AdFooterView_ViewBinding implements Unbinder {
    private AdFooterView target;

    @UiThread
    public AdFooterView_ViewBinding(AdFooterView target) {
        this(target, target);
    }

    @UiThread
    public AdFooterView_ViewBinding(AdFooterView target, View source) {
        this.target = target;

        target.swAd = Utils.findRequiredViewAsType(source, R.id.sw_ad, "field 'swAd'", Switch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdFooterView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swAd = null;
    }
}
