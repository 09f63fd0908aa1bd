// Small working replacement for Tencent X5 (not served in a form that fits this code): the page
// callbacks the app overrides. sdk.WebView calls them from the platform's
// android.webkit.WebViewClient callbacks, passing itself as the view.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public class WebViewClient {

    /** false: the web view loads the url itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }

    /** null: the web view loads the resource from the network. Called off the main thread. */
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }
}
