/*
 * Binds the tab strip and view pager of the agent material layout into AgentMaterialActivity
 * fields and clears them on unbind, after its base binding. The decor-view constructor needs the
 * content view set first. A missing or wrongly typed view throws at bind time, and a second unbind
 * throws because the target is already null.
 */
package com.selmetec.wen.view.activity.agent;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class AgentMaterialActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgentMaterialActivity target;

  @UiThread
  public AgentMaterialActivity_ViewBinding(AgentMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentMaterialActivity_ViewBinding(AgentMaterialActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabChannel = Utils.findRequiredViewAsType(source, R.id.tab_channel, "field 'tabChannel'", SlidingTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AgentMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared before super.unbind, so the base cleanup comes last, the reverse of
    // binding.
    target.tabChannel = null;
    target.vpContent = null;

    super.unbind();
  }
}
