/*
 * Connects PosterShowActivity's poster image field and its two buttons to the layout, sending both
 * clicks to onViewClicked, and undoes all of it in unbind. The tutorial and start views are found
 * by id only so a listener can be set; the activity holds no field for them, so the binding keeps
 * its own references so it can clear those listeners later.
 */
package com.selmetec.wen.view.activity.poster;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class PosterShowActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PosterShowActivity target;

  /**
   * Held only here, since the activity has no field for this view, so that unbind can remove its
   * listener.
   */
  private View viewTvUseWay;

  private View viewBtStart;

  @UiThread
  public PosterShowActivity_ViewBinding(PosterShowActivity target) {
    // With no explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterShowActivity_ViewBinding(final PosterShowActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    // A required lookup throws if the layout lacks this id, even though no field is assigned from
    // it.
    view = Utils.findRequiredView(source, R.id.tv_use_way, "method 'onViewClicked'");
    viewTvUseWay = view;
    // The debouncing listener drops rapid repeated taps, so the guide or editor screen is not
    // opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_start, "method 'onViewClicked'");
    viewBtStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PosterShowActivity target = this.target;
    // A second unbind throws instead of touching listeners that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoster = null;

    // Detaching listeners stops later taps from reaching an activity whose bindings are gone.
    viewTvUseWay.setOnClickListener(null);
    viewTvUseWay = null;
    viewBtStart.setOnClickListener(null);
    viewBtStart = null;

    super.unbind();
  }
}
