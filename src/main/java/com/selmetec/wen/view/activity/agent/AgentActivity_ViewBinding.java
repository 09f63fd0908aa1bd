/*
 * Binds AgentActivity's views from a root view, routes their clicks to onViewClicked, and undoes
 * both in unbind. The constructor looks up each id in source and assigns the fifteen view fields.
 * For the sixteen clickable views, it keeps a private reference and installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind clears the target reference
 * first, nulls the activity fields, removes every listener, and finally lets the base class
 * unbind. A second call to unbind throws IllegalStateException.
 */
package com.selmetec.wen.view.activity.agent;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class AgentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind. A null value here is how unbind
   * detects that it has already run.
   */
  private AgentActivity target;

  /**
   * Clickable views are kept here, separately from the activity fields, so unbind can still detach
   * their listeners after the activity fields have been nulled.
   */
  private View tvSumMoneyView;
  private View tvUsableView;
  private View tvMonthView;
  private View tvBalanceView;
  private View tvSaleMoneyView;
  private View tvAwardView;
  private View tvFirstView;
  private View tvSecondView;
  private View tvSumCountView;
  private View tvSoldView;
  private View tvRemainView;
  private View tvDueView;
  private View tvCopyView;
  private View tvProtocolView;
  private View btShareView;
  private View btExtractView;

  /**
   * Entry point for binding from the activity itself.
   */
  @UiThread
  public AgentActivity_ViewBinding(AgentActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentActivity_ViewBinding(final AgentActivity target, View source) {
    // The base class binds its own fields before this class binds any of its own.
    super(target, source);

    this.target = target;

    // Reused in turn for each clickable view lookup below.
    View view;
    // ButterKnife's lookup fails when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // Views that are both fields and click targets are found once, cast into the activity field,
    // kept for unbind, and given a listener. Each following block repeats these four steps for its
    // own id.
    view = Utils.findRequiredView(source, R.id.tv_sum_money, "field 'tvSumMoney' and method 'onViewClicked'");
    target.tvSumMoney = Utils.castView(view, R.id.tv_sum_money, "field 'tvSumMoney'", TextView.class);
    tvSumMoneyView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the click to the
    // activity's single handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_usable, "field 'tvUsable' and method 'onViewClicked'");
    target.tvUsable = Utils.castView(view, R.id.tv_usable, "field 'tvUsable'", TextView.class);
    tvUsableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tvBalance' and method 'onViewClicked'");
    target.tvBalance = Utils.castView(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    tvBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale_money, "field 'tvSaleMoney' and method 'onViewClicked'");
    target.tvSaleMoney = Utils.castView(view, R.id.tv_sale_money, "field 'tvSaleMoney'", TextView.class);
    tvSaleMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_award, "field 'tvAward' and method 'onViewClicked'");
    target.tvAward = Utils.castView(view, R.id.tv_award, "field 'tvAward'", TextView.class);
    tvAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_first, "field 'tvFirst' and method 'onViewClicked'");
    target.tvFirst = Utils.castView(view, R.id.tv_first, "field 'tvFirst'", TextView.class);
    tvFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second, "field 'tvSecond' and method 'onViewClicked'");
    target.tvSecond = Utils.castView(view, R.id.tv_second, "field 'tvSecond'", TextView.class);
    tvSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sum_count, "field 'tvSumCount' and method 'onViewClicked'");
    target.tvSumCount = Utils.castView(view, R.id.tv_sum_count, "field 'tvSumCount'", TextView.class);
    tvSumCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sold, "field 'tvSold' and method 'onViewClicked'");
    target.tvSold = Utils.castView(view, R.id.tv_sold, "field 'tvSold'", TextView.class);
    tvSoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remain, "field 'tvRemain' and method 'onViewClicked'");
    target.tvRemain = Utils.castView(view, R.id.tv_remain, "field 'tvRemain'", TextView.class);
    tvRemainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_due, "field 'tvDue' and method 'onViewClicked'");
    target.tvDue = Utils.castView(view, R.id.tv_due, "field 'tvDue'", TextView.class);
    tvDueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last four views are click targets only. They are kept for unbind but never assigned to
    // activity fields.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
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
    view = Utils.findRequiredView(source, R.id.bt_share, "method 'onViewClicked'");
    btShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_extract, "method 'onViewClicked'");
    btExtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target first so the field can be cleared while the local copy is still used
    // below.
    AgentActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the release work below, so the binding counts as used from this point on.
    this.target = null;

    // Nulls each activity view field so the activity stops holding the unbound views.
    target.ivPhoto = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvSumMoney = null;
    target.tvUsable = null;
    target.tvMonth = null;
    target.tvBalance = null;
    target.tvSaleMoney = null;
    target.tvAward = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvSumCount = null;
    target.tvSold = null;
    target.tvRemain = null;
    target.tvDue = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the activity.
    tvSumMoneyView.setOnClickListener(null);
    tvSumMoneyView = null;
    tvUsableView.setOnClickListener(null);
    tvUsableView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvBalanceView.setOnClickListener(null);
    tvBalanceView = null;
    tvSaleMoneyView.setOnClickListener(null);
    tvSaleMoneyView = null;
    tvAwardView.setOnClickListener(null);
    tvAwardView = null;
    tvFirstView.setOnClickListener(null);
    tvFirstView = null;
    tvSecondView.setOnClickListener(null);
    tvSecondView = null;
    tvSumCountView.setOnClickListener(null);
    tvSumCountView = null;
    tvSoldView.setOnClickListener(null);
    tvSoldView = null;
    tvRemainView.setOnClickListener(null);
    tvRemainView = null;
    tvDueView.setOnClickListener(null);
    tvDueView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    btShareView.setOnClickListener(null);
    btShareView = null;
    btExtractView.setOnClickListener(null);
    btExtractView = null;

    // The base class releases its own bindings last, mirroring the constructor, where it bound
    // first.
    super.unbind();
  }
}
