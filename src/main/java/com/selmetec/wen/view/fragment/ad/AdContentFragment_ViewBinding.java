/*
 * Binds an AdContentFragment's view fields and click handlers to views found in a source view, in
 * the Butter Knife binding pattern. The constructor runs the base binding first. It then looks up
 * each required view by id and stores it on the fragment. For four of them it attaches a debounced
 * click listener that forwards to the fragment's single onViewClicked handler. Unbind clears every
 * bound field, removes those listeners and then calls the base unbind; it works only once per
 * binding.
 */
package com.selmetec.wen.view.fragment.ad;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseFragment_ViewBinding;

public class AdContentFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private AdContentFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their click listeners.
   */
  private View tvLinkView;
  private View ivUploadView;
  private View btConfirmView;
  private View tvViewView;

  @UiThread
  public AdContentFragment_ViewBinding(final AdContentFragment target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a typed field and a click listener.
    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rlRoot'", RelativeLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // findRequiredView fails if the id is not in the layout, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_link, "field 'tvLink' and method 'onViewClicked'");
    target.tvLink = Utils.castView(view, R.id.tv_link, "field 'tvLink'", TextView.class);
    tvLinkView = view;
    // The debouncing listener drops a click that arrives right after one it already handled, so
    // rapid taps don't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    ivUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.rdCenter = Utils.findRequiredViewAsType(source, R.id.rd_center, "field 'rdCenter'", RadioButton.class);
    target.rdTile = Utils.findRequiredViewAsType(source, R.id.rd_tile, "field 'rdTile'", RadioButton.class);
    target.rlEt = Utils.findRequiredViewAsType(source, R.id.rl_et, "field 'rlEt'", RelativeLayout.class);
    target.rgPosition = Utils.findRequiredViewAsType(source, R.id.rg_position, "field 'rgPosition'", RadioGroup.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'rlNo'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvDrag = Utils.findRequiredViewAsType(source, R.id.tv_drag, "field 'tvDrag'", TextView.class);
    // This view gets a listener but no field on the fragment, so it is never cast to a widget
    // type.
    view = Utils.findRequiredView(source, R.id.tv_view, "method 'onViewClicked'");
    tvViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AdContentFragment target = this.target;
    // A second unbind call throws here rather than touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else so the guard trips on any later call.
    this.target = null;

    target.rlRoot = null;
    target.etTitle = null;
    target.tvLink = null;
    target.ivUpload = null;
    target.ivImg = null;
    target.rdCenter = null;
    target.rdTile = null;
    target.rlEt = null;
    target.rgPosition = null;
    target.rlNo = null;
    target.recyclerView = null;
    target.btConfirm = null;
    target.tvTip = null;
    target.tvDrag = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // listener classes capture.
    tvLinkView.setOnClickListener(null);
    tvLinkView = null;
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    tvViewView.setOnClickListener(null);
    tvViewView = null;

    // The base bindings are cleared last, the reverse of the order the constructor set them up.
    super.unbind();
  }
}
