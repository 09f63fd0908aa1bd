/*
 * Binds AgentChoiceActivity's RecyclerView and routes clicks on bt_confirm and tv_tip to its
 * onViewClicked. On unbind it detaches the listeners and clears the references again, and it works
 * only once.
 */
package com.selmetec.wen.view.activity.agent;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class AgentChoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AgentChoiceActivity target;

    /**
     * Both clickable views are kept so unbind can remove their listeners.
     */
    private View view2131820824;
    private View view2131820833;

    @UiThread
    public AgentChoiceActivity_ViewBinding(AgentChoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentChoiceActivity_ViewBinding(final AgentChoiceActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
        view2131820824 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so one double tap on confirm
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tip, "method 'onViewClicked'");
        view2131820833 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AgentChoiceActivity target = this.target;
        // A second unbind throws because target is already cleared. Setting the listeners to null
        // stops the views from holding the activity through them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        view2131820824.setOnClickListener(null);
        view2131820824 = null;
        view2131820833.setOnClickListener(null);
        view2131820833 = null;

        super.unbind();
    }
}
