/*
 * Binds the join-team screen's invite-code field and confirm button, sending debounced confirm
 * clicks to onClick. unbind releases both and throws IllegalStateException if it is called a
 * second time.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class JoinTeamActivity_ViewBinding extends BaseActivity_ViewBinding {
	private JoinTeamActivity target;

	private View confirmView;

	@UiThread
	public JoinTeamActivity_ViewBinding(JoinTeamActivity target) {
		// Views are looked up under the window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public JoinTeamActivity_ViewBinding(final JoinTeamActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
		// Held only so unbind can detach its listener, because the button is not a field of the
		// activity.
		confirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
	}

	@Override
	public void unbind() {
		JoinTeamActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etCode = null;

		confirmView.setOnClickListener(null);
		confirmView = null;

		super.unbind();
	}
}
