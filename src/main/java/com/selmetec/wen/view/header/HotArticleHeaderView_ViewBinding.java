/*
 * Binds HotArticleHeaderView's input and two labels to views found under source, and routes the
 * confirm and paste buttons to its handlers through debouncing click listeners. unbind undoes each
 * step and may run only once.
 */
package com.selmetec.wen.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;

public class HotArticleHeaderView_ViewBinding implements Unbinder {
  private HotArticleHeaderView target;

  /**
   * Button views are kept so unbind can detach their listeners.
   */
  private View view2131820824;

  private View view2131821168;

  @UiThread
  public HotArticleHeaderView_ViewBinding(HotArticleHeaderView target) {
    this(target, target);
  }

  @UiThread
  public HotArticleHeaderView_ViewBinding(final HotArticleHeaderView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain every bound id.
    target.etLink = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'etLink'", EditText.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    view2131820824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_paste, "method 'onPasteView'");
    view2131821168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasteView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotArticleHeaderView target = this.target;
    // The target is cleared first, so a second unbind fails here instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLink = null;
    target.tvHot = null;
    target.tvShare = null;

    view2131820824.setOnClickListener(null);
    view2131820824 = null;
    view2131821168.setOnClickListener(null);
    view2131821168 = null;
  }
}
