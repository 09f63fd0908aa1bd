/*
 * Shows a web page whose URL arrives as an intent extra, inside a WebView that is built in code
 * and added to llContent. The WebView runs JavaScript, skips the cache and allows mixed content,
 * but its client keeps it on the first page by consuming every link navigation. Leaving by a back
 * press or by the title bar's back action sends the user to login or to MainActivity, depending on
 * the stored user, and then finishes. onDestroy detaches and destroys the WebView.
 */
package com.selmetec.wen.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.view.activity.common.LoginActivity;
import com.selmetec.wen.view.base.BaseActivity;

@Route(path = "/main/web_view")
public class WebViewActivity extends BaseActivity {
    private WebView webView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    public static void navigation(String url, int type) {
        // The route string must match the @Route path above for ARouter to resolve this activity.
        ARouter.getInstance()
                .build("/main/web_view")
                .withString("url", url)
                .withInt("type", type)
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("广告");
        String url = getIntent().getStringExtra("url");
        MyLog.log("广告url:" + url);
        // This activity creates the view and adds it to llContent, so it also owns it and tears it
        // down in onDestroy.
        webView = new WebView(this);
        llContent.addView(webView);
        WebSettings wSet = webView.getSettings();
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);//JS会自动打开窗口
        wSet.setLoadsImagesAutomatically(true);//加载网络图片
        wSet.setAllowFileAccess(true);
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        wSet.setDomStorageEnabled(true);
        wSet.setDatabaseEnabled(true);
        wSet.setBuiltInZoomControls(true);//设置是否支持缩放，手势缩放
        wSet.setSupportMultipleWindows(true);//设置是否允许多窗体
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        wSet.setBlockNetworkImage(false);               //显示网络图片
        //允许混合内容
        if (Build.VERSION.SDK_INT > 21) {
            wSet.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wSet.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Both interception overrides return the default result, so every resource loads
                // normally.
                WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, request);
                return webResourceResponse;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, url);
                return webResourceResponse;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MyLog.log("shouldOverrideUrlLoading----" + url);
                // Returning true reports the navigation as handled; since the method only logs,
                // tapped links do not load in this view.
                return true;
            }
        });
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
        // The title bar's back action does the same as the hardware back in onBackPressed.
        backClickListener = v -> {
            startToMain();
            finish();
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The view is detached from its parent first, then stopped, stripped of JavaScript,
            // cleared and destroyed.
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

    @Override
    public void onBackPressed() {
        startToMain();
        finish();
    }

    private void startToMain() {
        // Not logged in leads to login. A logged-in user with agentYn and xwMember both 0 also
        // goes to login. If either is non-zero, e.g. agentYn 1 and xwMember 0, MainActivity opens
        // with the default transition animations.
        if (AppUtils.isLogin()) {
            User user = ShardPreUtils.getUser();
            if (user.agentYn == 0 && user.xwMember == 0) {//既不是代理,也不是享闻会员
                LoginActivity.navigation();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.default_anim_in, R.anim.default_anim_out);
            }
        } else {
            LoginActivity.navigation();
        }
    }
}
