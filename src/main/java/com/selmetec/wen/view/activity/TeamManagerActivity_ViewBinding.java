/*
 * Binds TeamManagerActivity's recyclerView and flContent fields to views by id, failing if a view
 * is missing or of the wrong type, and sets them back to null on unbind. The one-argument
 * constructor binds against the activity window's decor view.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;

public class TeamManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeamManagerActivity target;

  @UiThread
  public TeamManagerActivity_ViewBinding(TeamManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamManagerActivity_ViewBinding(TeamManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TeamManagerActivity target = this.target;
    // unbind works once; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.flContent = null;

    super.unbind();
  }
}
