/*
 * Binds the optional title views and back button of BaseActivity, wiring the back button's click
 * to onTitleBackClick and undoing all of this in unbind.
 */
package com.selmetec.wen.view.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;

/**
 * Binds the optional title bar of BaseActivity. Screens without a title bar leave these views
 * null.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View viewTitleBack;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // With one argument, views are searched in the window's decor view, so setContentView must
    // have been called first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups return null instead of throwing when the id is missing from the layout.
    target.tvTitleText = Utils.findOptionalViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvRight = Utils.findOptionalViewAsType(source, R.id.tv_title_right, "field 'tvRight'", TextView.class);
    view = source.findViewById(R.id.iv_title_back);
    if (view != null) {
      // Kept only so unbind can remove the listener; it stays null when the layout has no back
      // button.
      viewTitleBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTitleBackClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleText = null;
    target.tvRight = null;

    if (viewTitleBack != null) {
      viewTitleBack.setOnClickListener(null);
      viewTitleBack = null;
    }
  }
}
