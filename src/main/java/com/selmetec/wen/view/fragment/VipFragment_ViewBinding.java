/*
 * Connects VipFragment's fields and click handler to its inflated layout, and removes those links
 * when the view is released. The constructor finds each required view, stores ten of them in the
 * fragment's fields, and attaches a debouncing listener to thirteen clickable views. Each of those
 * listeners sends the click to onViewClicked. The binding holds its own references to the
 * clickable views so unbind can detach their listeners and then clear everything exactly once.
 */
package com.selmetec.wen.view.fragment;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseFragment_ViewBinding;

public class VipFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null as its "already cleared" flag.
   */
  private VipFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment's own btExit field points to
   * the same view.
   */
  private View btExitView;
  private View tvManagerView;
  private View tvHotArticleView;
  private View tvRecordView;
  private View btJoinTeamView;
  private View btJoinVipView;
  private View tvAdSettingView;
  private View tvProtocolView;
  private View tvRenewView;
  private View tvGeneralizeView;
  private View tvScoreView;
  private View tvPosterView;
  private View tvVipAgainView;

  @UiThread
  public VipFragment_ViewBinding(final VipFragment target, View source) {
    // The base class binds its own fields first, so the parent's bindings exist before this
    // subclass adds its own.
    super(target, source);

    this.target = target;

    // Each lookup fails immediately if the id is missing or has the wrong type, and the
    // description string names the field in that error.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.tvClick = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'tvClick'", TextView.class);
    target.flVip = Utils.findRequiredViewAsType(source, R.id.fl_vip, "field 'flVip'", ScrollView.class);
    target.clNormal = Utils.findRequiredViewAsType(source, R.id.cl_normal, "field 'clNormal'", ConstraintLayout.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.llFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'llFour'", LinearLayout.class);
    // Typed as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    View view;
    // bt_exit is the only view that is both stored in a field and wired for clicks, so it is found
    // once, cast separately and reused for the listener.
    view = Utils.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onViewClicked'");
    target.btExit = Utils.castView(view, R.id.bt_exit, "field 'btExit'", Button.class);
    btExitView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is processed,
    // which helps stop actions such as the exit dialog from opening twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining views are click targets only; they have no fragment field and are kept here
    // just for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_manager, "method 'onViewClicked'");
    tvManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_article, "method 'onViewClicked'");
    tvHotArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_join_team, "method 'onViewClicked'");
    btJoinTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_join_vip, "method 'onViewClicked'");
    btJoinVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ad_setting, "method 'onViewClicked'");
    tvAdSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renew, "method 'onViewClicked'");
    tvRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_generalize, "method 'onViewClicked'");
    tvGeneralizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score, "method 'onViewClicked'");
    tvScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_poster, "method 'onViewClicked'");
    tvPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_again, "method 'onViewClicked'");
    tvVipAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VipFragment target = this.target;
    // A second unbind call fails here instead of dereferencing views that have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.tvCount = null;
    target.tvView = null;
    target.tvClick = null;
    target.flVip = null;
    target.clNormal = null;
    target.llOne = null;
    target.llTwo = null;
    target.llFour = null;
    target.viewLine = null;
    target.btExit = null;

    // Removing each listener ensures that a click from a view that outlives the binding can't
    // reach the fragment.
    btExitView.setOnClickListener(null);
    btExitView = null;
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
    tvHotArticleView.setOnClickListener(null);
    tvHotArticleView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    btJoinTeamView.setOnClickListener(null);
    btJoinTeamView = null;
    btJoinVipView.setOnClickListener(null);
    btJoinVipView = null;
    tvAdSettingView.setOnClickListener(null);
    tvAdSettingView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvRenewView.setOnClickListener(null);
    tvRenewView = null;
    tvGeneralizeView.setOnClickListener(null);
    tvGeneralizeView = null;
    tvScoreView.setOnClickListener(null);
    tvScoreView = null;
    tvPosterView.setOnClickListener(null);
    tvPosterView = null;
    tvVipAgainView.setOnClickListener(null);
    tvVipAgainView = null;

    // The parent unbinds last, after this subclass has released everything it set up.
    super.unbind();
  }
}
