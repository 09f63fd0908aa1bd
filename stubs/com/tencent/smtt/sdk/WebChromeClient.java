// Small working replacement for Tencent X5 (not served in a form that fits this code): the browser
// UI callbacks the app overrides. sdk.WebView calls them from the platform's
// android.webkit.WebChromeClient callbacks.
package com.tencent.smtt.sdk;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class WebChromeClient {

    /** The page asks for a full-screen view. By default it is declined at once. */
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (callback != null) {
            callback.onCustomViewHidden();
        }
    }

    public void onHideCustomView() {
    }
}
