/*
 * Connects the activity's annotated fields and click handler to its layout. The constructor looks
 * up each view by id, checks its type and stores it on the activity. It also registers debounced
 * listeners on the two share controls and the back control, all of which call onViewClicked.
 * unbind reverses this by nulling the fields and removing the listeners, and it may run only once
 * per binding.
 */
package com.selmetec.wen.view.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.selmetec.wen.R;

public class NewsViewActivity_ViewBinding implements Unbinder {
  private NewsViewActivity target;

  /**
   * These views have listeners set and are kept so unbind can remove them. The back control has no
   * activity field, so this is its only reference.
   */
  private View ivShareClick;
  private View btShareClick;
  private View ivBackClick;

  @UiThread
  public NewsViewActivity_ViewBinding(NewsViewActivity target) {
    // Uses the window's decor view as the root to search, so the activity must have set its
    // content view already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsViewActivity_ViewBinding(final NewsViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed form fail when an id is missing from the layout or the view
    // has another type. The description string names the field in that error.
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvContentTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareClick = view;
    // The debouncing listener ignores a click that arrives immediately after another, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.webVideo = Utils.findRequiredViewAsType(source, R.id.web_video, "field 'webVideo'", WebView.class);
    target.webAudio = Utils.findRequiredViewAsType(source, R.id.web_audio, "field 'webAudio'", WebView.class);
    view = Utils.findRequiredView(source, R.id.bt_share, "field 'btShare' and method 'onViewClicked'");
    target.btShare = Utils.castView(view, R.id.bt_share, "field 'btShare'", Button.class);
    btShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClick = view;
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
    NewsViewActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentTitle = null;
    target.ivShare = null;
    target.tvAuthor = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.webView = null;
    target.webVideo = null;
    target.webAudio = null;
    target.btShare = null;

    // Removing the listeners stops the anonymous classes from holding the activity after unbind.
    ivShareClick.setOnClickListener(null);
    ivShareClick = null;
    btShareClick.setOnClickListener(null);
    btShareClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
