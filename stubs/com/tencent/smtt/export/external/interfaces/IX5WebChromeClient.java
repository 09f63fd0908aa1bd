// Small working replacement for Tencent X5 (not served in a form that fits this code): holds the
// custom-view callback type that sdk.WebChromeClient.onShowCustomView hands to the app. It wraps
// the platform's android.webkit.WebChromeClient.CustomViewCallback.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    /** Given with a full-screen view; call it to close that view again. */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
