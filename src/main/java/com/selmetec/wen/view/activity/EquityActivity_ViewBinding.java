/*
 * Binds EquityActivity's annotated fields and click targets against a root view, and clears them
 * again. The constructor lets the base binding go first, then looks up each required view by id
 * and assigns nine fields on the activity. It also attaches a DebouncingOnClickListener to twelve
 * views, each forwarding the clicked view to onViewClicked so the activity can switch on its id.
 * unbind nulls those fields, detaches every listener and finishes with the base unbind.
 */
package com.selmetec.wen.view.activity;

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
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class EquityActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set from construction until unbind; unbind treats null here as already cleared.
   */
  private EquityActivity target;

  /**
   * Views carrying a click listener are kept here so unbind can detach the listeners after the
   * activity's fields are nulled; only btExit is also an activity field.
   */
  private View btExitView;
  private View tvManagerView;
  private View tvHotArticleView;
  private View tvRecordView;
  private View btJoinTeamView;
  private View btJoinVipView;
  private View tvAdSettingView;
  private View tvProtocolView;
  private View tvVipAgainView;
  private View tvGeneralizeView;
  private View tvScoreView;
  private View tvPosterView;

  @UiThread
  public EquityActivity_ViewBinding(EquityActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquityActivity_ViewBinding(final EquityActivity target, View source) {
    // The base binding receives the same root before this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type; the description
    // string names the field in that message.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.tvClick = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'tvClick'", TextView.class);
    target.flVip = Utils.findRequiredViewAsType(source, R.id.fl_vip, "field 'flVip'", ScrollView.class);
    target.clNormal = Utils.findRequiredViewAsType(source, R.id.cl_normal, "field 'clNormal'", ConstraintLayout.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    // viewLine is a plain View field, so no type cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // bt_exit is both a field and a click target, so it is looked up once, cast to Button, and
    // kept for listener cleanup.
    view = Utils.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onViewClicked'");
    target.btExit = Utils.castView(view, R.id.bt_exit, "field 'btExit'", Button.class);
    btExitView = view;
    // DebouncingOnClickListener ignores clicks repeated in quick succession, so a double tap opens
    // one screen or dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The other eleven click targets are not fields; only the view reference is kept, so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_manager, "method 'onViewClicked'");
    tvManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_article, "method 'onViewClicked'");
    tvHotArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_join_team, "method 'onViewClicked'");
    btJoinTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_join_vip, "method 'onViewClicked'");
    btJoinVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ad_setting, "method 'onViewClicked'");
    tvAdSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_again, "method 'onViewClicked'");
    tvVipAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_generalize, "method 'onViewClicked'");
    tvGeneralizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score, "method 'onViewClicked'");
    tvScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_poster, "method 'onViewClicked'");
    tvPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EquityActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so it holds no views after unbind.
    target.tvCount = null;
    target.tvView = null;
    target.tvClick = null;
    target.flVip = null;
    target.clNormal = null;
    target.llOne = null;
    target.llTwo = null;
    target.viewLine = null;
    target.btExit = null;

    // Detaching the listeners stops the views from holding references back to this binding and the
    // activity.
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
    tvVipAgainView.setOnClickListener(null);
    tvVipAgainView = null;
    tvGeneralizeView.setOnClickListener(null);
    tvGeneralizeView = null;
    tvScoreView.setOnClickListener(null);
    tvScoreView = null;
    tvPosterView.setOnClickListener(null);
    tvPosterView = null;

    // The base binding is cleared last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
