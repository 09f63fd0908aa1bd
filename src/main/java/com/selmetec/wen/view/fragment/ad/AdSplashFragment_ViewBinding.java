/*
 * Binds the views and click handlers of AdSplashFragment, on top of the title binding done by
 * BaseFragment_ViewBinding, and undoes all of it in unbind. Every clickable view sends its clicks
 * to the single target.onViewClicked handler, and it is up to that handler to tell them apart by
 * the clicked view.
 */
package com.selmetec.wen.view.fragment.ad;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseFragment_ViewBinding;

public class AdSplashFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept separately from the parent's target so this class can clear the subclass fields.
   */
  private AdSplashFragment target;

  /**
   * These fields keep the clickable views only so unbind can remove their listeners; some of these
   * views have no field in the fragment.
   */
  private View view2131296901;

  private View view2131296300;

  private View view2131296611;

  private View view2131296298;

  private View view2131296578;

  private View view2131297120;

  private View view2131297136;

  @UiThread
  public AdSplashFragment_ViewBinding(final AdSplashFragment target, View source) {
    // The parent binds the optional title first.
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the view is missing from the layout or has a different type, so
    // the layout must contain all of these ids.
    target.rlSwitch = Utils.findRequiredViewAsType(source, R.id.rl_switch, "field 'rlSwitch'", RelativeLayout.class);
    target.swAd = Utils.findRequiredViewAsType(source, R.id.sw_ad, "field 'swAd'", Switch.class);
    target.tvOwnTitle = Utils.findRequiredViewAsType(source, R.id.tv_own_title, "field 'tvOwnTitle'", TextView.class);
    target.tvOwnLink = Utils.findRequiredViewAsType(source, R.id.tv_own_link, "field 'tvOwnLink'", TextView.class);
    target.ivOwnImg = Utils.findRequiredViewAsType(source, R.id.iv_own_img, "field 'ivOwnImg'", ImageView.class);
    target.rlOwn = Utils.findRequiredViewAsType(source, R.id.rl_own, "field 'rlOwn'", RelativeLayout.class);
    target.tvTeamTitle = Utils.findRequiredViewAsType(source, R.id.tv_team_title, "field 'tvTeamTitle'", TextView.class);
    target.tvTeamLink = Utils.findRequiredViewAsType(source, R.id.tv_team_link, "field 'tvTeamLink'", TextView.class);
    target.rlTeam = Utils.findRequiredViewAsType(source, R.id.rl_team, "field 'rlTeam'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    // The same view is both stored in the ivUpload field and given a click listener.
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    view2131296578 = view;
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as for iv_upload, for the link text.
    view = Utils.findRequiredView(source, R.id.tv_link, "field 'tvLink' and method 'onViewClicked'");
    target.tvLink = Utils.castView(view, R.id.tv_link, "field 'tvLink'", TextView.class);
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.rlEt = Utils.findRequiredViewAsType(source, R.id.rl_et, "field 'rlEt'", RelativeLayout.class);
    target.ivTeamImg = Utils.findRequiredViewAsType(source, R.id.iv_team_img, "field 'ivTeamImg'", ImageView.class);
    // The confirm button is both stored in btConfirm and routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field named rlNo holds a LinearLayout, and rlRoot is bound to the root_view id.
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'rlNo'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rlRoot'", RelativeLayout.class);
    // This view and the next three are bound only for their clicks and have no field in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.bt_edit, "method 'onViewClicked'");
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_own_view, "method 'onViewClicked'");
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable view; all seven now route to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_team_view, "method 'onViewClicked'");
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdSplashFragment target = this.target;
    // Throws on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment no longer holds views from a destroyed layout.
    target.rlSwitch = null;
    target.swAd = null;
    target.tvOwnTitle = null;
    target.tvOwnLink = null;
    target.ivOwnImg = null;
    target.rlOwn = null;
    target.tvTeamTitle = null;
    target.tvTeamLink = null;
    target.rlTeam = null;
    target.ivUpload = null;
    target.tvLink = null;
    target.etTitle = null;
    target.rlEt = null;
    target.ivTeamImg = null;
    target.btConfirm = null;
    target.rlNo = null;
    target.tvTip = null;
    target.rlRoot = null;

    // Each stored view was set in the constructor, so every listener here can be cleared without a
    // null check.
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;

    // The parent runs last and clears tvTitleText and its own target.
    super.unbind();
  }
}
