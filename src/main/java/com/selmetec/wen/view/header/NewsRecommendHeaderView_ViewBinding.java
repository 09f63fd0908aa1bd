/*
 * Binds the header's RecyclerView field to the view with id recycler_view inside a source view,
 * and clears that field again on unbind. The one-argument constructor uses the header itself as
 * the source. unbind may run only once: it nulls the stored target first, so a second call throws.
 */
package com.selmetec.wen.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetec.wen.R;

public class NewsRecommendHeaderView_ViewBinding implements Unbinder {
  private NewsRecommendHeaderView target;

  @UiThread
  public NewsRecommendHeaderView_ViewBinding(NewsRecommendHeaderView target) {
    this(target, target);
  }

  @UiThread
  public NewsRecommendHeaderView_ViewBinding(NewsRecommendHeaderView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsRecommendHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
