/*
 * Binds GoodsDetailActivity's banner, text fields, detail container, content frame and exchange
 * button from the decor view or a given root, and wires the exchange button to onViewClicked.
 * unbind nulls every bound field and removes the button's listener, and it may run only once.
 */
package com.selmetec.wen.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodsDetailActivity target;

  private View viewBtExchange;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // The exchange button is looked up once and serves both as the bound field, after a
    // type-checked cast to Button, and as the click source, so both use the same view instance.
    view = Utils.findRequiredView(source, R.id.bt_exchange, "field 'btExchange' and method 'onViewClicked'");
    target.btExchange = Utils.castView(view, R.id.bt_exchange, "field 'btExchange'", Button.class);
    viewBtExchange = view;
    // Debouncing drops repeat taps that arrive before the previous one is handled, so a quick
    // double tap opens the order screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tvMyScore'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvExchanged = Utils.findRequiredViewAsType(source, R.id.tv_exchanged, "field 'tvExchanged'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.btExchange = null;
    target.banner = null;
    target.tvName = null;
    target.tvMyScore = null;
    target.tvScore = null;
    target.tvExchanged = null;
    target.llDetail = null;

    // viewBtExchange is held apart from target.btExchange so the listener can still be cleared
    // after that field has been nulled above.
    viewBtExchange.setOnClickListener(null);
    viewBtExchange = null;

    super.unbind();
  }
}
