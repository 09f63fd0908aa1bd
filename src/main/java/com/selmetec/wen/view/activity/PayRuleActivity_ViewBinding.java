/*
 * Binds PayRuleActivity's single web view field from the layout, and nulls it in unbind. unbind
 * may run only once.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;
import com.selmetec.wen.widget.X5WebView;

public class PayRuleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayRuleActivity target;

  @UiThread
  public PayRuleActivity_ViewBinding(PayRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRuleActivity_ViewBinding(PayRuleActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if web_view is missing or is not an X5WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    PayRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
