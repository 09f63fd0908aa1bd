/*
 * Binds the three EditText fields and the confirm button of ToAccountActivity by id, and sends
 * clicks on the button to onViewClicked through a DebouncingOnClickListener, which drops rapid
 * repeat clicks. The button view is also kept in its own field so that unbind can remove its
 * listener as well as null the activity's fields. The one-argument constructor binds against the
 * window's decor view.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class ToAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ToAccountActivity target;

  /**
   * Holds the confirm button so unbind can detach its click listener even after the activity's
   * field is cleared.
   */
  private View view2131820824;

  @UiThread
  public ToAccountActivity_ViewBinding(ToAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToAccountActivity_ViewBinding(final ToAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    // One lookup serves both the btConfirm field and the click binding; castView then checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    view2131820824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ToAccountActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etNum = null;
    target.etBank = null;
    target.btConfirm = null;

    view2131820824.setOnClickListener(null);
    view2131820824 = null;

    super.unbind();
  }
}
