/*
 * Binds a ResetPsdActivity's three password input fields and its confirm button to views found
 * under a source view, and routes debounced confirm clicks to the activity's onViewClicked. unbind
 * later clears those links.
 */
package com.selmetec.wen.view.activity.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class ResetPsdActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ResetPsdActivity target;

    /**
     * Kept so unbind can detach the click listener from the confirm button.
     */
    private View btConfirmView;

    @UiThread
    public ResetPsdActivity_ViewBinding(ResetPsdActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPsdActivity_ViewBinding(final ResetPsdActivity resetActivity, View source) {
        super(resetActivity, source);

        this.target = resetActivity;

        resetActivity.etInputOld = Utils.findRequiredViewAsType(source, R.id.et_input_old, "field 'etInputOld'", EditText.class);
        resetActivity.etInputPsd = Utils.findRequiredViewAsType(source, R.id.et_input_psd, "field 'etInputPsd'", EditText.class);
        resetActivity.etInputAgain = Utils.findRequiredViewAsType(source, R.id.et_input_again, "field 'etInputAgain'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
        btConfirmView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps on
        // confirm reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                resetActivity.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPsdActivity target = this.target;
        // A second unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInputOld = null;
        target.etInputPsd = null;
        target.etInputAgain = null;

        btConfirmView.setOnClickListener(null);
        btConfirmView = null;

        // The parent's bindings are released last, after this class's own fields and listener.
        super.unbind();
    }
}
