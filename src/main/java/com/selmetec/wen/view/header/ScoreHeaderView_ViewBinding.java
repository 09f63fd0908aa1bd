/*
 * Binds the score and select views of a ScoreHeaderView and routes clicks on the rules link to
 * onViewClicked, which takes no argument; unbind clears the fields and detaches that listener.
 */
package com.selmetec.wen.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;

public class ScoreHeaderView_ViewBinding implements Unbinder {
  private ScoreHeaderView target;

  private View view2131820945;

  @UiThread
  public ScoreHeaderView_ViewBinding(ScoreHeaderView target) {
    this(target, target);
  }

  @UiThread
  public ScoreHeaderView_ViewBinding(final ScoreHeaderView target, View source) {
    this.target = target;

    View view;
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    // The rules link has no field in the view, so it is kept only here for unbind to detach its
    // listener; the lookup still throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    view2131820945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreHeaderView target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvSelect = null;

    view2131820945.setOnClickListener(null);
    view2131820945 = null;
  }
}
