/*
 * Wires AgentPayActivity's message, amount and confirm views and routes confirm clicks to
 * onViewClicked, then undoes all of it on unbind, on top of the base activity binding.
 */
package com.selmetec.wen.view.activity.agent;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class AgentPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgentPayActivity target;

  private View confirmView;

  @UiThread
  public AgentPayActivity_ViewBinding(AgentPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentPayActivity_ViewBinding(final AgentPayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The confirm view is looked up once and serves both as the btConfirm field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    // Kept so that unbind can remove the click listener after target has been cleared.
    confirmView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its reset has run on the
    // main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AgentPayActivity target = this.target;
    // Throws if unbind runs twice, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvMoney = null;
    target.btConfirm = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
