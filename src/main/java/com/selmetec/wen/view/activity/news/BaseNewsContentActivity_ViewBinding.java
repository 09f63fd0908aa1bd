/*
 * Binds the activity's view fields to views found in its layout, and clears them again later. The
 * constructor looks up each id under a root view, by default the window's decor view, and assigns
 * the typed result to the matching field on the target. unbind drops the target and sets each of
 * those 22 fields back to null. Each binding can be unbound only once.
 */
package com.selmetec.wen.view.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.header.NewsAdHeaderView;
import com.selmetec.wen.view.header.NewsRecommendHeaderView;
import com.selmetec.wen.widget.CustomRecyclerView;

public class BaseNewsContentActivity_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind; null means the bindings have been cleared.
   */
  private BaseNewsContentActivity target;

  @UiThread
  public BaseNewsContentActivity_ViewBinding(BaseNewsContentActivity target) {
    // Uses the decor view as the root, so lookups cover the whole window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseNewsContentActivity_ViewBinding(BaseNewsContentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted field
    // name goes into that error message.
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvContentTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'recyclerView'", CustomRecyclerView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivFavour = Utils.findRequiredViewAsType(source, R.id.iv_favour, "field 'ivFavour'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    // line is declared as a plain View, so it needs no type check.
    target.line = Utils.findRequiredView(source, R.id.line1, "field 'line'");
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.adHeaderView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adHeaderView'", NewsAdHeaderView.class);
    target.recommendHeaderView = Utils.findRequiredViewAsType(source, R.id.recommend_view, "field 'recommendHeaderView'", NewsRecommendHeaderView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // webView is the platform android.webkit.WebView, while webVideo and webAudio use
    // com.tencent.smtt.sdk.WebView, matching the field types in the activity.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.webVideo = Utils.findRequiredViewAsType(source, R.id.web_video, "field 'webVideo'", com.tencent.smtt.sdk.WebView.class);
    target.webAudio = Utils.findRequiredViewAsType(source, R.id.web_audio, "field 'webAudio'", com.tencent.smtt.sdk.WebView.class);
    target.btEdit = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'btEdit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNewsContentActivity target = this.target;
    // A second unbind fails here, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null releases the activity's references to the views.
    target.tvContentTitle = null;
    target.tvAuthor = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.flContent = null;
    target.recyclerView = null;
    target.ivShare = null;
    target.ivFavour = null;
    target.llBottom = null;
    target.rlInput = null;
    target.etComment = null;
    target.tvSend = null;
    target.tvCommentCount = null;
    target.line = null;
    target.llRoot = null;
    target.adHeaderView = null;
    target.recommendHeaderView = null;
    target.scrollView = null;
    target.webView = null;
    target.webVideo = null;
    target.webAudio = null;
    target.btEdit = null;
  }
}
