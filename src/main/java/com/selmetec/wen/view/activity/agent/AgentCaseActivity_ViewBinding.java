/*
 * Binds the RecyclerView and FrameLayout of an AgentCaseActivity from a view tree, by default the
 * window's decor view, and clears them on unbind.
 */
package com.selmetec.wen.view.activity.agent;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class AgentCaseActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AgentCaseActivity target;

    @UiThread
    public AgentCaseActivity_ViewBinding(AgentCaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentCaseActivity_ViewBinding(AgentCaseActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        AgentCaseActivity target = this.target;
        // unbind works only once; a second call throws because target is already null. The fields
        // are cleared before the superclass unbinds its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.flContent = null;

        super.unbind();
    }
}
