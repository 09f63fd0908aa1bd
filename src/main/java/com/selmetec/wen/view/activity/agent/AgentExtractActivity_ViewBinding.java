/*
 * Connects an AgentExtractActivity to its layout. The constructor finds each required view under a
 * source view, casts it into the matching field on the activity, and gives eleven of those views a
 * debouncing click listener that forwards every tap to the activity's single onViewClicked(View).
 * Views that only receive a listener are kept in this object's own fields so that unbind can find
 * them again. unbind must follow binding, clears the listeners and fields, then hands off to the
 * base class; a second call throws.
 */
package com.selmetec.wen.view.activity.agent;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class AgentExtractActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind runs; a null here means the bindings were already
   * cleared.
   */
  private AgentExtractActivity target;

  /**
   * Each of these fields keeps the exact view that received a listener, including views the
   * activity has no field for, so unbind can detach the listener without searching the hierarchy
   * again.
   */
  private View llAddView;

  private View tvRule2View;

  private View tvAddBankView;

  private View tvAddAccountView;

  private View ivEdit1View;

  private View rlSelect1View;

  private View ivEdit2View;

  private View rlSelect2View;

  private View tvRuleView;

  private View btConfirmView;

  private View tvRule1View;

  @UiThread
  public AgentExtractActivity_ViewBinding(AgentExtractActivity target) {
    // Uses the window's decor view as the search root, so any id inside the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentExtractActivity_ViewBinding(final AgentExtractActivity target, View source) {
    // The base binding runs first, so its bindings exist before this class adds its own.
    super(target, source);

    this.target = target;

    // Reused for each lookup whose view both fills a field and gets a click listener, or only gets
    // a listener.
    View view;
    // A required lookup throws if the id is absent, and the quoted description names the field in
    // that error.
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'rlNo'", RelativeLayout.class);
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.rlCard1 = Utils.findRequiredViewAsType(source, R.id.rl_card1, "field 'rlCard1'", RelativeLayout.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.rlCard2 = Utils.findRequiredViewAsType(source, R.id.rl_card2, "field 'rlCard2'", RelativeLayout.class);
    // Find and cast are separate steps here because the same view is also kept for its listener.
    // The description names both the field and the method, so an error for a missing id points at
    // both.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    // The debouncing listener drops repeated taps that arrive in a quick burst, so one burst does
    // not run onViewClicked several times. It captures the final target, so it holds a reference
    // to the activity until it is removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // Cast to LinearLayout, so the layout element with this id must be a LinearLayout or a
    // subclass of it.
    target.rlExtract = Utils.findRequiredViewAsType(source, R.id.rl_extract, "field 'rlExtract'", LinearLayout.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
    target.tvFailure = Utils.findRequiredViewAsType(source, R.id.tv_failure, "field 'tvFailure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule2, "field 'tvRule2' and method 'onViewClicked'");
    target.tvRule2 = Utils.castView(view, R.id.tv_rule2, "field 'tvRule2'", TextView.class);
    tvRule2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFailure = Utils.findRequiredViewAsType(source, R.id.ll_failure, "field 'llFailure'", LinearLayout.class);
    // From here on, views only get a listener and the activity has no field for them, so this
    // binding's fields are their only references.
    view = Utils.findRequiredView(source, R.id.tv_add_bank, "method 'onViewClicked'");
    tvAddBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_account, "method 'onViewClicked'");
    tvAddAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit1, "method 'onViewClicked'");
    ivEdit1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select1, "method 'onViewClicked'");
    rlSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit2, "method 'onViewClicked'");
    ivEdit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select2, "method 'onViewClicked'");
    rlSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Every listener calls the same handler, so onViewClicked has to tell the confirm button and
    // the other views apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule1, "method 'onViewClicked'");
    tvRule1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AgentExtractActivity target = this.target;
    // Fails fast on a second unbind, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest ensures that a repeated call hits the guard above even if
    // later steps throw.
    this.target = null;

    // Nulls every view field on the activity so it no longer holds views from this layout after
    // unbind.
    target.tvAdd = null;
    target.rlNo = null;
    target.ivSelect1 = null;
    target.tvBank = null;
    target.tvCard = null;
    target.rlCard1 = null;
    target.ivSelect2 = null;
    target.tvCompany = null;
    target.tvAccount = null;
    target.rlCard2 = null;
    target.llAdd = null;
    target.tvMoney = null;
    target.tvMessage = null;
    target.rlExtract = null;
    target.tvSuccess = null;
    target.tvDate = null;
    target.tvNo = null;
    target.llSuccess = null;
    target.tvFailure = null;
    target.tvRule2 = null;
    target.llFailure = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target.
    llAddView.setOnClickListener(null);
    llAddView = null;
    tvRule2View.setOnClickListener(null);
    tvRule2View = null;
    tvAddBankView.setOnClickListener(null);
    tvAddBankView = null;
    tvAddAccountView.setOnClickListener(null);
    tvAddAccountView = null;
    ivEdit1View.setOnClickListener(null);
    ivEdit1View = null;
    rlSelect1View.setOnClickListener(null);
    rlSelect1View = null;
    ivEdit2View.setOnClickListener(null);
    ivEdit2View = null;
    rlSelect2View.setOnClickListener(null);
    rlSelect2View = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    tvRule1View.setOnClickListener(null);
    tvRule1View = null;

    // The base class is unbound last, reversing the order of the constructor.
    super.unbind();
  }
}
