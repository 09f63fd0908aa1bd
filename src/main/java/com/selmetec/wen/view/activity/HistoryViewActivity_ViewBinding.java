/*
 * Connects HistoryViewActivity's four view fields to the views in its layout, and clears them
 * again on unbind. The constructor lets the base binding handle its fields first, then looks up
 * each of this class's views under the given root. unbind works in the reverse order: it clears
 * this class's fields, then calls super.unbind.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class HistoryViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HistoryViewActivity target;

    @UiThread
    public HistoryViewActivity_ViewBinding(HistoryViewActivity target) {
        // With no root given, the search starts at the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryViewActivity_ViewBinding(HistoryViewActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type; the
        // quoted field name appears in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.rlNo = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'rlNo'", RelativeLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryViewActivity target = this.target;
        // Bindings can be cleared only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.flContent = null;
        target.rlNo = null;
        target.tvTip = null;

        super.unbind();
    }
}
