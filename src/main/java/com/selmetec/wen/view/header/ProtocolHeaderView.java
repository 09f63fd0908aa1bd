/*
 * Wraps an X5WebView that fills the width and takes its height from its content, for use as a list
 * header. loadContent installs a client whose page-finished callback notifies the given listener,
 * and only then starts loading the URL.
 */
package com.selmetec.wen.view.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selmetec.wen.widget.X5WebView;

/**
 * 列表头部的协议网页，加载完成后回调
 */
public class ProtocolHeaderView extends FrameLayout {

    private X5WebView webView;

    public ProtocolHeaderView(@NonNull Context context) {
        super(context);
        webView = new X5WebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void loadContent(String url, final OnPageFinishListener listener) {
        // Each call replaces the previous client, so only the listener from the latest call is
        // notified. A null listener is allowed and simply skipped.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        webView.loadUrl(url);
    }

    public interface OnPageFinishListener {
        void onFinish();
    }
}
