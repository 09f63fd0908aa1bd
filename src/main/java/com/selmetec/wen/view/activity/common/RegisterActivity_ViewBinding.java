/*
 * Attaches RegisterActivity's fields and click handling to its layout. The constructor finds the
 * register button, three text inputs, tvReader, the keyboard layout and flContent. It sends taps
 * on register, tvReader, the protocol text and login to onViewClicked through
 * DebouncingOnClickListener. unbind reverses this by nulling each field and removing the four
 * listeners, and it throws if called twice.
 */
package com.selmetec.wen.view.activity.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;
import com.selmetec.wen.widget.KeyboardLayout;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null only between construction and unbind; unbind relies on this to detect a repeated
     * call.
     */
    private RegisterActivity target;

    /**
     * The four clicked views, kept in wiring order (register button, tvReader, protocol text,
     * login) so unbind can clear their listeners.
     */
    private View view2131821028;
    private View view2131820967;
    private View view2131820798;
    private View view2131821029;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target) {
        // Searches the whole window from the decor view, which needs setContentView to have run
        // already, as initParams does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        super(target, source);

        this.target = target;

        // Views that are both fields and click targets are looked up once as a View, cast for the
        // field, and reused for the listener. A missing id makes the lookup fail, with the quoted
        // description in the error.
        View view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClicked'");
        target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
        view2131821028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields are looked up and cast in one step; a view of the wrong type fails here
        // rather than later in the activity.
        target.etInputPsd = Utils.findRequiredViewAsType(source, R.id.et_input_psd, "field 'etInputPsd'", EditText.class);
        target.etInputAgain = Utils.findRequiredViewAsType(source, R.id.et_input_again, "field 'etInputAgain'", EditText.class);
        target.etInputNum = Utils.findRequiredViewAsType(source, R.id.et_input_num, "field 'etInputNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_reader, "field 'tvReader' and method 'onViewClicked'");
        target.tvReader = Utils.castView(view, R.id.tv_reader, "field 'tvReader'", TextView.class);
        view2131820967 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.key_board, "field 'keyboardLayout'", KeyboardLayout.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        // The protocol and login views have no field and are looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
        view2131820798 = view;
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
        RegisterActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of nulling the fields a
        // second time.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.btRegister = null;
        target.etInputPsd = null;
        target.etInputAgain = null;
        target.etInputNum = null;
        target.tvReader = null;
        target.keyboardLayout = null;
        target.flContent = null;

        // Removing the listeners drops the anonymous classes, which refer to the activity through
        // the captured target.
        view2131821028.setOnClickListener(null);
        view2131821028 = null;
        view2131820967.setOnClickListener(null);
        view2131820967 = null;
        view2131820798.setOnClickListener(null);
        view2131820798 = null;
        view2131821029.setOnClickListener(null);
        view2131821029 = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
