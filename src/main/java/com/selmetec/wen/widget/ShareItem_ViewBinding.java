// Generated code from Butter Knife. Do not modify!
package com.selmetec.wen.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetec.wen.R;

/**
 * Looks up the icon and title views by id in a source view and assigns them to the item's fields.
 * The one-argument constructor uses the item itself as the source.
 */
public class ShareItem_ViewBinding implements Unbinder {
  private ShareItem target;

  @UiThread
  public ShareItem_ViewBinding(ShareItem target) {
    this(target, target);
  }

  @UiThread
  public ShareItem_ViewBinding(ShareItem target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareItem target = this.target;
    // A second unbind fails here because the first one cleared the stored target. The view fields
    // are nulled only after that check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
  }
}
