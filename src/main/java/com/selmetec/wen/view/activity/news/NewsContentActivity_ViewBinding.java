/*
 * Connects NewsContentActivity's keyboardLayout field and its onViewClicked handler to views in
 * the layout, on top of the base page's bindings, and undoes all of it in unbind. Each of the
 * eight clickable views gets its own listener that passes the view to onViewClicked. Each view is
 * also kept in a field so unbind can remove that listener.
 */
package com.selmetec.wen.view.activity.news;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.widget.KeyboardLayout;

public class NewsContentActivity_ViewBinding extends BaseNewsContentActivity_ViewBinding {
  private NewsContentActivity target;

  private View viewIvBack;

  private View viewIvShare;

  private View viewIvComment;

  private View viewIvFavour;

  private View viewIvBottomShare;

  private View viewTvComment;

  private View viewTvSend;

  private View viewBtEdit;

  @UiThread
  public NewsContentActivity_ViewBinding(NewsContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsContentActivity_ViewBinding(final NewsContentActivity target, View source) {
    // The base bindings are made first and, in unbind, released last.
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw when an id is missing from the layout, naming the field or method in
    // the message.
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.key_board, "field 'keyboardLayout'", KeyboardLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Debouncing listeners drop a click that comes before the reset posted by the previous click
    // has run, so a fast double tap usually reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onViewClicked'");
    viewIvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favour, "method 'onViewClicked'");
    viewIvFavour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_share, "method 'onViewClicked'");
    viewIvBottomShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_edit, "method 'onViewClicked'");
    viewBtEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewsContentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyboardLayout = null;

    // Each listener is removed and each reference dropped, so the views no longer point back at
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvComment.setOnClickListener(null);
    viewIvComment = null;
    viewIvFavour.setOnClickListener(null);
    viewIvFavour = null;
    viewIvBottomShare.setOnClickListener(null);
    viewIvBottomShare = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewBtEdit.setOnClickListener(null);
    viewBtEdit = null;

    super.unbind();
  }
}
