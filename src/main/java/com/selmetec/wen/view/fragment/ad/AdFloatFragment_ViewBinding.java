/*
 * Looks up the views of AdFloatFragment's layout by id, stores them in the fragment's fields, and
 * sends clicks on the link text, the upload image and the confirm button to the fragment's single
 * onViewClicked handler. The constructor fills every field before the fragment can use them.
 * unbind nulls the same fields, removes the three click listeners and then hands over to the base
 * binding. unbind can run only once per binding.
 */
package com.selmetec.wen.view.fragment.ad;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseFragment_ViewBinding;

public class AdFloatFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept so unbind can reach the fragment's fields; it is set to null on the first unbind, and
   * that null is how a second call is detected.
   */
  private AdFloatFragment target;

  /**
   * Each clickable view is held apart from the fragment's field so its listener can still be
   * removed after unbind has nulled that field.
   */
  private View tvLinkView;
  private View ivUploadView;
  private View btConfirmView;

  @UiThread
  public AdFloatFragment_ViewBinding(final AdFloatFragment target, View source) {
    // The base binding runs first and binds whatever the base fragment declares before this class
    // fills the fragment's own fields.
    super(target, source);

    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rlRoot'", RelativeLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // findRequiredView throws if the id is missing from the layout; the description names both the
    // field and the click method so that error points at the binding.
    view = Utils.findRequiredView(source, R.id.tv_link, "field 'tvLink' and method 'onViewClicked'");
    target.tvLink = Utils.castView(view, R.id.tv_link, "field 'tvLink'", TextView.class);
    tvLinkView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views share this handler, so the fragment must switch on the view id
        // to tell them apart.
        target.onViewClicked(v);
      }
    });
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    ivUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlEt = Utils.findRequiredViewAsType(source, R.id.rl_et, "field 'rlEt'", RelativeLayout.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'rlNo'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    AdFloatFragment target = this.target;
    // A second unbind fails here instead of clearing fields that may already belong to a new
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.etTitle = null;
    target.tvLink = null;
    target.tvSuggest = null;
    target.ivUpload = null;
    target.rlEt = null;
    target.rlNo = null;
    target.recyclerView = null;
    target.btConfirm = null;
    target.tvTip = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment; the view
    // reference is cleared right after.
    tvLinkView.setOnClickListener(null);
    tvLinkView = null;
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;

    // The base binding is released last, after this class has cleared everything it set.
    super.unbind();
  }
}
