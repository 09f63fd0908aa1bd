/*
 * Wires the pusher and agent buttons of UserChoiceActivity to its onViewClicked(View), passing the
 * clicked view so the activity can switch on its id. Clicks go through DebouncingOnClickListener.
 * Neither button is stored on the activity, so the binding keeps both views itself only to clear
 * their listeners in unbind.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class UserChoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserChoiceActivity target;

  private View view2131821058;

  private View view2131821059;

  @UiThread
  public UserChoiceActivity_ViewBinding(UserChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserChoiceActivity_ViewBinding(final UserChoiceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_pusher, "method 'onViewClicked'");
    view2131821058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_agent, "method 'onViewClicked'");
    view2131821059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind works once; the null check throws on a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131821058.setOnClickListener(null);
    view2131821058 = null;
    view2131821059.setOnClickListener(null);
    view2131821059 = null;

    super.unbind();
  }
}
