/*
 * Base activity for news screens. onCreate runs a fixed setup order: theme, portrait lock, the
 * subclass layout, view binding, then the initData and initViews hooks, then the status-bar
 * colour. It turns the IBaseView error callbacks into failure dialogs and keeps text at font scale
 * 1. It also offers EventBus helpers and reports resume/pause to MobclickAgent. A shared web
 * client and chrome client are attached by the WebView helpers, which load audio or video as built
 * HTML. onDestroy drops pending dialog dismissals and then calls the releaseResources hook.
 */
package com.selmetec.wen.view.activity.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.selmetec.lib.swipe.BaseSwipeBackActivity;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.util.ApiUtils;
import com.selmetec.presenter.IBaseView;
import com.selmetec.wen.R;
import com.selmetec.wen.view.dialog.FailureDialog;
import com.selmetec.wen.view.dialog.SuccessDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseNewsActivity extends BaseSwipeBackActivity implements IBaseView {

    protected Context context;
    /**
     * Bound to the main looper, so the delayed success-dialog dismissal runs on the UI thread;
     * onDestroy clears it.
     */
    private final Handler dialogHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by initWebSettings, loadAudio and loadVideo, so all WebViews set up here get the same
     * cookie handling and URL routing.
     */
    protected WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String s) {
            // After each page load, cookies are turned on and the URL's cookie is read for
            // logging. The cookie store is then written out: CookieSyncManager below API 21,
            // CookieManager.flush from API 21 on.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String endCookie = cookieManager.getCookie(s);
            Log.i("TAG", "onPageFinished: endCookie : " + endCookie);
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
            super.onPageFinished(webView, s);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs starting with "http" or "ftp" stay in the WebView (return false). Any other
            // scheme, such as a tel: link, goes to the system as an ACTION_VIEW intent.
            if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                MyLog.log("-------------------------shouldOverrideUrlLoading");
                return false;
            } else {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // If no app can handle the scheme, a short toast is shown instead.
                    Toast.makeText(view.getContext(), "手机还没有安装支持打开此网页的应用！", Toast.LENGTH_SHORT).show();
                }
                // Returns true on both paths, so the WebView never tries to load a URL it handed
                // off.
                return true;
            }
        }
    };
    /**
     * Only logs full-screen enter and exit and then keeps the default behaviour.
     */
    protected WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            MyLog.log("-----------------------------onShowCustomView");
            super.onShowCustomView(view, customViewCallback);
        }

        @Override
        public void onHideCustomView() {
            MyLog.log("-----------------------------onHideView");
            super.onHideCustomView();
        }
    };

    @Override
    public void networkUnavailable(String tag) {
        // IBaseView callback: shows a failure dialog with a fixed "request failed" title and a
        // "network unavailable" tip.
        showFailureDialog("请求失败", "当前网络不可用");
    }

    @Override
    public void requestError(String tag, String errorMessage) {
        // Shows the presenter's error message as the tip of the failure dialog.
        showFailureDialog("请求失败", errorMessage);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Sets the app's no-action-bar theme, later overridable through setActivityTheme.
        setActivityTheme();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The subclass must set its layout here, because ButterKnife.bind on the next line looks
        // up views in it.
        this.setContentLayout(savedInstanceState);
        ButterKnife.bind(this);
        // initData runs before initViews, so views can be set up with data that is already loaded.
        initData();
        initViews(savedInstanceState);
        setStatusBar();
    }

    protected abstract void setContentLayout(@Nullable Bundle savedInstanceState);

    protected void initViews(@Nullable Bundle savedInstanceState) {

    }

    protected void initData() {

    }

    /**
     * Hook called at the very end of onDestroy; empty here, for subclasses to free presenters or
     * similar.
     */
    protected void releaseResources() {

    }


    protected void showFailureDialog(String message, String tip) {
        new FailureDialog(this, message, tip).show();
    }

    /**
     * 提示 2 秒后自动消失，页面不关闭
     */
    protected void showSuccessDialog(String msg) {
        // The dialog is final so the delayed Runnable can dismiss it.
        final SuccessDialog dialog = new SuccessDialog(this, msg);
        dialog.show();
        dialogHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);
    }

    protected void showToast(CharSequence s) {
        // Uses the application context, so the toast does not hold a reference to this activity.
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        // If the system font scale is not 1, it is reset to 1 and a resources object is built from
        // that configuration. scaledDensity is set equal to density, so sp sizes match dp sizes.
        // For example, a system scale of 1.3 is ignored, and 14sp draws like 14dp.
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;
            DisplayMetrics dm = res.getDisplayMetrics();
            res = createConfigurationContext(configuration).getResources();
            dm.scaledDensity = dm.density * configuration.fontScale;
        }
        return res;
    }

    public void setActivityTheme() {
        setTheme(R.style.AppTheme_NoActionBar);
    }

    public void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    public void registerEventBus(Object subscriber) {
        // Checks before registering, because EventBus throws when the same subscriber registers
        // twice.
        if (!this.isEventBusRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }

    }

    public void unregisterEventBus(Object subscriber) {
        // Only unregisters a subscriber that is currently registered.
        if (this.isEventBusRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }

    }

    public boolean isEventBusRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    /**
     * General WebView setup for article pages: text zoom fixed at 100 percent, wide viewport with
     * overview mode, single-column layout, DOM storage and JavaScript enabled, built-in zoom
     * controls, and an app cache capped at 10 MB (10,485,760 bytes). It then attaches the shared
     * web and chrome clients.
     */
    protected void initWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setTextZoom(100);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheMaxSize(1024 * 1024 * 10);//设置缓冲大小，我设的是10M
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAllowFileAccess(true);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setMixedContentMode(-1);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Scroll bars are hidden, and the drawing cache is turned on for this view.
        webView.setDrawingCacheEnabled(true);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

    }


    /**
     * Plays one audio URL in the given WebView through an HTML page built here. Only JavaScript,
     * network images and viewport settings are set, so it can be used without initWebSettings.
     */
    protected void loadAudio(WebView webView, String audoUrl) {
        MyLog.log("-------------------------------加载音频----------------------------------");
        webView.setVisibility(View.VISIBLE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Starts with the quote and bracket that close the audio tag's src attribute opened in
        // html. The three strings must therefore be joined in the order html, encoded URL,
        // footerPart, scriptPart.
        String footerPart = "\"> </audio> \n" +
                " <div class=\"details_footer clearfix\">\n" +
                " <p id=\"audio_title\"></p>\n" +
                " <p id=\"audio_author\"></p>\n" +
                " <div class=\"time_con clearfix\">\n" +
                " <span class='cur fl'></span>\n" +
                " <span class='max fr'></span> </div>\n" +
                " <div class=\"bar_con\"><input type=\"range\" min=0 max=100 class='range' value=0 />\n" +
                " <div class=\"bar_scroll\" id=\"pastime\" ></div>\n" +
                " </div><div class=\"playPause\" id=\"playPause\">\n" +
                " <img src=\"" + ApiUtils.IMG_URL + "img/stop.png" + "\" /></div></div></div>";
        // The script moves the progress bar every 500 ms to currentTime/duration as a percentage.
        // Every second it updates the range slider and both time labels. Moving the slider seeks,
        // and the play/pause button switches the icon. If the audio element reports no support for
        // audio/mpeg, it embeds an AudioPlayer with the same URL and hides the element.
        String scriptPart = "<script>\n" +
                "var myVid=document.getElementById(\"audioplayer\");\n" +
                "    var pastime = document.getElementById(\"pastime\");  \n" +
                "    var interval = setInterval(function() {  \n" +
                "    var widthline = Math.round(myVid.currentTime)/Math.round(myVid.duration) * 100;  \n" +
                "    pastime.style.width = widthline + \"%\";  \n" +
                "    },500);\n" +
                "    if (!(!!(myVid.canPlayType) && (\"no\" != myVid.canPlayType(\"audio/mpeg\")) && (\"\" != myVid.canPlayType(\"audio/mpeg\")))) {\n" +
                "    AudioPlayer.embed(\"audioplayer_1\", {soundFile: \"" + audoUrl + "\", transparentpagebg: \"yes\"});\n" +
                "    $('#audioplayer').hide();\n" +
                "    }  \n" +
                "$(function(){\n" +
                "$(\"#playPause\").click(function(){\n" +
                "if (myVid.paused){\n" +
                "myVid.play(); \n" +
                " $(\".playPause img\").attr(\"src\",\"" + ApiUtils.IMG_URL + "/img/play.gif\");\n} else {\n" +
                "myVid.pause(); \n" +
                "$(\".playPause img\").attr(\"src\",\"" + ApiUtils.IMG_URL + "/img/stop.png\");\n" +
                "} \n" +
                "})\n" +
                "//将秒数转为00:00格式\n" +
                " \n" +
                "  function timeToStr(time) {\n" +
                " var m = 0,\n" +
                "  s = 0,\n" +
                "  _m = '00',\n" +
                "  _s = '00';\n" +
                " time = Math.floor(time % 3600);\n" +
                " m = Math.floor(time / 60);\n" +
                " s = Math.floor(time % 60);\n" +
                " _s = s < 10 ? '0' + s : s + '';\n" +
                " _m = m < 10 ? '0' + m : m + '';\n" +
                " return _m + \":\" + _s;\n" +
                " }\n" +
                "\n" +
                "setInterval(function(){\n" +
                " var t=parseInt(myVid.currentTime);\n" +
                " var timeDefault = parseInt(myVid.duration);\n" +
                " $(\".range\").attr({'max':timeDefault});\n" +
                " $('.max').html(timeToStr(timeDefault));\n" +
                " $(\".range\").val(t);\n" +
                " $('.cur').text(timeToStr(t));\n" +
                " },1000);\n" +
                "\n" +
                " $(\".range\").on('change',function(){\n" +
                " myVid.currentTime=this.value;\n" +
                " $(\".range\").val(this.value);\n" +
                " });\n" +
                "})\n" +
                "</script></body></html>";
        String html = "<html><head><meta charset=\"utf-8\"/>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                "<script src=\"https://code.jquery.com/jquery-3.1.1.min.js\"></script><style>\n" +
                ".clearfix:before, .clearfix:after { content:\"\";display: table;}\n" +
                ".clearfix:after{clear:both;overflow: hidden;}\n" +
                ".clearfix{zoom:1;clear:both;}\n" +
                ".fl{ float:left;}\n" +
                ".fr{ float:right;}" +
                "#myaudio{\n" +
                "width:88%;height: auto;border: 1px solid #e0e0e0;border-radius: 4px;margin: 10px auto;padding:0px 10px;\n" +
                "}\n" +
                "#audioplayer{ position:absolute; bottom:1px; left:0px;}\n" +
                ".vegas-slide,.vegas-transition-fade{ height:50px; overflow:hidden; position:relative;}\n" +
                ".details_footer{ position: relative; width:94%; overflow: hidden; margin: 0 auto; background:none; height:50px; color:#b2b2b2; font-size:10px;}\n" +
                ".details_footer .time_con{ width:82%; height:auto; position: absolute; top:25px; right: 0px;}\n" +
                ".details_footer .bar_con{ width:82%; height:3px; border-radius:200px; background:#849196;  position:absolute; top:4px; right:0rem;}\n" +
                ".details_footer .bar_scroll{ \n" +
                "width: auto;height: 3px;border-radius: 50%;\n" +
                "-moz-border-radius: 50%;-webkit-border-radius: 50%;\n" +
                "background-color: #09bb07;position: absolute;\n" +
                "left: 0%;top: 0%;\n" +
                "}\n" +
                ".range {width: 100%;height: 3px; background: none; -webkit-appearance: none !important; position: absolute; top: -1px; left: 0px; border-radius:200px;}\n" +
                ".range::-webkit-slider-thumb { width: 12px; height: 12px; background: #09bb07; cursor: pointer; border-radius: 50%; -webkit-appearance: none !important;} \n" +
                ".playPause{ \n" +
                "width:32px; height:auto;position: absolute; left: 0rem;top:0px;z-index: 2; display: block;\n" +
                "}\n" +
                ".playPause img{\n" +
                "width: 100%;height: auto;\n" +
                "}\n" +
                "#audio_title{\n" +
                "font-weight: 400;font-size: 14px;color: #333;margin-left: 50px;white-space: nowrap;text-overflow: ellipsis;\n" +
                "}\n" +
                "#audio_author{\n" +
                "font-size: 16px;color: #666;font-weight: 400;margin-top: 8px;margin-left: 50px;margin-bottom: 8px;\n" +
                "}\n" +
                "</style></head>\n" +
                "<body>\n" +
                "<div class=\"myaudio\" id=\"myaudio\">\n" +
                "<p id=\"audioplayer_1\"></p >\n" +
                "<audio id=\"audioplayer\" preload=\"auto\" loop style=\"width:100%;\" src=\"" +
                TextUtils.htmlEncode(String.valueOf(audoUrl)) +
                footerPart +
                scriptPart;
        // Loaded with an empty base URL, so the page loads no relative paths. Its images use
        // ApiUtils.IMG_URL, and jQuery comes from a full remote address.
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Wraps videoUrl, which is put into the body as markup such as an iframe snippet, in a small
     * HTML page. An onload script stretches every iframe to full width with automatic height.
     */
    protected void loadVideo(final WebView webView, String videoUrl) {
        MyLog.log("-------------------------------加载视频----------------------------------");
        webView.setVisibility(View.VISIBLE);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        String htmldata = "<!DOCTYPE HTML html>\n" +
                "<head><meta charset=\"utf-8\"/>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                "<script>\n" +
                "window.onload=function(){var f=document.getElementsByTagName('iframe');\n" +
                "for(var i=0;i<f.length;i++){f[i].style.width='100%';f[i].style.height='auto';}};\n" +
                "</script>\n" +
                "</head>\n" +
                "<body>\n" +
                "<style> \n" +
                " </style>" +
                videoUrl +
                "</body></html>";
        MyLog.log(htmldata);
        webView.setWebViewClient(webViewClient);
        // The page is loaded with a fixed base URL, so relative references in the video markup
        // resolve against that address.
        webView.loadDataWithBaseURL("http://v.qq.com/iframe/player.html", htmldata, "text/html", "UTF-8", null);
    }


    /**
     * Does nothing for a null WebView. Otherwise the view is taken out of its parent before
     * destroy. Loading is stopped, JavaScript turned off, history and content cleared, and child
     * views removed first.
     */
    protected void destroyWebView(WebView webView) {
        if (webView != null) {
            ViewParent viewParent = webView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(webView);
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
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so analytics sees when this page starts and
        // stops.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending dismissal from showSuccessDialog, so it cannot run after the activity
        // is gone. releaseResources runs last, after super.onDestroy.
        dialogHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        releaseResources();
    }
}
