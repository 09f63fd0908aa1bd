/*
 * Binds VipPayActivity's count field, price labels, the two layout containers and the
 * keyboard-aware layout to its fields, and sends minus, plus and pay clicks to onViewClicked. Each
 * lookup fails at construction if the view is missing or has the wrong type. unbind clears
 * everything exactly once, so later view access in the activity finds null.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;
import com.selmetec.wen.widget.KeyboardLayout;

public class VipPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; it also serves as the flag that unbind checks.
   */
  private VipPayActivity target;

  private View viewIvMinus;

  private View viewIvAdd;

  private View viewBtPay;

  @UiThread
  public VipPayActivity_ViewBinding(VipPayActivity target) {
    // The decor view is the lookup root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipPayActivity_ViewBinding(final VipPayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted text names the field in the exception raised when the id is missing or the view
    // is not an EditText.
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.llSingle = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'llSingle'", LinearLayout.class);
    // The type check means the key_board view must be a KeyboardLayout, or binding fails here.
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.key_board, "field 'keyboardLayout'", KeyboardLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_minus, "method 'onViewClicked'");
    viewIvMinus = view;
    // The debouncing listener ignores clicks until it re-enables itself on the main thread, so a
    // quick double tap on pay starts one payment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay, "method 'onViewClicked'");
    viewBtPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipPayActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCount = null;
    target.tvMoney = null;
    target.tvPrice = null;
    target.tvPrice1 = null;
    target.llMore = null;
    target.llSingle = null;
    target.keyboardLayout = null;

    // Clearing the listeners drops their references to the activity.
    viewIvMinus.setOnClickListener(null);
    viewIvMinus = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewBtPay.setOnClickListener(null);
    viewBtPay = null;

    // The parent's bindings are released after this class's own views.
    super.unbind();
  }
}
