/*
 * Connects ForgotPsdActivity to its layout: the constructor finds each view by id, stores it in
 * the activity's fields and routes clicks on bt_send and bt_confirm to onViewClicked. unbind
 * reverses all of this.
 */
package com.selmetec.wen.view.activity.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class ForgotPsdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgotPsdActivity target;

  private View btSendView;
  private View btConfirmView;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before
   * binding.
   */
  @UiThread
  public ForgotPsdActivity_ViewBinding(ForgotPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPsdActivity_ViewBinding(final ForgotPsdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    // bt_send is both a field and a click target, so it is found once, cast to Button and kept in
    // btSendView. bt_confirm only gets a click handler and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onViewClicked'");
    target.btSend = Utils.castView(view, R.id.bt_send, "field 'btSend'", Button.class);
    btSendView = view;
    // Each debouncing listener passes the clicked view on, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etInputPsd = Utils.findRequiredViewAsType(source, R.id.et_input_psd, "field 'etInputPsd'", EditText.class);
    target.etInputAgain = Utils.findRequiredViewAsType(source, R.id.et_input_again, "field 'etInputAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws because target is already null. Fields are nulled and both listeners
   * removed, which drops the references the listeners hold to the activity.
   */
  @Override
  public void unbind() {
    ForgotPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputPhone = null;
    target.etInputCode = null;
    target.btSend = null;
    target.etInputPsd = null;
    target.etInputAgain = null;

    btSendView.setOnClickListener(null);
    btSendView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;

    super.unbind();
  }
}
