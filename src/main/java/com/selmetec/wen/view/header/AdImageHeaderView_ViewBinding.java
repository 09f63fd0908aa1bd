/*
 * Binds rlContent, the container that receives the image, the button and every text view, and
 * clears it again in unbind. A missing or mistyped rl_content view makes the lookup throw.
 */
package com.selmetec.wen.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetec.wen.R;

/**
 * AdImageHeaderView绑定类
 *
 */
public class AdImageHeaderView_ViewBinding implements Unbinder {
    /**
     * AdImageHeaderView
     */
    private AdImageHeaderView target;

    @UiThread
    public AdImageHeaderView_ViewBinding(AdImageHeaderView target) {
        // The view itself is the lookup root.
        this(target, target);
    }

    @UiThread
    public AdImageHeaderView_ViewBinding(AdImageHeaderView target, View source) {
        this.target = target;

        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AdImageHeaderView target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlContent = null;
    }
}
