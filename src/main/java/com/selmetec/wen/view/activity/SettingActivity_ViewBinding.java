/*
 * Connects SettingActivity's fields to views from a source view, wires six clickable views to
 * onViewClicked, and undoes all of it in unbind. The constructor fills the target's fields and
 * keeps each clickable view in a field of its own, so unbind can later remove its listener. unbind
 * may run only once per binding, because a second call throws.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  private View btExitView;
  private View tvEditUserView;
  private View tvResetPsdView;
  private View llCleanView;
  private View llCheckView;
  private View tvUpdateView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no source given, the window's decor view is used, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // has a different type.
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    View view;
    // A single lookup serves both as the btExit field and as the click source; castView checks
    // that it is a Button.
    view = Utils.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onViewClicked'");
    target.btExit = Utils.castView(view, R.id.bt_exit, "field 'btExit'", Button.class);
    btExitView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run the
    // exit steps twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_user, "field 'tvEditUser' and method 'onViewClicked'");
    target.tvEditUser = Utils.castView(view, R.id.tv_edit_user, "field 'tvEditUser'", TextView.class);
    tvEditUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_psd, "field 'tvResetPsd' and method 'onViewClicked'");
    target.tvResetPsd = Utils.castView(view, R.id.tv_reset_psd, "field 'tvResetPsd'", TextView.class);
    tvResetPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    // These three views have no field in the activity, only a click method, so only the listener
    // and the local view reference are kept.
    view = Utils.findRequiredView(source, R.id.ll_clean, "method 'onViewClicked'");
    llCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'onViewClicked'");
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onViewClicked'");
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is read and cleared first, so a second unbind throws instead of touching views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSize = null;
    target.tvVersion = null;
    target.btExit = null;
    target.tvEditUser = null;
    target.tvResetPsd = null;
    target.viewLine1 = null;
    target.viewLine2 = null;

    // Listeners are removed so that the views no longer reference the activity through their
    // anonymous listeners.
    btExitView.setOnClickListener(null);
    btExitView = null;
    tvEditUserView.setOnClickListener(null);
    tvEditUserView = null;
    tvResetPsdView.setOnClickListener(null);
    tvResetPsdView = null;
    llCleanView.setOnClickListener(null);
    llCleanView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;

    super.unbind();
  }
}
