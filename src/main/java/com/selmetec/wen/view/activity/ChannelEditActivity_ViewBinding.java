/*
 * Binds ChannelEditActivity's recycler view field from the window's decor view or from a given
 * root, failing if the id is missing or is not a RecyclerView. unbind sets that field to null
 * before the base class unbinds, and a second call throws because target has already been cleared.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class ChannelEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChannelEditActivity target;

  @UiThread
  public ChannelEditActivity_ViewBinding(ChannelEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelEditActivity_ViewBinding(ChannelEditActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
