/*
 * Binds NewsAdHeaderView's four fields to views under source; it sets up no click handlers, so
 * unbind only nulls the fields.
 */
package com.selmetec.wen.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetec.wen.R;

public class NewsAdHeaderView_ViewBinding implements Unbinder {
  private NewsAdHeaderView target;

  @UiThread
  public NewsAdHeaderView_ViewBinding(NewsAdHeaderView target) {
    this(target, target);
  }

  @UiThread
  public NewsAdHeaderView_ViewBinding(NewsAdHeaderView target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.llComent = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdHeaderView target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivImg = null;
    target.tvNo = null;
    target.llComent = null;
  }
}
