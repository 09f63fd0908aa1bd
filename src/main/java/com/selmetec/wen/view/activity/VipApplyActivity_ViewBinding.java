/*
 * Binds VipApplyActivity's code input and reader label to its fields, and sends clicks on the
 * scan, protocol and apply views to the single handler onViewClicked, which tells them apart by
 * view id. The constructor looks up every view under the source view and fails at once if one is
 * missing or has the wrong type. unbind reverses all of this exactly once, clearing the fields and
 * the listeners so nothing here keeps the activity reachable.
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

public class VipApplyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VipApplyActivity target;

  /**
   * Held only so unbind can detach its listener; viewTvProtocol and viewBtApply serve the same
   * purpose.
   */
  private View viewTvScan;

  private View viewTvProtocol;

  private View viewBtApply;

  @UiThread
  public VipApplyActivity_ViewBinding(VipApplyActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipApplyActivity_ViewBinding(final VipApplyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvReader = Utils.findRequiredViewAsType(source, R.id.tv_reader, "field 'tvReader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    viewTvScan = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    viewTvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_apply, "method 'onViewClicked'");
    viewBtApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipApplyActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvReader = null;

    viewTvScan.setOnClickListener(null);
    viewTvScan = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
    viewBtApply.setOnClickListener(null);
    viewBtApply = null;

    // The parent's bindings are released last, after this class's own views.
    super.unbind();
  }
}
