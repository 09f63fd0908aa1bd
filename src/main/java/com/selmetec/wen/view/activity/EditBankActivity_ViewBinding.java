/*
 * Binds EditBankActivity's three text fields and its confirm button from the decor view or a given
 * root, failing if any id is missing or has the wrong type. Confirm clicks go to onViewClicked
 * through a debouncing listener. The button view is kept in its own field so unbind can remove
 * that listener after clearing the activity's fields, and calling unbind twice throws.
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

public class EditBankActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditBankActivity target;

  private View btConfirmView;

  @UiThread
  public EditBankActivity_ViewBinding(EditBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBankActivity_ViewBinding(final EditBankActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    View view;
    // The description names both the field and the click method, so a missing button is reported
    // for both bindings.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which limits duplicate save or update
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etNum = null;
    target.etBank = null;
    target.btConfirm = null;

    // Removing the listener means the button no longer holds a reference to the activity after
    // unbinding.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;

    super.unbind();
  }
}
