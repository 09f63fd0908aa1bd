/*
 * Reads url, title and an optional shareMsg from the launch intent and shows the title. It loads
 * the url in a web view with JavaScript and DOM storage on. It shows a share action in the title
 * bar's right text only when shareMsg is present. onDestroy detaches and destroys the web view
 * before the base class tears down.
 */
package com.selmetec.wen.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.WebSettings;
import com.selmetec.wen.R;
import com.selmetec.wen.entity.ShareMsg;
import com.selmetec.wen.util.ShareUtils;
import com.selmetec.wen.view.base.BaseActivity;
import com.selmetec.wen.widget.X5WebView;

/**
 * 用 X5 内核打开网页，标题栏显示标题；传入分享信息时标题栏右侧可以分享该网页
 */
@Route(path = "/main/x5_test")
public class X5WebActivity extends BaseActivity {
    private X5WebView webView;
    private ShareMsg shareMsg;

    /**
     * @param shareMsg 分享信息，为 null 时不显示分享
     */
    public static void navigation(String url, String title, ShareMsg shareMsg) {
        // The extra keys url, title and shareMsg must match those read in initData2.
        ARouter.getInstance().build("/main/x5_test")
                .withString("url", url)
                .withString("title", title)
                .withParcelable("shareMsg", shareMsg)
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_x5_web);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        setTitleText(getIntent().getStringExtra("title"));
        shareMsg = getIntent().getParcelableExtra("shareMsg");
        // tvRight is null-checked too; share() is wired up only here, so it never runs with a null
        // shareMsg.
        if (shareMsg != null && tvRight != null) {
            tvRight.setText("分享");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }
            });
        }

        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void share() {
        // An empty share url falls back to the url the page was opened with.
        String url = TextUtils.isEmpty(shareMsg.getUrl()) ? getIntent().getStringExtra("url") : shareMsg.getUrl();
        ShareUtils.shareWeb(this, url, shareMsg.getThumb(), shareMsg.getTitle(), shareMsg.getDesc(), null);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            // The view leaves its parent before destroy so it is torn down while detached; nulling
            // webView afterwards makes a repeated call skip this block.
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
