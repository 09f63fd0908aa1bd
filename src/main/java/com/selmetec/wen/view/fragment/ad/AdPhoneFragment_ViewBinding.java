/*
 * Looks up the views of AdPhoneFragment's layout by id and stores them in the fragment's fields.
 * Clicks on the delete icon and the confirm button go to the fragment's onViewClicked, which tells
 * them apart by id. The switch is only bound here; the fragment attaches its own checked listener
 * later. unbind nulls every field, detaches the two click listeners, passes on to the base
 * binding, and fails if called twice.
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

public class AdPhoneFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by the first unbind, which is how a repeated unbind is detected.
   */
  private AdPhoneFragment target;

  /**
   * These references let unbind remove the click listeners after the fragment's own fields are
   * already null.
   */
  private View ivDeleteView;
  private View btConfirmView;

  @UiThread
  public AdPhoneFragment_ViewBinding(final AdPhoneFragment target, View source) {
    // The base binding runs first, for whatever views the base fragment declares.
    super(target, source);

    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rlRoot'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // A missing id throws here, with a message naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // The debouncing listener drops repeated taps that come in quick succession, so one delete
    // prompt opens per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlShow = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rlShow'", RelativeLayout.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'rlNo'", LinearLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    // Only the view is assigned here; the checked listener is attached by the fragment's initData,
    // so the switch stays silent until then.
    target.swAd = Utils.findRequiredViewAsType(source, R.id.sw_ad, "field 'swAd'", Switch.class);
    target.rlSwitch = Utils.findRequiredViewAsType(source, R.id.rl_switch, "field 'rlSwitch'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdPhoneFragment target = this.target;
    // A second unbind fails here instead of nulling fields a newer binding may have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.etPhone = null;
    target.tvPhone = null;
    target.ivDelete = null;
    target.rlShow = null;
    target.rlNo = null;
    target.llEdit = null;
    target.swAd = null;
    target.rlSwitch = null;
    target.tvTip = null;
    target.btConfirm = null;

    // Removing the listeners releases their captured reference to the fragment before the view
    // references are dropped.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
