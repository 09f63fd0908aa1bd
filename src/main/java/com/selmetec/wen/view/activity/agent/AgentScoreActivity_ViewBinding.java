/*
 * Binds AgentScoreActivity's RecyclerView and FrameLayout fields from its window and clears them
 * in unbind, which throws if the bindings were already cleared.
 */
package com.selmetec.wen.view.activity.agent;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class AgentScoreActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AgentScoreActivity target;

    @UiThread
    public AgentScoreActivity_ViewBinding(AgentScoreActivity target) {
        // The whole window's decor view is the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentScoreActivity_ViewBinding(AgentScoreActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if either id is missing from the layout or the view found has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        AgentScoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.flContent = null;

        // The base bindings are cleared only after this class's fields are nulled.
        super.unbind();
    }
}
