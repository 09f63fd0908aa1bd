/*
 * Wires a NewsTopHeaderView to its layout. The constructor looks up each annotated view in source,
 * stores it in the target's field, and gives every clickable one a listener that forwards to
 * target.onViewClicked. ButterKnife.bind in the view creates this object, and unbind undoes the
 * work so the view no longer holds its children or these listeners. The target is kept only until
 * unbind, which clears it first so a second call fails.
 */
package com.selmetec.wen.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;

public class NewsTopHeaderView_ViewBinding implements Unbinder {
  private NewsTopHeaderView target;

  /**
   * Each clickable view is also kept here so unbind can detach its listener; the seven fields
   * match the seven ids in onViewClicked's annotation.
   */
  private View view2131821180;

  private View view2131821181;

  private View view2131821169;

  private View view2131821182;

  private View view2131821183;

  private View view2131821184;

  private View view2131821185;

  @UiThread
  public NewsTopHeaderView_ViewBinding(NewsTopHeaderView target) {
    // Uses the view itself as the source, which fits a view that inflated its layout into itself.
    this(target, target);
  }

  @UiThread
  public NewsTopHeaderView_ViewBinding(final NewsTopHeaderView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout change that drops or retypes a view fails here at construction.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    // The same local holds each clickable view in turn: it is found once, cast into the field,
    // saved for unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_guide, "field 'tvGuide' and method 'onViewClicked'");
    target.tvGuide = Utils.castView(view, R.id.tv_guide, "field 'tvGuide'", TextView.class);
    view2131821180 = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread's next pass,
    // so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_master, "field 'tvMaster' and method 'onViewClicked'");
    target.tvMaster = Utils.castView(view, R.id.tv_master, "field 'tvMaster'", TextView.class);
    view2131821181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onViewClicked'");
    target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
    view2131821169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_primary, "field 'tvPrimary' and method 'onViewClicked'");
    target.tvPrimary = Utils.castView(view, R.id.tv_primary, "field 'tvPrimary'", TextView.class);
    view2131821182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_middle, "field 'tvMiddle' and method 'onViewClicked'");
    target.tvMiddle = Utils.castView(view, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    view2131821183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_high, "field 'tvHigh' and method 'onViewClicked'");
    target.tvHigh = Utils.castView(view, R.id.tv_high, "field 'tvHigh'", TextView.class);
    view2131821184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Neither iv1 nor view1 takes clicks, so they get no listener and no saved reference.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop' and method 'onViewClicked'");
    target.llTop = Utils.castView(view, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view2131821185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsTopHeaderView target = this.target;
    // Checking before clearing makes a second unbind throw instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.iv1 = null;
    target.tvGuide = null;
    target.tvMaster = null;
    target.tvHot = null;
    target.tvPrimary = null;
    target.tvMiddle = null;
    target.tvHigh = null;
    target.view1 = null;
    target.llTop = null;

    // Detaching each listener means a click on a view that outlives the binding no longer calls
    // into the unbound target.
    view2131821180.setOnClickListener(null);
    view2131821180 = null;
    view2131821181.setOnClickListener(null);
    view2131821181 = null;
    view2131821169.setOnClickListener(null);
    view2131821169 = null;
    view2131821182.setOnClickListener(null);
    view2131821182 = null;
    view2131821183.setOnClickListener(null);
    view2131821183 = null;
    view2131821184.setOnClickListener(null);
    view2131821184 = null;
    view2131821185.setOnClickListener(null);
    view2131821185 = null;
  }
}
