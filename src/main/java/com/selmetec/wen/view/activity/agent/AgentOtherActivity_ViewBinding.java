/*
 * Binds recycler_view into AgentOtherActivity and clears that field again on unbind, on top of the
 * base activity binding.
 */
package com.selmetec.wen.view.activity.agent;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class AgentOtherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgentOtherActivity target;

  @UiThread
  public AgentOtherActivity_ViewBinding(AgentOtherActivity target) {
    // Uses the window's decor view as the root in which recycler_view is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentOtherActivity_ViewBinding(AgentOtherActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookup: it throws if the layout has no recycler_view of type RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AgentOtherActivity target = this.target;
    // A second unbind throws instead of passing silently, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
