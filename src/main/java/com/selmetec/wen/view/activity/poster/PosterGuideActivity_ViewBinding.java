/*
 * Connects PosterGuideActivity's single image field to the view in its layout and clears it on
 * unbind; there are no click listeners to manage.
 */
package com.selmetec.wen.view.activity.poster;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class PosterGuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PosterGuideActivity target;

  @UiThread
  public PosterGuideActivity_ViewBinding(PosterGuideActivity target) {
    // Without an explicit root, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterGuideActivity_ViewBinding(PosterGuideActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this id or the view is not a SubsamplingScaleImageView.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", SubsamplingScaleImageView.class);
  }

  @Override
  public void unbind() {
    PosterGuideActivity target = this.target;
    // Calling unbind twice throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;

    super.unbind();
  }
}
