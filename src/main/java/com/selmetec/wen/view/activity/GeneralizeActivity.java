/*
 * Shows the user's promotion page in a WebView built in code and added to llContent; the page URL
 * carries the invite code of the stored user. The share button sends that same code in a link,
 * with a type flag taken from the user's agent status, and the title bar's right text opens
 * ScoreActivity. In onDestroy the WebView is detached and destroyed.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selmetec.model.util.ApiUtils;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.util.ShareUtils;
import com.selmetec.wen.view.base.BaseActivity;

@Route(path = "/login/generalize")
public class GeneralizeActivity extends BaseActivity {

    /**
     * Invite code read from the stored user in initData2 and reused by the share link; it stays
     * null until then.
     */
    private String code;

    @BindView(R.id.ll_content)
    LinearLayout llContent;


    private WebView webView;


    public static void navigation() {
        ARouter.getInstance().build("/login/generalize").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_generalize);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText(R.string.text_my_generalize);

        webView = new WebView(this);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置字体缩放
        webSettings.setTextZoom(100);

        // Overview mode together with a wide viewport fits pages that have wide layouts to the
        // screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);

        llContent.addView(webView);

        // getUser() is dereferenced directly, so this screen expects a stored user to exist.
        code = ShardPreUtils.getUser().inviCode;
        String url = "https://promotion.example/myPromotion/myPromotion_noBtn.html?code=" + code;
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }

        });

        // tvRight comes from the base activity and may be absent, so the right-hand action is set
        // up only when it exists.
        if (tvRight != null) {
            tvRight.setText(R.string.text_my_score);
            tvRight.setVisibility(View.VISIBLE);

            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScoreActivity.navigation();
                }
            });
        }

    }


    @OnClick(R.id.bt_generalize)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bt_generalize:
                //分享给朋友
                int type = 0;
                // Example: with agentYn 1 and code abc the shared link ends in ?code=abc&type=1;
                // any other agentYn value gives type=0.
                if (ShardPreUtils.getUser().agentYn == 1) {
                    type = 1;
                }

                ShareUtils.shareWeb(GeneralizeActivity.this, ApiUtils.GENERALIZE_SHARE + "?code=" + code + "&type=" + type,
                        null, "邀请您成为享闻推广者", "打造你的专属财富平台，热门礼物随你选，点击查看", null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is taken out of its parent before teardown so the container no longer holds it,
        // then it is stopped and has its JavaScript, history and child views cleared before
        // destroy releases it.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();

        }

    }
}
