/*
 * Looks up MaterialFragment's recycler view, content frame and refresh layout in the inflated view
 * after the base binding runs. It fails at bind time if an id is missing or belongs to a view of
 * another type, and it nulls those fields in unbind.
 */
package com.selmetec.wen.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.selmetec.lib.refresh.RefreshLayout;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseFragment_ViewBinding;

public class MaterialFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MaterialFragment target;

  @UiThread
  public MaterialFragment_ViewBinding(MaterialFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    MaterialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above and throw. The
    // subclass fields are nulled before the base class releases its own.
    this.target = null;

    target.recyclerView = null;
    target.flContent = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
