/*
 * Connects AgentResultActivity's bound fields and its click method to the views in its layout. The
 * constructor looks each view up by id, stores it in the target and hooks the three clickable
 * views to onViewClicked. unbind reverses all of this and may be called only once.
 */
package com.selmetec.wen.view.activity.agent;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class AgentResultActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private AgentResultActivity target;

    /**
     * Kept so unbind can remove this view's click listener later.
     */
    private View btApplyView;
    private View tvProtocolView;
    private View btGoView;

    @UiThread
    public AgentResultActivity_ViewBinding(AgentResultActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentResultActivity_ViewBinding(final AgentResultActivity target, View source) {
        // The base bindings are filled in before this class binds its own fields.
        super(target, source);

        this.target = target;

        // Throws if the id is absent or the view is not a LinearLayout; the quoted text names the
        // field in that error.
        target.llFailure = Utils.findRequiredViewAsType(source, R.id.ll_failure, "field 'llFailure'", LinearLayout.class);
        target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
        target.llWait = Utils.findRequiredViewAsType(source, R.id.ll_wait, "field 'llWait'", LinearLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_apply, "method 'onViewClicked'");
        btApplyView = view;
        // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked, so
        // one burst of taps cannot start two navigations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
        tvProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_go, "method 'onViewClicked'");
        btGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AgentResultActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llFailure = null;
        target.llSuccess = null;
        target.llWait = null;
        target.tvDate = null;

        // Clearing listeners drops the views' references to the activity, which the anonymous
        // listeners capture.
        btApplyView.setOnClickListener(null);
        btApplyView = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
        btGoView.setOnClickListener(null);
        btGoView = null;

        // The base class is unbound last, after this class has released its own views.
        super.unbind();
    }
}
