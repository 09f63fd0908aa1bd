/*
 * Shows one news article. It is opened through ARouter with a bundle holding a HotArticle and a
 * share URL, then asks NewsDetailPresenter for the detail by content id. The presenter answers
 * through showLoading, showNormal, requestFailed and requestSuccess, which switch a StateView over
 * the content frame or render the result into the title, author, time, optional audio and video
 * players, and a WebView with the article HTML. After rendering, the ad header is shown through
 * TaskScheduler, and the share button sends the page through ShareUtils. The presenter lives from
 * initData to releaseResources, and onDestroy tears down all three web views and the share API.
 */
package com.selmetec.wen.view.activity.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selmetec.lib.task.TaskScheduler;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.HotArticle;
import com.selmetec.model.bean.NewsDetail;
import com.selmetec.presenter.news.NewsDetailContract;
import com.selmetec.presenter.news.NewsDetailPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.event.ShareListenerEvent;
import com.selmetec.wen.listener.ShareListener;
import com.selmetec.wen.util.ShareUtils;
import com.selmetec.wen.util.TimeUtils;
import com.selmetec.wen.view.activity.common.BaseNewsActivity;
import com.selmetec.wen.view.header.NewsAdHeaderView;
import com.selmetec.wen.widget.StateView;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/article/content")
public class ArticleContentActivity extends BaseNewsActivity implements NewsDetailContract.View
{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.web_audio)
    WebView webAudio;
    @BindView(R.id.web_video)
    WebView webVideo;
    @BindView(R.id.web_view)
    android.webkit.WebView webView;
    @BindView(R.id.ad_view)
    NewsAdHeaderView adView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Formatted publish date, shown in tvTime and passed to the ad header.
     */
    protected String publishTime;
    protected String contentId;
    private StateView stateView;
    private NewsDetailPresenter presenter;
    private String shareUrl;
    /**
     * Stays null until requestSuccess; updateUI and the share button both check it before use.
     */
    private NewsDetail detail;
    /**
     * Decoded article title, set by handleNewsTitle and used for the on-screen text and for
     * sharing.
     */
    private String title;


    /**
     * Puts the bundle under "data" and the URL under "shareUrl", the same keys initViews reads
     * back.
     */
    public static void navigation(Bundle bundle, String shareUrl)
    {
        ARouter.getInstance().build("/main/article/content").withBundle("data", bundle).withString("shareUrl", shareUrl).navigation();
    }



    @Override
    protected void setContentLayout(@Nullable Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_article_content);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState)
    {
        super.initViews(savedInstanceState);
        // The StateView covers flContent and switches it between loading, content and error views
        // for the presenter callbacks.
        stateView = StateView.inject(flContent);
        shareUrl = getIntent().getStringExtra("shareUrl");
        Bundle bundle = getIntent().getBundleExtra("data");
        // The intent must carry a "data" bundle with a "hotArticle" parcelable, as navigation()
        // builds it, or this throws. The presenter from initData must already exist, because the
        // detail request is sent right after.
        HotArticle hotArticle = bundle.getParcelable("hotArticle");
        //根据id获取新闻详情
        presenter.getDetailNews(hotArticle.getContentId() + "");
        initWebSettings(webView);
        long timestamp = hotArticle.getPublishDate();
        publishTime = TimeUtils.timestamp2string(timestamp);
        contentId = hotArticle.getContentId() + "";
    }

    protected void initWebSettings(android.webkit.WebView targetWebView)
    {
        WebSettings settings = targetWebView.getSettings();
        // Text zoom is fixed at 100 percent so the system font scale does not resize the article.
        // The wide viewport with overview mode fits the page's width to the screen.
        settings.setTextZoom(100);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // 设置缓存大小
        settings.setAppCacheMaxSize(10485760);
        settings.setDomStorageEnabled(true);
        // 允许js通过 window.open() 自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setAllowFileAccess(false);
        settings.setBlockNetworkImage(false);
        // The app cache is enabled with the limit set above of 10485760 bytes, which is 10 × 1024
        // × 1024.
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        // 隐藏滚动条
        targetWebView.setHorizontalScrollBarEnabled(false);
        targetWebView.setVerticalScrollBarEnabled(false);
        targetWebView.setDrawingCacheEnabled(true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        targetWebView.setWebViewClient(new WebViewClient());
        targetWebView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void initData()
    {
        super.initData();
        // Attaching the view makes the presenter's callbacks reach this activity; releaseResources
        // detaches it again.
        presenter = new NewsDetailPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void releaseResources()
    {
        super.releaseResources();
        presenter.detachView();
    }

    @Override
    public void showLoading(String type)
    {
        // The type argument is ignored, so every request type toggles the same StateView.
        stateView.showLoading();
    }

    @Override
    public void showNormal(String type)
    {
        stateView.showContent();
    }

    @Override
    public void requestFailed(String type, String msg)
    {
        stateView.showError();
    }

    @Override
    public void requestSuccess(String type, Object obj)
    {
        // The cast expects the presenter to deliver a NewsDetail on every success; any other
        // object throws ClassCastException.
        detail = (NewsDetail) obj;
        updateUI();
        delayedShowView();
    }

    private void updateUI()
    {
        if(detail != null)
        {
            // handleNewsTitle stores the decoded text in the title field. That text is copied back
            // into detail.title, so later reads of the detail see the decoded form.
            handleNewsTitle(detail.title);
            detail.title = title;
            tvTitleContent.setText(title);
            tvAuthor.setText(detail.author);
            tvTime.setText(publishTime);
            // The audio and video web views stay hidden unless the detail has a non-empty source;
            // TextUtils.isEmpty treats null as empty too.
            if(!TextUtils.isEmpty(detail.autio))
            {
                webAudio.setVisibility(View.VISIBLE);
                loadAudio(webAudio, detail.autio);
            }
            if(!TextUtils.isEmpty(detail.video))
            {
                webVideo.setVisibility(View.VISIBLE);
                loadVideo(webVideo, detail.video);
            }
            loadNewsContent();
        }
    }

    private void handleNewsTitle(String title)
    {

        // The &amp; steps run before &quot; and &#39;, so an entity escaped twice is fully
        // decoded. Example: "Tom&amp;#39;s" becomes "Tom&#39;s", then "Tom's". Each pass runs
        // once, so "&amp;amp;" only becomes "&amp;".
        this.title = title.replaceAll("&amp;quot;", "\"").replaceAll("&amp;", "&")
                .replaceAll("&quot;", "\"").replaceAll("&#39;", "'");

        MyLog.log("处理后的标题：" + this.title);
        tvTitle.setText(this.title);
    }

    private void delayedShowView()
    {
        // The runnable goes to TaskScheduler with the value 800 instead of running inline. The
        // isFinishing() check keeps it from touching adView once the activity is closing.
        TaskScheduler.runOnUIThread(this, new Runnable()
        {
            @Override
            public void run()
            {
                if(!isFinishing())
                {
                    adView.setVisibility(View.VISIBLE);
                    adView.commentShow(false);
                    adView.updateUI(publishTime);
                }
            }
        }, 800);
    }

    private void loadNewsContent()
    {
        // The CSS goes right before the closing head tag. For example, with content
        // "<html><head></head><body>…", index is 12, start is "<html><head>" and the style block
        // lands before "</head>".
        int index = detail.content.indexOf("</head>");
        if(index > 0)
        {
            // 在新闻内容的 </head> 标签前插入样式
            String enclCSS = "";
            // Platform codes 1 to 8 each get their own image and text sizing. Any other code,
            // including 11, falls to the default, which only forces images to keep their aspect
            // ratio.
            switch(detail.platform)
            {
                case 1:
                    MyLog.log("-------------------------腾讯新闻");
                    enclCSS = "<style>" +
                            "img{width:100%;height:auto;}" +
                            "p,span{font-size:24px; line-height:80px;}" +
                            "</style>";
                    break;
                case 2:
                    MyLog.log("-------------------------网易新闻");
                    enclCSS = "<style>" +
                            "img{width:100%;height:auto;}" +
                            "p,span{font-size:20px; line-height:80px;}" +
                            "</style>";
                    break;
                case 3:
                    MyLog.log("-------------------------搜狐新闻");
                    enclCSS = "<style>" +
                            "img{width:100%;height:auto;}" +
                            "p,span{font-size:20px;}" +
                            ".video-title{font-size:36px;}" +
                            ".at-origin,.ui-border-b{display:none;}" +
                            "</style>";
                    break;
                case 4:
                    MyLog.log("-------------------------新浪平台");
                    enclCSS = "<style>" +
                            "p,span,body{font-size:26px; line-height:80px;}" +
                            "</style>";
                    break;
                case 5:
                    MyLog.log("-------------------------凤凰新闻");
                    enclCSS = "<style>" +
                            "img{width:100%;height:auto;}" +
                            "p,span{font-size:24px; line-height:48px;}" +
                            "</style>";
                    break;
                case 6:
                    MyLog.log("-------------------------今日头条APP");
                    enclCSS = "<style>" +
                            "img{width:100%;height:auto;}" +
                            "p,span{font-size:18px; line-height:28px;}" +
                            "</style>";
                    break;
                case 7:
                    MyLog.log("-------------------------今日头条 端");
                    enclCSS = "<style>" +
                            "img{width:100%;height:auto;}" +
                            "p,span{font-size:42px; line-height:80px;}" +
                            "</style>";
                    break;
                case 8:
                    MyLog.log("-------------------------天天");
                    enclCSS = "<style>" +
                            "img{width:100%;height:auto;}" +
                            "p,span{font-size:20px;}" +
                            "</style>";
                    break;
                default:
                    // The !important flag lets this height rule override any height the page
                    // itself sets on images.
                    enclCSS = "<style>img{height:auto !important;}</style>";
                    break;
            }
            String start = detail.content.substring(0, index);
            String end = detail.content.substring(index, detail.content.length());
            String html = start + enclCSS + end;
            // Platform 11 loads with a fixed player page as its base URL, so relative links and
            // origin checks in the HTML resolve against that host.
            if(detail.platform == 11)
            {
                webView.loadDataWithBaseURL("http://v.qq.com/txp/iframe/player.html", html, "text/html", "UTF-8", null);
            } else
            {
                // Other platforms get an empty base URL, so the HTML has no origin of its own to
                // resolve relative links against.
                webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
            }
        } else
        {
            // When "</head>" is missing (index -1) or sits at position 0, the content loads
            // unchanged and no CSS is added.
            webView.loadDataWithBaseURL("", detail.content, "text/html", "UTF-8", null);
        }
    }

    /**
     * Only onResult acts, posting ShareListenerEvent(true) on the default EventBus; start, error
     * and cancel are ignored.
     */
    private ShareListener listener = new ShareListener()
    {
        @Override
        public void onStar(SHARE_MEDIA platform)
        {

        }

        @Override
        public void onResult(SHARE_MEDIA platform)
        {
            EventBus.getDefault().post(new ShareListenerEvent(true));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable error)
        {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform)
        {

        }
    };
    /**
     * Back and share share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view)
    {
        switch(view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Sharing waits for the detail. It sends the intent's share URL, the detail
                // picture and intro, and the decoded title.
                if(detail != null)
                {
                    ShareUtils.shareWeb(this, shareUrl, detail.pic, title, detail.intro, listener);
                }
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        destroyWebView(webView);
        destroyWebView(webAudio);
        destroyWebView(webVideo);
        // The EventBus registration and the share API resources are released here along with the
        // web views.
        unregisterEventBus(this);
        UMShareAPI.get(this).release();
    }

    /**
     * 销毁WebView对象
     *
     * @param target WebView实例
     */
    protected void destroyWebView(android.webkit.WebView target)
    {
        // Skips null views. Each view is removed from its parent first, so destroy() runs on a
        // detached view.
        if(target != null)
        {
            ViewParent parent = target.getParent();
            if(parent != null)
            {
                ((ViewGroup) parent).removeView(target);
            }
            // Loading stops and JavaScript is turned off before the history and content are
            // cleared, so no script runs during teardown.
            target.stopLoading();
            target.getSettings().setJavaScriptEnabled(false);
            target.clearHistory();
            target.clearView();
            target.removeAllViews();
            target.destroy();
        }
    }

}
