/*
 * Binds AgentApplyActivity's views by id after the base bindings, and routes clicks on bt_again to
 * onAgainClicked and on bt_apply to onApplyClicked, each through a debouncing listener. unbind
 * clears every bound field and both listeners before the base class clears its own, and throws if
 * the bindings were already cleared.
 */
package com.selmetec.wen.view.activity.agent;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class AgentApplyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgentApplyActivity target;

  /**
   * Each clickable view is kept so unbind can remove the listener set on it.
   */
  private View viewAgain;

  private View viewApply;

  @UiThread
  public AgentApplyActivity_ViewBinding(AgentApplyActivity target) {
    // The decor view is the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentApplyActivity_ViewBinding(final AgentApplyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.llApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // bt_again is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.bt_again, "field 'btAgain' and method 'onAgainClicked'");
    target.btAgain = Utils.castView(view, R.id.bt_again, "field 'btAgain'", Button.class);
    viewAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgainClicked();
      }
    });
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    // bt_apply is only a click target with no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.bt_apply, "method 'onApplyClicked'");
    viewApply = view;
    // The debouncing listener ignores a rapid repeat tap, which helps keep a double tap from
    // submitting the application twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AgentApplyActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etCard = null;
    target.llApply = null;
    target.ivImg = null;
    target.tvMsg = null;
    target.btAgain = null;
    target.llResult = null;

    // Removing both listeners drops their references to the activity.
    viewAgain.setOnClickListener(null);
    viewAgain = null;
    viewApply.setOnClickListener(null);
    viewApply = null;

    // Base bindings are cleared last, the reverse of the constructor, which binds them first.
    super.unbind();
  }
}
