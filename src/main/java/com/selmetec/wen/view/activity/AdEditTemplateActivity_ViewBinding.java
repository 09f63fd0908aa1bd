/*
 * Binds AdEditTemplateActivity's recycler view and content frame from a root view, and forwards
 * debounced confirm-button taps to onViewClick. unbind clears both fields and the button's
 * listener, and throws if called a second time.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class AdEditTemplateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdEditTemplateActivity target;

  private View viewBtConfirm;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public AdEditTemplateActivity_ViewBinding(AdEditTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdEditTemplateActivity_ViewBinding(final AdEditTemplateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // The button has no activity field and is kept here only so its listener can be removed on
    // unbind.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClick'");
    viewBtConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    AdEditTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.flContent = null;

    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;

    super.unbind();
  }
}
