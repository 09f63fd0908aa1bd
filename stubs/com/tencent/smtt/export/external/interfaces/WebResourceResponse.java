// Small working replacement for Tencent X5 (not served in a form that fits this code): the answer
// type of sdk.WebViewClient.shouldInterceptRequest. It is the platform's
// android.webkit.WebResourceResponse, so the web view hands it on unchanged.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

public class WebResourceResponse extends android.webkit.WebResourceResponse {

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
