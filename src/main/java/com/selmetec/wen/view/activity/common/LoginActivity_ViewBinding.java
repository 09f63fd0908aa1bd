/*
 * Connects LoginActivity to its layout: four views are found and stored on the activity, five
 * clickable views get listeners that all call onViewClicked, and unbind clears both.
 */
package com.selmetec.wen.view.activity.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;
import com.selmetec.wen.widget.KeyboardLayout;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * These click targets are kept only so unbind can detach their listeners; none is assigned to
   * the activity.
   */
  private View ivCloseView;
  private View tvProtocolView;
  private View tvFindPsdView;
  private View tvRegisterView;
  private View btLoginView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etPhone'", EditText.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_input_psd, "field 'etPsd'", EditText.class);
    target.tvReader = Utils.findRequiredViewAsType(source, R.id.tv_reader, "field 'tvReader'", TextView.class);
    // The view is cast to the app's KeyboardLayout type, so a different view class under key_board
    // fails here at bind time.
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.key_board, "field 'keyboardLayout'", KeyboardLayout.class);
    // Each click view gets a debouncing listener that passes the view to onViewClicked, which
    // dispatches on its id. An id missing from the layout fails during binding, not on the first
    // click.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_psd, "method 'onViewClicked'");
    tvFindPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws if called twice. Fields are nulled and every listener is removed, because each listener
   * captures the activity.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPsd = null;
    target.tvReader = null;
    target.keyboardLayout = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvFindPsdView.setOnClickListener(null);
    tvFindPsdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;

    super.unbind();
  }
}
