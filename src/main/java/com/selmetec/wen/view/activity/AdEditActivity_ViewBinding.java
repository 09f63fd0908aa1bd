/*
 * Binds the ad edit screen's views from a root view into the AdEditActivity fields, and routes
 * clicks on the link text, view text, upload image and confirm button to its single onViewClicked
 * handler. Every lookup happens in the constructor, so each required id must exist in the layout
 * or binding fails there. unbind reverses the work by nulling the fields and detaching the four
 * stored click views, and it may be called only once.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class AdEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdEditActivity target;

  private View viewIvUpload;

  private View viewBtConfirm;

  private View viewTvLink;

  private View viewTvView;

  /**
   * Searches from the activity window's decor view, so the activity's content view must already be
   * set when this runs.
   */
  @UiThread
  public AdEditActivity_ViewBinding(AdEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdEditActivity_ViewBinding(final AdEditActivity target, View source) {
    // The parent binding is set up first, and unbind mirrors this by calling the parent last.
    super(target, source);

    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // This view both fills the field and gets a click listener, so it is also kept in viewTvLink
    // for detaching later.
    view = Utils.findRequiredView(source, R.id.tv_link, "field 'tvLink' and method 'onViewClicked'");
    target.tvLink = Utils.castView(view, R.id.tv_link, "field 'tvLink'", TextView.class);
    viewTvLink = view;
    // The debouncing listener drops rapid repeat taps. All four listeners pass the clicked view to
    // onViewClicked, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view, "field 'tvView' and method 'onViewClicked'");
    target.tvView = Utils.castView(view, R.id.tv_view, "field 'tvView'", TextView.class);
    viewTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    viewIvUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
    target.rdCenter = Utils.findRequiredViewAsType(source, R.id.rd_center, "field 'rdCenter'", RadioButton.class);
    target.rdTile = Utils.findRequiredViewAsType(source, R.id.rd_tile, "field 'rdTile'", RadioButton.class);
    target.llPosition = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'llPosition'", LinearLayout.class);
    target.rgPosition = Utils.findRequiredViewAsType(source, R.id.rg_position, "field 'rgPosition'", RadioGroup.class);
    // The confirm button has no field on the activity, so only this binding holds it, for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    viewBtConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdEditActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.tvLink = null;
    target.tvView = null;
    target.ivImg = null;
    target.ivUpload = null;
    target.tvSuggest = null;
    target.rdCenter = null;
    target.rdTile = null;
    target.llPosition = null;
    target.rgPosition = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    viewTvLink.setOnClickListener(null);
    viewTvLink = null;
    viewTvView.setOnClickListener(null);
    viewTvView = null;
    viewIvUpload.setOnClickListener(null);
    viewIvUpload = null;
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;

    super.unbind();
  }
}
