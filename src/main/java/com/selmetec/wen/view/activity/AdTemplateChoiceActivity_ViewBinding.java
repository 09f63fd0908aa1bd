/*
 * Binds the views of AdTemplateChoiceActivity to its fields, routes clicks on the two dropdown
 * headers to onViewClicked, and undoes all of this in unbind. The constructor resolves each
 * required view from the source view, and each lookup helper receives a description naming the
 * field for its error message. unbind clears the fields and the click listeners, then hands over
 * to the base class. A second unbind throws.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;
import com.selmetec.wen.widget.KeyboardLayout;

public class AdTemplateChoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private AdTemplateChoiceActivity target;

  /**
   * Kept so unbind can remove the click listeners.
   */
  private View llTmtView;
  private View llSceneView;

  /**
   * Uses the activity's window decor view as the root for every lookup.
   */
  @UiThread
  public AdTemplateChoiceActivity_ViewBinding(AdTemplateChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdTemplateChoiceActivity_ViewBinding(final AdTemplateChoiceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvTmt = Utils.findRequiredViewAsType(source, R.id.tv_tmt, "field 'tvTmt'", TextView.class);
    target.tvScene = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'tvScene'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerLeft = Utils.findRequiredViewAsType(source, R.id.recycler_left, "field 'recyclerLeft'", RecyclerView.class);
    target.recyclerRight = Utils.findRequiredViewAsType(source, R.id.recycler_right, "field 'recyclerRight'", RecyclerView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    View view;
    // Each header is found once, cast for its field, and given a debouncing listener that forwards
    // the clicked view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_tmt, "field 'llTmt' and method 'onViewClicked'");
    target.llTmt = Utils.castView(view, R.id.ll_tmt, "field 'llTmt'", LinearLayout.class);
    llTmtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scene, "field 'llScene' and method 'onViewClicked'");
    target.llScene = Utils.castView(view, R.id.ll_scene, "field 'llScene'", LinearLayout.class);
    llSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.flShow = Utils.findRequiredViewAsType(source, R.id.fl_show, "field 'flShow'", FrameLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.key_board, "field 'keyboardLayout'", KeyboardLayout.class);
  }

  @Override
  public void unbind() {
    AdTemplateChoiceActivity target = this.target;
    // Calling unbind a second time throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvTmt = null;
    target.tvScene = null;
    target.recyclerView = null;
    target.recyclerLeft = null;
    target.recyclerRight = null;
    target.cardView = null;
    target.llTmt = null;
    target.llScene = null;
    target.flShow = null;
    target.flContent = null;
    target.keyboardLayout = null;

    // Click listeners are removed after the fields are cleared, and then the base class unbinds
    // its own views.
    llTmtView.setOnClickListener(null);
    llTmtView = null;
    llSceneView.setOnClickListener(null);
    llSceneView = null;

    super.unbind();
  }
}
