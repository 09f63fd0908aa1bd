/*
 * Binds MallHeaderView's banner, count label and goods container to views under source, and sends
 * rank-row clicks to onViewClicked through a debouncing listener. unbind nulls those fields and
 * detaches the listener, and may run only once.
 */
package com.selmetec.wen.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.youth.banner.Banner;

public class MallHeaderView_ViewBinding implements Unbinder {
  private MallHeaderView target;

  /**
   * Kept so unbind can remove the click listener from the rank row.
   */
  private View view2131821171;

  @UiThread
  public MallHeaderView_ViewBinding(MallHeaderView target) {
    this(target, target);
  }

  @UiThread
  public MallHeaderView_ViewBinding(final MallHeaderView target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_rank, "method 'onViewClicked'");
    view2131821171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallHeaderView target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvCount = null;
    target.llGoods = null;

    // Detaching the listener releases its reference to the view before the field is cleared.
    view2131821171.setOnClickListener(null);
    view2131821171 = null;
  }
}
