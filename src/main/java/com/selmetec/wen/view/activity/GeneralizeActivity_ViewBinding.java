/*
 * Binds GeneralizeActivity's content container and routes clicks on the share button to
 * onViewClicked. It keeps a reference to that button so the listener can be removed on unbind.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class GeneralizeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GeneralizeActivity target;

  private View viewBtGeneralize;

  @UiThread
  public GeneralizeActivity_ViewBinding(GeneralizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralizeActivity_ViewBinding(final GeneralizeActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_generalize, "method 'onViewClicked'");
    viewBtGeneralize = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one has been
    // handled, so a quick double tap shares only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GeneralizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;

    // Clearing the listener drops the anonymous listener's hold on the activity it captured as
    // target.
    viewBtGeneralize.setOnClickListener(null);
    viewBtGeneralize = null;

    super.unbind();
  }
}
