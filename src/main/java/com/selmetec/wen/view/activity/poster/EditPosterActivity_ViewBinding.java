/*
 * Finds rl_root in the given view tree, assigns it to the activity's rlRoot, and clears it again
 * on unbind, on top of the base activity binding.
 */
package com.selmetec.wen.view.activity.poster;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class EditPosterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditPosterActivity target;

  @UiThread
  public EditPosterActivity_ViewBinding(EditPosterActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPosterActivity_ViewBinding(EditPosterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditPosterActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;

    super.unbind();
  }
}
