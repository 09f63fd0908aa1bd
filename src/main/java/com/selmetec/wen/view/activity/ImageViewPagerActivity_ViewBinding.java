/*
 * Wires the image pager screen's views to its fields and click handlers, and undoes that wiring.
 * The constructor finds the pager and the count label and keeps the count and save views. It
 * routes debounced clicks on both of those views to the one onViewClicked method. unbind clears
 * the fields and listeners, and it can run only once, because a second call finds the target
 * already null and throws.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class ImageViewPagerActivity_ViewBinding extends BaseActivity_ViewBinding {
	private ImageViewPagerActivity target;

	private View tvCountView;
	private View tvSaveView;

	@UiThread
	public ImageViewPagerActivity_ViewBinding(ImageViewPagerActivity target) {
		// The window's decor view is the lookup root, so the activity's content view must already
		// be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ImageViewPagerActivity_ViewBinding(final ImageViewPagerActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
		view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onViewClicked'");
		target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
		tvCountView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
		// Kept only so unbind can remove its listener, because the save view has no field on the
		// activity.
		tvSaveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		ImageViewPagerActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.viewPager = null;
		target.tvCount = null;

		tvCountView.setOnClickListener(null);
		tvCountView = null;
		tvSaveView.setOnClickListener(null);
		tvSaveView = null;

		super.unbind();
	}
}
