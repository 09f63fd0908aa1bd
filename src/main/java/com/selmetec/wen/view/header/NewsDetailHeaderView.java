/*
 * Shows a news article header: title, author and date text views inflated from a layout, with the
 * article body rendered in a WebView built in code and added to the content container. loadDetail
 * fills the text views, embeds a video page through loadVideo, and loads the body HTML; on request
 * it first inserts a per-platform style block before the closing head tag. loadFromContent loads
 * only a body and hides the text views. loadAudio separately builds a complete audio player page
 * in a third WebView. All three WebViews are kept in fields so that destroy can tear down
 * whichever were created, and callers learn that the body finished loading through
 * LoadWebListener.
 */
package com.selmetec.wen.view.header;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selmetec.lib.util.MyLog;
import com.selmetec.lib.util.Utils;
import com.selmetec.model.bean.NewsDetail;
import com.selmetec.model.util.ApiUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.widget.ShowPicRelation;

/**
 * Every constructor inflates the header layout and builds the body WebView at once, so the bound
 * fields and webView are ready before any load method is called.
 */
public class NewsDetailHeaderView extends FrameLayout {

    /**
     * Filled by ButterKnife in initView from the inflated header layout, looked up by these ids.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.ll_audio)
    LinearLayout llAudio;

    /**
     * webView is created in initView and always exists; webVideo and webAudio stay null until
     * loadVideo or loadAudio receives a non-empty string, which is why destroy null-checks each
     * one.
     */
    private WebView webView, webVideo, webAudio;
    private WebSettings settings;

    /**
     * Name under which the ShowPicRelation object is exposed to page JavaScript, so scripts in the
     * body HTML reach it as showPic.
     */
    private static final String NAME = "showPic";
    private Context mContext;

    public NewsDetailHeaderView(Context context) {
        this(context, null);
    }

    public NewsDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so initView runs once for every way the view is
     * created.
     */
    public NewsDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    private void initView() {
        // Inflating into this FrameLayout must come before binding, because ButterKnife finds the
        // ids among the children just added.
        inflate(getContext(), R.layout.header_news_detail, this);
        ButterKnife.bind(this, NewsDetailHeaderView.this);

        webView = new WebView(Utils.getContext());
        settings = webView.getSettings();

        // Fixed at 100 percent so the font sizes in the injected CSS are not rescaled by the
        // system text size setting.
        settings.setTextZoom(100);
        // Wide viewport plus overview mode lets the page lay out at its own declared width and
        // then zoom out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Cache cap in bytes: 1024 * 1024 * 10 = 10,485,760, that is 10 MB.
        settings.setAppCacheMaxSize(1024 * 1024 * 10);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBlockNetworkImage(false);
        // JavaScript must be on for pages to call the showPic bridge registered next.
        settings.setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.addJavascriptInterface(new ShowPicRelation(mContext), NAME);
        webView.setDrawingCacheEnabled(true);
        // Index 0 places the WebView before any children the content container already has from
        // the layout.
        llContent.addView(webView, 0);
    }

    /**
     * Fills the text fields, then the video, then the body. With needInjectHtml the body goes
     * through style injection; otherwise it loads unchanged against a fixed base URL. When content
     * is empty the body WebView is hidden and listener is never called.
     */
    public void loadDetail(NewsDetail detail, LoadWebListener listener, boolean needInjectHtml) {
        tvTitle.setText(detail.title);
        tvAuthor.setText(detail.author);
        tvTime.setText(detail.publishDate);

        // Runs even when content is empty, so an article with only a video still shows its player.
        loadVideo(detail.video);

        if (TextUtils.isEmpty(detail.content)) {
            webView.setVisibility(GONE);
        } else {

            if (needInjectHtml) {
                // Injection needs a closing head tag after position 0: for
                // "<html><head></head>..." indexOf returns 12 and the style is spliced in at
                // offset 12, just before "</head>". Content without the tag, or starting with it,
                // loads unchanged.
                int index = detail.content.indexOf("</head>");
                if (index > 0) {
                    String style;

                    // Each listed platform value gets its own image width and font rules and logs
                    // a platform label; any other value, including 11, gets only the default rule
                    // that keeps image heights automatic.
                    switch (detail.platform) {
                        case 1:
                            MyLog.log("-------------------------腾讯新闻");
                            style = "<style>img{width:100%;height:auto;}p,span{font-size:24px; line-height:80px;}</style>";
                            break;
                        case 2:
                            MyLog.log("-------------------------网易新闻");
                            style = "<style>img{width:100%;height:auto;}p,span{font-size:20px; line-height:80px;}</style>";
                            break;
                        case 3:
                            MyLog.log("-------------------------搜狐新闻");
                            style = "<style>img{width:100%;height:auto;}p,span{font-size:20px;}.video-title{font-size:36px;}.at-origin,.ui-border-b{display:none;}</style>";
                            break;
                        case 4:
                            MyLog.log("-------------------------新浪平台");
                            style = "<style>p,span,body{font-size:26px; line-height:80px;}</style>";
                            break;
                        case 5:
                            MyLog.log("-------------------------凤凰新闻");
                            style = "<style>img{width:100%;height:auto;}p,span{font-size:24px; line-height:48px;}</style>";
                            break;
                        case 6:
                            MyLog.log("-------------------------今日头条APP");
                            style = "<style>img{width:100%;height:auto;}p,span{font-size:18px; line-height:28px;}</style>";
                            break;
                        case 7:
                            MyLog.log("-------------------------今日头条 端");
                            style = "<style>img{width:100%;height:auto;}p,span{font-size:16px; line-height:80px;}</style>";
                            break;
                        case 8:
                            MyLog.log("-------------------------天天");
                            style = "<style>img{width:100%;height:auto;}p,span{font-size:20px;}</style>";
                            break;
                        default:
                            style = "<style>img{height:auto !important;}</style>";
                            break;
                    }

                    // The style goes after everything already in the head, so at equal specificity
                    // its rules override styles declared earlier in the head.
                    String content = detail.content.substring(0, index)
                            + style
                            + detail.content.substring(index, detail.content.length());

                    MyLog.log(content);

                    // Platform 11 gets a fixed non-empty base URL for resolving relative URLs in
                    // the content; every other platform gets an empty base.
                    if (detail.platform == 11) {
                        webView.loadDataWithBaseURL("http://wx.qlogo.cn/", content, "text/html", "UTF-8", null);
                    } else {
                        webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", null);
                    }

                } else {
                    webView.loadDataWithBaseURL("", detail.content, "text/html", "UTF-8", null);
                }
            } else {
                webView.loadDataWithBaseURL("http://test.cms.example/", detail.content, "text/html", "UTF-8", null);
            }

            // Reports page completion to the listener, which may be null, hence the check.
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (listener != null) {
                        listener.onLoadFinished();
                    }
                }

                // Defers to the default handling, so no request is altered.
                @Nullable
                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    return super.shouldInterceptRequest(view, url);
                }

            });

        }

    }

    /**
     * 只加载正文内容，隐藏标题、作者和时间
     */
    public void loadFromContent(String content, LoadWebListener listener) {
        // All three text views are hidden here and nothing in this class makes them visible again.
        tvAuthor.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);

        // Same empty-content rule as loadDetail: the body is hidden and listener is not called.
        if (TextUtils.isEmpty(content)) {
            webView.setVisibility(GONE);
        } else {
            // No style injection here; content loads as given against the same fixed base URL that
            // loadDetail uses when needInjectHtml is false.
            webView.loadDataWithBaseURL("http://test.cms.example/", content, "text/html", "UTF-8", null);

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (listener != null) {
                        listener.onLoadFinished();
                    }
                }

                @Nullable
                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    return super.shouldInterceptRequest(view, url);
                }

            });

        }
    }

    /**
     * Each call with non-empty input creates a new WebView, appends it to the video container and
     * makes that container visible; empty input changes nothing.
     */
    private void loadVideo(String video) {
        if (!TextUtils.isEmpty(video)) {

            llVideo.setVisibility(VISIBLE);
            webVideo = new WebView(Utils.getContext());
            llVideo.addView(webVideo);

            WebSettings webSettings = webVideo.getSettings();
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBlockNetworkImage(false);

            // Wraps the video markup in the body of a minimal page whose onload script sets every
            // iframe to full width and automatic height; the viewport meta fixes the scale at 1
            // and disables zoom.
            String html = "<!DOCTYPE HTML html>\n" +
                    "<head><meta charset=\"utf-8\"/>\n" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                    "<script>\n" +
                    "window.onload=function(){var f=document.getElementsByTagName('iframe');\n" +
                    "for(var i=0;i<f.length;i++){f[i].style.width='100%';f[i].style.height='auto';}};\n" +
                    "</script>\n" +
                    "</head>\n" +
                    "<body>\n" + "<style> \n" +
                    " </style>" +
                    video + "</body></html>";


            // A plain WebViewClient keeps navigation inside this WebView rather than handing it to
            // another app.
            webVideo.setWebChromeClient(new WebChromeClient());
            webVideo.setWebViewClient(new WebViewClient());

            // The fixed base URL gives relative URLs in the video markup a host to resolve
            // against.
            webVideo.loadDataWithBaseURL("http://v.qq.com/iframe/player.html", html, "text/html", "UTF-8", null);

        }
    }


    /**
     * Builds a full audio player page around the given source URL in a new WebView appended to the
     * audio container; empty input leaves the container as it was.
     */
    public void loadAudio(String audio) {
        if (!TextUtils.isEmpty(audio)) {

            llAudio.setVisibility(VISIBLE);

            webAudio = new WebView(Utils.getContext());
            llAudio.addView(webAudio);

            WebSettings webSettings = webAudio.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBlockNetworkImage(false);

            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);

            // Page script placed at the end of the body so the audio and control elements exist
            // when it runs; it relies on jQuery from the head. Every 500 ms the progress bar width
            // is current over duration as a percent, e.g. 30 s of 120 s gives 25%. The button
            // toggles play and pause and swaps its icon. timeToStr drops whole hours and formats
            // mm:ss, e.g. 125 s gives 02:05. Each second the slider range and value and both time
            // labels refresh, and moving the slider seeks.
            String script = "<script>\n" +
                    "var myVid=document.getElementById(\"audioplayer\");\n" +
                    "    var pastime = document.getElementById(\"pastime\");  \n" +
                    "    var interval = setInterval(function() {  \n" +
                    "    var widthline = Math.round(myVid.currentTime)/Math.round(myVid.duration) * 100;  \n" +
                    "    pastime.style.width = widthline + \"%\";  \n" +
                    "    },500);\n" +
                    "    if (!(!!(myVid.canPlayType) && (\"no\" != myVid.canPlayType(\"audio/mpeg\")) && (\"\" != myVid.canPlayType(\"audio/mpeg\")))) {\n" +
                    "    AudioPlayer.embed(\"audioplayer_1\", {soundFile: \"" + audio + "\", transparentpagebg: \"yes\"});\n" +
                    "    $('#audioplayer').hide();\n" +
                    "    }  \n" +
                    "$(function(){\n" +
                    "$(\"#playPause\").click(function(){\n" +
                    "if (myVid.paused){\n" +
                    "myVid.play(); \n" +
                    " $(\".playPause img\").attr(\"src\",\"" + ApiUtils.IMG_URL + "/img/play.gif\");\n" +
                    "} else {\n" +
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

            // Begins with the quote and bracket that close the audio tag's src attribute opened at
            // the end of param, then adds title and author placeholders, the time labels, the
            // range slider over its progress bar, and the play/pause button with its first icon
            // taken from ApiUtils.IMG_URL.
            String footer = "\"> </audio> \n" +
                    " <div class=\"details_footer clearfix\">\n" +
                    " <p id=\"audio_title\"></p>\n" +
                    " <p id=\"audio_author\"></p>\n" +
                    " <div class=\"time_con clearfix\">\n" +
                    " <span class='cur fl'></span>\n" +
                    " <span class='max fr'></span> </div>\n" +
                    " <div class=\"bar_con\"><input type=\"range\" min=0 max=100 class='range' value=0 />\n" +
                    " <div class=\"bar_scroll\" id=\"pastime\" ></div>\n" +
                    " </div><div class=\"playPause\" id=\"playPause\">\n" +
                    " <img src=\"" + ApiUtils.IMG_URL + "img/stop.png\" /></div></div></div>";

            // Head with styles and jQuery, then a body that ends inside an open src attribute; the
            // final concatenation appends the audio URL, footer and script, and the three pieces
            // only form a whole page in that order. The audio element preloads and loops.
            String param = "<html><head><meta charset=\"utf-8\"/>\n" +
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
                    "<audio id=\"audioplayer\" preload=\"auto\" loop style=\"width:100%;\" src=\""
                    + audio + footer + script;

            // Empty base URL: the player page takes its script and images from absolute URLs.
            webAudio.loadDataWithBaseURL("", param, "text/html", "UTF-8", null);
            webAudio.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Nullable
                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    return super.shouldInterceptRequest(view, url);
                }

            });

            // onShowCustomView is overridden with an empty body, so requests from the page to show
            // a custom view do nothing.
            webAudio.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                }
            });

        }
    }

    /**
     * Releases whichever WebViews exist: each is detached from its parent, stopped, has JavaScript
     * turned off, its history and contents cleared and child views removed, then destroyed.
     * webView is not recreated, so loadDetail and loadFromContent cannot be used after this call.
     */
    public void destroy() {

        if (webView != null) {
            // Detaching first means no parent keeps holding a view that is about to be destroyed.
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

        if (webVideo != null) {
            ViewParent parent = webVideo.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webVideo);
            }

            webVideo.stopLoading();
            webVideo.getSettings().setJavaScriptEnabled(false);
            webVideo.clearHistory();
            webVideo.clearView();
            webVideo.removeAllViews();
            webVideo.destroy();
        }

        if (webAudio != null) {
            ViewParent parent = webAudio.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webAudio);
            }

            webAudio.stopLoading();
            webAudio.getSettings().setJavaScriptEnabled(false);
            webAudio.clearHistory();
            webAudio.clearView();
            webAudio.removeAllViews();
            webAudio.destroy();
        }

    }


    /**
     * Callback for the body WebView; onLoadFinished is invoked from onPageFinished in both
     * loadDetail and loadFromContent.
     */
    public interface LoadWebListener {
        void onLoadFinished();


        void onLoadError();
    }

}
