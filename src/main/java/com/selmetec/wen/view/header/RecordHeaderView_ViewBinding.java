/*
 * Binds the three count views of a RecordHeaderView by id and clears them again on unbind; none of
 * them takes clicks.
 */
package com.selmetec.wen.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetec.wen.R;

public class RecordHeaderView_ViewBinding implements Unbinder {
  private RecordHeaderView target;

  @UiThread
  public RecordHeaderView_ViewBinding(RecordHeaderView target) {
    this(target, target);
  }

  @UiThread
  public RecordHeaderView_ViewBinding(RecordHeaderView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so the header fails
    // at construction rather than on its first update.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.tvClick = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'tvClick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordHeaderView target = this.target;
    // A second unbind throws here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.tvView = null;
    target.tvClick = null;
  }
}
