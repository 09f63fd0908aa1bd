/*
 * Connects NewsFragment's four view fields to the layout and sends a debounced click on the
 * back-to-top image to onViewClick. The constructor runs the base binding first and then looks up
 * each required view. unbind throws if it was already called. Otherwise it clears the fields,
 * removes the image's listener, drops the kept image reference and calls the base unbind last.
 */
package com.selmetec.wen.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.lib.refresh.RefreshLayout;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseFragment_ViewBinding;
import com.selmetec.wen.widget.CustomRecyclerView;

public class NewsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewsFragment target;

  /**
   * Held only so unbind can remove the click listener from the back-to-top image.
   */
  private View viewIvTop;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClick'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    viewIvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClick takes no argument, so the clicked view is not passed on.
        target.onViewClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.recyclerView = null;
    target.flContent = null;
    target.mRefreshLayout = null;

    viewIvTop.setOnClickListener(null);
    viewIvTop = null;

    super.unbind();
  }
}
