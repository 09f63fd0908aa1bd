/*
 * Binds the publish-record screen's content frame and custom recycler view from a view tree, and
 * clears both on unbind. Without a source view, the activity window's decor view is searched.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;
import com.selmetec.wen.widget.CustomRecyclerView;

public class PublicRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PublicRecordActivity target;

  @UiThread
  public PublicRecordActivity_ViewBinding(PublicRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicRecordActivity_ViewBinding(PublicRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // a different type.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    PublicRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.flContent = null;
    target.recyclerView = null;

    super.unbind();
  }
}
