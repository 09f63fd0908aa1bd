/*
 * Wires PayActivity's layout views into its fields and sends clicks on the confirm button, both
 * payment icons and the tip text to one onViewClicked(View) handler. unbind undoes all of that.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * the given root after the base binding has run. unbind may run only once: it clears the target's
 * view fields, detaches the four listeners and then lets the base class release its own bindings.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null here marks the bindings as cleared.
   */
  private PayActivity target;

  /**
   * The clickable views are kept here as well as on the target so unbind can still reach them
   * after the target's fields are nulled; tv_tip has no field on the target, so this is its only
   * reference.
   */
  private View btConfirmView;
  private View ivAliView;
  private View ivWechatView;
  private View tvTipView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // The decor view is the root of the whole window, so any view id in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    // Base bindings are made first, and unbind releases them last, so the order mirrors itself.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails with the quoted description if the id is missing or the view is not
    // of the given type, so a layout change surfaces at bind time.
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_timer, "field 'tvPayTime'", TextView.class);
    target.tvWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_timer, "field 'tvWaitTime'", TextView.class);
    target.flWait = Utils.findRequiredViewAsType(source, R.id.fl_wait, "field 'flWait'", FrameLayout.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Lookup and cast are split because this view needs both a field and a click listener, and the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap cannot confirm payment
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the single handler can tell which of the four sources
        // fired.
        target.onViewClicked(v);
      }
    });
    target.tvAli = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tvAli'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ali, "field 'ivAli' and method 'onViewClicked'");
    target.ivAli = Utils.castView(view, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    ivAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only for its click, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_tip, "method 'onViewClicked'");
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayTime = null;
    target.tvWaitTime = null;
    target.flWait = null;
    target.llPay = null;
    target.tvMessage = null;
    target.tvMoney = null;
    target.btConfirm = null;
    target.tvAli = null;
    target.ivAli = null;
    target.tvWechat = null;
    target.ivWechat = null;

    // Clearing the listeners drops the anonymous classes that reference the target, so the views
    // no longer keep the activity alive.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    ivAliView.setOnClickListener(null);
    ivAliView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;

    super.unbind();
  }
}
