/*
 * Extends the base fragment's binding to assign ArticleFragment's pager, tab strip, edit icon and
 * search box from the fragment's view, after the base class binds its own fields. unbind() clears
 * these four fields and then delegates to the base binding. A second unbind() throws because the
 * target is already cleared.
 */
package com.selmetec.wen.view.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseFragment_ViewBinding;

public class ArticleFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ArticleFragment target;

  @UiThread
  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the bound layout lacks the id or the view has another type, so the
    // layout must provide all four views.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_channel, "field 'tabLayout'", SlidingTabLayout.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivEdit'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    ArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tabLayout = null;
    target.ivEdit = null;
    target.etSearch = null;

    // The base fields are cleared last. A repeated call fails at the check above before it reaches
    // the base.
    super.unbind();
  }
}
