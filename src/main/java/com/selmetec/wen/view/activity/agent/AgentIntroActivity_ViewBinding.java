/*
 * Binds the nine price, money and deposit text views of the agent intro layout into
 * AgentIntroActivity fields and clears them again on unbind. The base binding handles the shared
 * views first. This class adds only fields, so it has no listeners to remove. unbind may run only
 * once: it clears its target reference before the fields, so a second call throws.
 */
package com.selmetec.wen.view.activity.agent;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class AgentIntroActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgentIntroActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this
   * constructor is used.
   */
  @UiThread
  public AgentIntroActivity_ViewBinding(AgentIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentIntroActivity_ViewBinding(AgentIntroActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView; the quoted field name
    // appears in that error.
    target.tvDiamondPrice = Utils.findRequiredViewAsType(source, R.id.tv_diamond_price, "field 'tvDiamondPrice'", TextView.class);
    target.tvDiamondMoney = Utils.findRequiredViewAsType(source, R.id.tv_diamond_money, "field 'tvDiamondMoney'", TextView.class);
    target.tvDiamondDeposit = Utils.findRequiredViewAsType(source, R.id.tv_diamond_deposit, "field 'tvDiamondDeposit'", TextView.class);
    target.tvGoldPrice = Utils.findRequiredViewAsType(source, R.id.tv_gold_price, "field 'tvGoldPrice'", TextView.class);
    target.tvGoldMoney = Utils.findRequiredViewAsType(source, R.id.tv_gold_money, "field 'tvGoldMoney'", TextView.class);
    target.tvGoldDeposit = Utils.findRequiredViewAsType(source, R.id.tv_gold_deposit, "field 'tvGoldDeposit'", TextView.class);
    target.tvAnglePrice = Utils.findRequiredViewAsType(source, R.id.tv_angle_price, "field 'tvAnglePrice'", TextView.class);
    target.tvAngleMoney = Utils.findRequiredViewAsType(source, R.id.tv_angle_money, "field 'tvAngleMoney'", TextView.class);
    target.tvAngleDeposit = Utils.findRequiredViewAsType(source, R.id.tv_angle_deposit, "field 'tvAngleDeposit'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields so that the exception above catches any repeated
    // call.
    AgentIntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiamondPrice = null;
    target.tvDiamondMoney = null;
    target.tvDiamondDeposit = null;
    target.tvGoldPrice = null;
    target.tvGoldMoney = null;
    target.tvGoldDeposit = null;
    target.tvAnglePrice = null;
    target.tvAngleMoney = null;
    target.tvAngleDeposit = null;

    super.unbind();
  }
}
