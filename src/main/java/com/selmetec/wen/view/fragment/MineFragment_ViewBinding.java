/*
 * Connects MineFragment's layout to its fields and its click handling. The constructor looks up
 * each required view in the source view and casts four of them into the fragment's fields. It
 * gives eight views a debounced listener that passes the clicked view to onViewClicked. Each
 * clickable view is also kept in a field here so unbind can detach its listener. unbind clears the
 * fragment fields and these references, then hands off to the base binding; it can run only once
 * after the constructor, since a second call throws.
 */
package com.selmetec.wen.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseFragment_ViewBinding;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the seven view fields below follow
   * the same pattern.
   */
  private View viewIvHeader;

  private View viewBtLogin;

  private View viewBtSetting;

  private View viewTvMessage;

  private View viewTvScore;

  private View viewTvFavour;

  private View viewTvOrder;

  private View viewTvAgent;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    // The base binding runs first, so its own views are bound before this class adds the
    // fragment's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description text when the id is missing from the layout,
    // rather than handing back null.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    viewIvHeader = view;
    // Every listener here forwards the view itself to the same onViewClicked, so the fragment must
    // tell the clicks apart by the view's id; DebouncingOnClickListener drops a click that follows
    // another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    viewBtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The setting, message, score, favour, order and agent views get only a click binding and no
    // field on the fragment.
    view = Utils.findRequiredView(source, R.id.bt_setting, "method 'onViewClicked'");
    viewBtSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
    viewTvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score, "method 'onViewClicked'");
    viewTvScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favour, "method 'onViewClicked'");
    viewTvFavour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agent, "method 'onViewClicked'");
    viewTvAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvSign = null;
    target.btLogin = null;

    // Clearing each listener drops the anonymous class, which holds a reference to the fragment.
    viewIvHeader.setOnClickListener(null);
    viewIvHeader = null;
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewBtSetting.setOnClickListener(null);
    viewBtSetting = null;
    viewTvMessage.setOnClickListener(null);
    viewTvMessage = null;
    viewTvScore.setOnClickListener(null);
    viewTvScore = null;
    viewTvFavour.setOnClickListener(null);
    viewTvFavour = null;
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewTvAgent.setOnClickListener(null);
    viewTvAgent = null;

    // Base unbind runs last, after this class's own references are gone.
    super.unbind();
  }
}
