/*
 * Finds ImageFragment's PhotoView and CircleProgressView in the root by id after the base binding
 * runs, and fails construction if either is missing or of another type. unbind clears both fields
 * and the stored target before delegating to the base, so calling it twice throws
 * IllegalStateException.
 */
package com.selmetec.wen.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.sunfusheng.glideimageview.progress.CircleProgressView;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseFragment_ViewBinding;

public class ImageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ImageFragment target;

  @UiThread
  public ImageFragment_ViewBinding(ImageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.pvImage = Utils.findRequiredViewAsType(source, R.id.pv_image, "field 'pvImage'", PhotoView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircleProgressView.class);
  }

  @Override
  public void unbind() {
    ImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvImage = null;
    target.progressView = null;

    super.unbind();
  }
}
