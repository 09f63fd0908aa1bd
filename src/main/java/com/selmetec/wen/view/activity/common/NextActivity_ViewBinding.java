/*
 * Wires NextActivity's layout to its fields and clicks. The constructor looks up the four input
 * views and the send button from the given root. It routes taps on send, close, next and login to
 * onViewClicked through DebouncingOnClickListener. The four clicked views are kept so unbind can
 * remove their listeners; unbind also nulls the activity's fields and may run only once.
 */
package com.selmetec.wen.view.activity.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;
import com.selmetec.wen.widget.AuthCodeView;

public class NextActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind; null marks the binding as already released.
     */
    private NextActivity target;

    /**
     * Clicked views held only so unbind can detach their listeners: send, then close, next and
     * login, in the order they are wired below.
     */
    private View view2131820953;
    private View view2131820966;
    private View view2131821082;
    private View view2131821029;

    @UiThread
    public NextActivity_ViewBinding(NextActivity target) {
        // Searches from the window's decor view, so the layout must already be in place, as
        // initParams arranges with setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NextActivity_ViewBinding(final NextActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
        target.etInputAuth = Utils.findRequiredViewAsType(source, R.id.et_input_auth, "field 'etInputAuth'", EditText.class);
        target.authCode = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'authCode'", AuthCodeView.class);
        target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
        // The send button is both a field and a click target, so it is found once as a plain View,
        // cast for the field, and then reused for the listener. The lookup fails if the id is
        // absent, and the quoted description goes into the error message.
        View view = Utils.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onViewClicked'");
        target.btSend = Utils.castView(view, R.id.bt_send, "field 'btSend'", Button.class);
        view2131820953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131820966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Close routes to the same onViewClicked as every other wired view; the switch
                // there tells the views apart by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
        view2131821082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        view2131821029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NextActivity target = this.target;
        // A second unbind throws instead of touching fields that are already cleared.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.etInputPhone = null;
        target.etInputAuth = null;
        target.authCode = null;
        target.etInputCode = null;
        target.btSend = null;

        // Removing the listeners drops the anonymous classes, which keep a reference to the
        // activity through the captured target.
        view2131820953.setOnClickListener(null);
        view2131820953 = null;
        view2131820966.setOnClickListener(null);
        view2131820966 = null;
        view2131821082.setOnClickListener(null);
        view2131821082 = null;
        view2131821029.setOnClickListener(null);
        view2131821029 = null;

        // The base binding is released after this class's own, the reverse of the constructor's
        // order.
        super.unbind();
    }
}
