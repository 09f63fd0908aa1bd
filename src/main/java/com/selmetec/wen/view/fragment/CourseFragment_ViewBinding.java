/*
 * Assigns CourseFragment's banner, pager and tab strip fields from views found by id in the given
 * root, after the base binding has run. Each lookup is required, so a missing id or a view of
 * another type fails during construction.
 */
package com.selmetec.wen.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selmetec.lib.banner.MZBannerView;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseFragment_ViewBinding;
import com.selmetec.wen.widget.CustomViewPager;

public class CourseFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    super(target, source);

    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", CustomViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_channel, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.vpContent = null;
    target.tabLayout = null;

    super.unbind();
  }
}
