/*
 * Connects the three view fields of AdLabelAdapter.ViewHolder to their views and later clears
 * them. ButterKnife.bind in that holder's constructor creates an instance of this class for each
 * holder.
 */
package com.selmetec.wen.adapter.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetec.wen.R;

public class AdLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdLabelAdapter.ViewHolder target;

  @UiThread
  public AdLabelAdapter$ViewHolder_ViewBinding(AdLabelAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the inflated row lacks that id or holds
    // a different view type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdLabelAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvMsg = null;
    target.tvPercent = null;
  }
}
