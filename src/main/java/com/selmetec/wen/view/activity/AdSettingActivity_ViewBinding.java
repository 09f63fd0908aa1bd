/*
 * Looks up the activity's three views by id under a root view and assigns them to its fields,
 * after the base binding has handled its own views. unbind clears those fields, and only one
 * unbind is allowed per binding.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;
import com.selmetec.wen.widget.MyViewPage;

public class AdSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdSettingActivity target;

  @UiThread
  public AdSettingActivity_ViewBinding(AdSettingActivity target) {
    // The window's decor view is the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdSettingActivity_ViewBinding(AdSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPage.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AdSettingActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewPager = null;
    target.flContent = null;

    super.unbind();
  }
}
