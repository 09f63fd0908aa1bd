/*
 * Binds the fragment's views by id and sends clicks on four of them to onViewClicked. unbind
 * clears every field and listener, and it may be called only once.
 */
package com.selmetec.wen.view.fragment.ad;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseFragment_ViewBinding;

public class AdCodeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AdCodeFragment target;

  /**
   * Kept only so unbind can remove the click listeners it set.
   */
  private View ivUploadClickable;
  private View ivDeleteClickable;
  private View btConfirmClickable;
  private View tvViewClickable;

  @UiThread
  public AdCodeFragment_ViewBinding(final AdCodeFragment fragment, View source) {
    super(fragment, source);

    this.target = fragment;

    // Butterknife's findRequiredView fails with the given description if the layout lacks this id.
    View ivUpload = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    fragment.ivUpload = Utils.castView(ivUpload, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    ivUploadClickable = ivUpload;
    // Butterknife's debouncing listener ignores a click that arrives too soon after the previous
    // one.
    ivUpload.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.llUpload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    fragment.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    View ivDelete = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    fragment.ivDelete = Utils.castView(ivDelete, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteClickable = ivDelete;
    ivDelete.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.rlShow = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rlShow'", RelativeLayout.class);
    fragment.swAd = Utils.findRequiredViewAsType(source, R.id.sw_ad, "field 'swAd'", Switch.class);
    fragment.rlSwitch = Utils.findRequiredViewAsType(source, R.id.rl_switch, "field 'rlSwitch'", RelativeLayout.class);
    fragment.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    View btConfirm = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    fragment.btConfirm = Utils.castView(btConfirm, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmClickable = btConfirm;
    btConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.rlNo = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'rlNo'", LinearLayout.class);
    // tv_view has no field in the fragment; it is bound only for its click.
    View tvView = Utils.findRequiredView(source, R.id.tv_view, "method 'onViewClicked'");
    tvViewClickable = tvView;
    tvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdCodeFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUpload = null;
    target.llUpload = null;
    target.ivImg = null;
    target.ivDelete = null;
    target.rlShow = null;
    target.swAd = null;
    target.rlSwitch = null;
    target.tvTip = null;
    target.btConfirm = null;
    target.rlNo = null;

    // Clearing the listeners stops the views from holding on to the fragment.
    ivUploadClickable.setOnClickListener(null);
    ivUploadClickable = null;
    ivDeleteClickable.setOnClickListener(null);
    ivDeleteClickable = null;
    btConfirmClickable.setOnClickListener(null);
    btConfirmClickable = null;
    tvViewClickable.setOnClickListener(null);
    tvViewClickable = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
