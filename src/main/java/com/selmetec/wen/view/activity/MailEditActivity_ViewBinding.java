/*
 * Binds the mail edit screen's name, phone, area and address views to its fields. It routes
 * debounced clicks on the area text and the confirm button to the shared onViewClicked, which
 * tells them apart by view id. unbind nulls the fields and listeners, and it throws
 * IllegalStateException if it runs again after the target has been cleared.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class MailEditActivity_ViewBinding extends BaseActivity_ViewBinding {
	private MailEditActivity target;

	private View tvAreaView;
	private View confirmView;

	@UiThread
	public MailEditActivity_ViewBinding(MailEditActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MailEditActivity_ViewBinding(final MailEditActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
		target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
		// The area text is both a field and a click target, so it is fetched once and then cast
		// for the field.
		view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
		target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
		tvAreaView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
		view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
		// Kept only for unbind, because the confirm button is not a field of the activity.
		confirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		MailEditActivity target = this.target;
		// A second unbind fails here because the target was cleared by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etName = null;
		target.etPhone = null;
		target.tvArea = null;
		target.etAddress = null;

		tvAreaView.setOnClickListener(null);
		tvAreaView = null;
		confirmView.setOnClickListener(null);
		confirmView = null;

		// The superclass unbind runs last, after this class has cleared its own views and
		// listeners.
		super.unbind();
	}
}
