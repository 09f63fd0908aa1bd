/*
 * Connects PosterActivity's fields and tab click handling to the views in its layout, and undoes
 * that in unbind. The constructor looks up the grid and three tab views, assigns them to the
 * activity, and routes each tab's click to onViewClicked; unbind clears the same fields and
 * listeners, then the base bindings.
 */
package com.selmetec.wen.view.activity.poster;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class PosterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PosterActivity target;

  /**
   * Kept so unbind can detach the click listener from this exact view.
   */
  private View viewTvNew;

  private View viewTvHoliday;

  private View viewTvActivity;

  @UiThread
  public PosterActivity_ViewBinding(PosterActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterActivity_ViewBinding(final PosterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // A required lookup throws if the layout has no view with this id; the description text names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    viewTvNew = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_holiday, "field 'tvHoliday' and method 'onViewClicked'");
    target.tvHoliday = Utils.castView(view, R.id.tv_holiday, "field 'tvHoliday'", TextView.class);
    viewTvHoliday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity, "field 'tvActivity' and method 'onViewClicked'");
    target.tvActivity = Utils.castView(view, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    viewTvActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PosterActivity target = this.target;
    // A second unbind fails fast instead of nulling already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNew = null;
    target.tvHoliday = null;
    target.tvActivity = null;

    viewTvNew.setOnClickListener(null);
    viewTvNew = null;
    viewTvHoliday.setOnClickListener(null);
    viewTvHoliday = null;
    viewTvActivity.setOnClickListener(null);
    viewTvActivity = null;

    // Base-class bindings are released last, after this class's own.
    super.unbind();
  }
}
