// Small working replacement for Tencent X5 (not served in a form that fits this code): the settings
// of one sdk.WebView, handed on to the platform's android.webkit.WebSettings. App-cache settings are
// accepted and dropped, since the platform no longer has an app cache.
package com.tencent.smtt.sdk;

public class WebSettings {

    public enum LayoutAlgorithm {
        SINGLE_COLUMN(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        final android.webkit.WebSettings.LayoutAlgorithm platform;

        LayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm platform) {
            this.platform = platform;
        }
    }

    public enum RenderPriority {
        HIGH(android.webkit.WebSettings.RenderPriority.HIGH);

        final android.webkit.WebSettings.RenderPriority platform;

        RenderPriority(android.webkit.WebSettings.RenderPriority platform) {
            this.platform = platform;
        }
    }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) {
        settings.setJavaScriptCanOpenWindowsAutomatically(enabled);
    }

    public void setTextZoom(int percent) {
        settings.setTextZoom(percent);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        if (algorithm != null) {
            settings.setLayoutAlgorithm(algorithm.platform);
        }
    }

    public void setRenderPriority(RenderPriority priority) {
        if (priority != null) {
            settings.setRenderPriority(priority.platform);
        }
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    public void setBlockNetworkImage(boolean block) {
        settings.setBlockNetworkImage(block);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        settings.setBuiltInZoomControls(enabled);
    }

    /** Only the platform's modes (0 always allow, 1 never, 2 compatibility) are handed on. */
    public void setMixedContentMode(int mode) {
        if (mode >= android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                && mode <= android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE) {
            settings.setMixedContentMode(mode);
        }
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    public void setAllowFileAccessFromFileURLs(boolean allow) {
        settings.setAllowFileAccessFromFileURLs(allow);
    }

    public void setAllowUniversalAccessFromFileURLs(boolean allow) {
        settings.setAllowUniversalAccessFromFileURLs(allow);
    }

    /** The platform dropped its app cache: accepted and dropped. */
    public void setAppCacheEnabled(boolean enabled) {
    }

    public void setAppCacheMaxSize(long size) {
    }
}
