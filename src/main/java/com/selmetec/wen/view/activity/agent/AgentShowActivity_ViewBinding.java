/*
 * Binds AgentShowActivity's RecyclerView, FrameLayout and TextView fields to views in its window
 * by id, and unbind nulls them again. A second unbind throws IllegalStateException, because target
 * is cleared by the first one.
 */
package com.selmetec.wen.view.activity.agent;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class AgentShowActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AgentShowActivity target;

    @UiThread
    public AgentShowActivity_ViewBinding(AgentShowActivity target) {
        // The window's decor view is the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentShowActivity_ViewBinding(AgentShowActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        // tv_no must be in the same layout as the list; if the id is missing, this throws here
        // when binding rather than when tvNo is first used.
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    }

    @Override
    public void unbind() {
        AgentShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.flContent = null;
        target.tvNo = null;

        // The base bindings are cleared only after this class's own fields.
        super.unbind();
    }
}
