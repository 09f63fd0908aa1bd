// Small working replacement for Tencent X5 (not served in a form that fits this code): sync()
// writes the platform's cookies to storage (android.webkit.CookieManager.flush).
package com.tencent.smtt.sdk;

public class CookieSyncManager {

    private static CookieSyncManager instance;

    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    private CookieSyncManager() {
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
