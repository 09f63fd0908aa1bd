/*
 * Binds PlayerActivity's title text, view-count text and video view from the layout into its
 * fields. unbind nulls them and then releases the base class's bindings, and a second unbind
 * throws. No click listeners are attached, so there is nothing else to detach.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class PlayerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PlayerActivity target;

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    // Fails at bind time if video_view is missing or is not a BaseVideoView, which PlayerActivity
    // then casts for its layout params.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", BaseVideoView.class);
  }

  @Override
  public void unbind() {
    PlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvView = null;
    target.videoView = null;

    super.unbind();
  }
}
