/*
 * Looks up the five view fields of OnlineVideoActivity by id and wires a click on the play icon to
 * onViewClicked. It keeps its own reference to the play view so that unbind can remove that
 * listener. unbind then nulls every field and the stored view.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class OnlineVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OnlineVideoActivity target;

  /**
   * Kept separately from the activity field so that unbind can still detach the listener after it
   * nulls the fields.
   */
  private View ivPlayView;

  @UiThread
  public OnlineVideoActivity_ViewBinding(OnlineVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineVideoActivity_ViewBinding(final OnlineVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'ivAlbum'", ImageView.class);
    View view;
    // The description names both the field and the method, so any failure message covers both uses
    // of this view.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlayer' and method 'onViewClicked'");
    target.ivPlayer = Utils.castView(view, R.id.iv_play, "field 'ivPlayer'", ImageView.class);
    ivPlayView = view;
    // A debouncing listener drops rapid repeated clicks, so a double tap calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlAlbum = Utils.findRequiredViewAsType(source, R.id.rl_album, "field 'rlAlbum'", RelativeLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OnlineVideoActivity target = this.target;
    // Guards against unbinding twice, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlbum = null;
    target.ivPlayer = null;
    target.rlAlbum = null;
    target.flContainer = null;
    target.videoContainer = null;

    // Removing the listener drops the inner class's reference to the activity.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;

    super.unbind();
  }
}
