/*
 * Binds the detail screen's title and date labels, routes clicks on the renew button to
 * onViewClicked, and undoes all of it on unbind. It keeps its own reference to the button so that
 * the listener can be removed later.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class ProtocolDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProtocolDetailActivity target;

  /**
   * Held only so unbind can detach the click listener set in the constructor.
   */
  private View btRenew;

  @UiThread
  public ProtocolDetailActivity_ViewBinding(ProtocolDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolDetailActivity_ViewBinding(final ProtocolDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_renew, "method 'onViewClicked'");
    btRenew = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProtocolDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;

    // Removing the listener drops its hold on the activity before the field itself is cleared.
    btRenew.setOnClickListener(null);
    btRenew = null;

    super.unbind();
  }
}
