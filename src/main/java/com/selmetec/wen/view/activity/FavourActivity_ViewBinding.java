/*
 * Binds FavourActivity's recycler list, content frame and empty-state layout from a root view, and
 * clears them again on unbind; the one-argument constructor uses the activity window's decor view
 * as that root.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;
import com.selmetec.wen.widget.CustomRecyclerView;

public class FavourActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FavourActivity target;

  @UiThread
  public FavourActivity_ViewBinding(FavourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavourActivity_ViewBinding(FavourActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, so a layout change that breaks a binding fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'rlNo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FavourActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.flContent = null;
    target.rlNo = null;

    super.unbind();
  }
}
