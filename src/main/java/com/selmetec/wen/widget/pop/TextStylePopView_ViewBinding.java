/*
 * Connects TextStylePopView's annotated fields to the views of its inflated layout and routes
 * clicks on eight of them to onViewClicked. The constructor looks up each id in source and casts
 * it to the field's type. For click targets it also keeps the view in a field of this class and
 * attaches a debouncing listener. unbind reverses this by clearing the target's fields and
 * removing those listeners, and it may run only once per binding.
 */
package com.selmetec.wen.widget.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;

public class TextStylePopView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private TextStylePopView target;

  /**
   * Each View field here holds one click target so unbind can detach its listener after the
   * target's own fields are cleared.
   */
  private View view2131821396;

  private View view2131821397;

  private View view2131821231;

  private View view2131821230;

  private View view2131821398;

  private View view2131821399;

  private View view2131821400;

  private View view2131820824;

  /**
   * The description strings name the field and method and appear in the error raised when an id is
   * missing or has the wrong type.
   */
  @UiThread
  public TextStylePopView_ViewBinding(final TextStylePopView target, View source) {
    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Click targets use findRequiredView and then castView, so the same View object is stored in
    // the target's field and kept here for its listener.
    view = Utils.findRequiredView(source, R.id.tv_horizontal, "field 'tvHorizontal' and method 'onViewClicked'");
    target.tvHorizontal = Utils.castView(view, R.id.tv_horizontal, "field 'tvHorizontal'", TextView.class);
    view2131821396 = view;
    // DebouncingOnClickListener forwards through doClick and drops rapid repeat clicks, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vertical, "field 'tvVertical' and method 'onViewClicked'");
    target.tvVertical = Utils.castView(view, R.id.tv_vertical, "field 'tvVertical'", TextView.class);
    view2131821397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Panels whose visibility is the only thing that changes are bound without listeners.
    target.llStyle = Utils.findRequiredViewAsType(source, R.id.ll_style, "field 'llStyle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_underline, "field 'tvUnderline' and method 'onViewClicked'");
    target.tvUnderline = Utils.castView(view, R.id.tv_underline, "field 'tvUnderline'", TextView.class);
    view2131821231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bold, "field 'tvBold' and method 'onViewClicked'");
    target.tvBold = Utils.castView(view, R.id.tv_bold, "field 'tvBold'", TextView.class);
    view2131821230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOrientation = Utils.findRequiredViewAsType(source, R.id.ll_orientation, "field 'llOrientation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_orientation, "field 'tvOrientation' and method 'onViewClicked'");
    target.tvOrientation = Utils.castView(view, R.id.tv_orientation, "field 'tvOrientation'", TextView.class);
    view2131821398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onViewClicked'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    view2131821399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_style, "field 'tvStyle' and method 'onViewClicked'");
    target.tvStyle = Utils.castView(view, R.id.tv_style, "field 'tvStyle'", TextView.class);
    view2131821400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    view2131820824 = view;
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
    TextStylePopView target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the click targets stay reachable through this class's own View
    // fields for the listener removal below.
    target.etInput = null;
    target.recyclerView = null;
    target.tvHorizontal = null;
    target.tvVertical = null;
    target.llStyle = null;
    target.tvUnderline = null;
    target.tvBold = null;
    target.llOrientation = null;
    target.tvOrientation = null;
    target.tvColor = null;
    target.tvStyle = null;
    target.btConfirm = null;

    // Removing each listener drops the anonymous listener's reference back to target.
    view2131821396.setOnClickListener(null);
    view2131821396 = null;
    view2131821397.setOnClickListener(null);
    view2131821397 = null;
    view2131821231.setOnClickListener(null);
    view2131821231 = null;
    view2131821230.setOnClickListener(null);
    view2131821230 = null;
    view2131821398.setOnClickListener(null);
    view2131821398 = null;
    view2131821399.setOnClickListener(null);
    view2131821399 = null;
    view2131821400.setOnClickListener(null);
    view2131821400 = null;
    view2131820824.setOnClickListener(null);
    view2131820824 = null;
  }
}
