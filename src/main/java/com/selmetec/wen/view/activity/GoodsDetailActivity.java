/*
 * Shows one redeemable item passed in through the intent: a picture banner, its name, coin price,
 * exchanged count and an HTML description, next to the user's coin balance. initData2 starts two
 * requests, one for the item detail and one for the user's score, and requestSuccess fills the
 * screen according to the request tag. Only the detail request drives the loading, content and
 * error states. The exchange button stays disabled until the balance arrives and covers the price,
 * and it opens OrderActivity; a FinishEvent tagged OrderActivity closes this screen.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selmetec.lib.util.EncryptUtils;
import com.selmetec.lib.util.MyLog;
import com.selmetec.lib.util.Utils;
import com.selmetec.model.bean.Goods;
import com.selmetec.model.bean.GoodsDetail;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.GoodsPresenter;
import com.selmetec.presenter.bus.ScorePresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.util.BannerImageLoader;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.StateView;
import com.youth.banner.Banner;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/login/goods_detail")
public class GoodsDetailActivity extends BaseNetActivity {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.bt_exchange)
    Button btExchange;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Item read from the "goods" extra in initData2; its id keys both the first detail request and
     * any retry.
     */
    private Goods goods;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    private GoodsPresenter presenter;
    private ScorePresenter scorePresenter;
    private StateView stateView;
    @BindView(R.id.tv_exchanged)
    TextView tvExchanged;
    @BindView(R.id.tv_my_score)
    TextView tvMyScore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    private WebView webView;

    /**
     * User's coin balance from the last getScore result; it is 0 until that result arrives.
     */
    private int myScore = 0;

    public static void navigation(Goods goods) {
        ARouter.getInstance().build("/login/goods_detail").withSerializable("goods", goods).navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_detail);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("商品详情");

        // StateView is injected into flContent so the loading, error and retry screens overlay the
        // content frame.
        stateView = StateView.inject(flContent);

        goods = (Goods) getIntent().getSerializableExtra("goods");
        banner.setImageLoader(new BannerImageLoader());

        // Both presenters are created in initView, so this relies on initView having run before
        // initData2.
        presenter.getGoodsDetail(goods.getId());
        scorePresenter.getScore(ShardPreUtils.getUserId());

        // Stays disabled until the balance is known; the getScore branch of requestSuccess
        // decides.
        btExchange.setEnabled(false);


        // Built with the context from Utils rather than this activity, and attached to llDetail
        // only when a non-empty description arrives.
        webView = new WebView(Utils.getContext());

        WebSettings webSettings = webView.getSettings();
        //设置字体缩放
        webSettings.setTextZoom(100);
        //自适应大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        //缓存大小
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);

    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new GoodsPresenter();
        presenter.attachView(this);

        scorePresenter = new ScorePresenter();
        scorePresenter.attachView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityClose(FinishEvent event) {
        // Only the event tagged OrderActivity closes this screen; other finish events are ignored.
        if ("OrderActivity".equals(event.getTag())) finish();
    }

    @OnClick(R.id.bt_exchange)
    public void onViewClicked() {
        OrderActivity.navigation(goods);
    }

    @Override
    public void showLoading(String tag) {
        // Only the getGoodsDetail tag changes the state view, so the score request never covers
        // the page with a spinner or an error.
        if ("getGoodsDetail".equals(tag)) stateView.showLoading();
    }

    @Override
    public void showNormal(String tag) {
        if ("getGoodsDetail".equals(tag)) stateView.showContent();
    }

    @Override
    public void requestFailed(String tag, String msg) {
        if ("getGoodsDetail".equals(tag)) stateView.showError();
    }

    @Override
    public void requestError(String tag, String msg) {
        if ("getGoodsDetail".equals(tag)) stateView.showError();
    }

    @Override
    public void networkUnavailable(String tag) {
        // Unlike the other callbacks this reacts to any tag, and the retry button reissues both
        // requests, not just the one that failed.
        stateView.showRetry();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.getGoodsDetail(goods.getId());
                scorePresenter.getScore(ShardPreUtils.getUserId());
            }
        });
    }

    @Override
    public void requestSuccess(String tag, Object result) {
        if ("getGoodsDetail".equals(tag)) {
            GoodsDetail detail = (GoodsDetail) result;

            tvName.setText(goods.getName());
            tvScore.setText(goods.getCoin() + "享币");
            // Example: 12 sales and unit u give "已兑换：12u", with the count followed directly by the
            // unit.
            tvExchanged.setText(String.format(Locale.CHINA, "已兑换：%d%s", detail.getSales(), detail.getUnit()));

            banner.setImages(detail.getPicList());
            banner.start();

            loadDetail(detail.getPdesc());

        } else if ("getScore".equals(tag)) {

            myScore = Integer.parseInt((String) result);
            SpannableString span = new SpannableString("我的享币：" + myScore);
            // The enlarging span runs from index 4 to the end. For a balance of 250 the text
            // "我的享币：250" has length 8, so the last four characters, the full-width colon and the
            // digits, are drawn at 1.3 times size.
            span.setSpan(new RelativeSizeSpan(1.3f), 4, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvMyScore.setText(span);

            // Example: a price of 100 enables the button for balances of 100 or more and disables
            // it at 99.
            if (myScore >= goods.getCoin()) {
                btExchange.setEnabled(true);
            } else {
                btExchange.setEnabled(false);
            }

        }
    }

    private void loadDetail(String content) {
        // Null or empty content, or content that decodes to nothing, leaves the detail area
        // untouched and the WebView unattached.
        if (TextUtils.isEmpty(content)) return;

        String desc = EncryptUtils.base64Decode(content);
        if(TextUtils.isEmpty(desc)){
           return;
        }

        // The decoded fragment is wrapped in a page whose viewport and styles cap images at the
        // screen width and fix the paragraph font and spacing, so wide content does not scroll
        // sideways.
        String html = "<!DOCTYPE HTML html>\n" +
                "<head><meta charset=\"utf-8\"/>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                "<style>\n" +
                "html,body{\n" +
                "overflow-x:hidden;\n" +
                "}\n" +
                "img{\n" +
                "max-width:100%;\n" +
                "height:auto;\n" +
                "display:inline-block;\n" +
                "margin:10px auto;\n" +
                "}\n" +
                "p{\n" +
                "font-size:14px;\n" +
                "margin:10px 0px;\n" +
                "font-family:\"微软雅黑\";\n" +
                "text-align:left;\n" +
                "line-height:26px;\n" +
                "}\n" +
                "</style>" +
                "</head>\n" +
                "<body>\n" + desc + "</body></html>";

        MyLog.log(html);
        // The parent check stops a second successful detail response from adding the WebView
        // again; Android rejects adding a view that already has a parent.
        if (webView.getParent() == null) llDetail.addView(webView,0);

       webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView webView, String url) {

            }

            @Nullable
            @Override
            @RequiresApi(api = 21)
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                MyLog.log("shouldInterceptRequest----"+s);
                return super.shouldInterceptRequest(webView, s);
            }
        });

    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
        scorePresenter.detachView();
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from llDetail before it is destroyed; the banner is released and
        // the bus unregistered after super.onDestroy.
        if (webView != null) {
            llDetail.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
        banner.releaseBanner();
        unregisterEventBus(this);
    }
}
