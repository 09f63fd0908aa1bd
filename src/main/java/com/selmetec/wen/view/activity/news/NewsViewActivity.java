/*
 * Shows one news item. The navigation entry point passes a bundle holding the parsed detail and
 * two ids. initViews fills the title, author and time views, loads audio and video into their own
 * web views when present, then injects a source-specific stylesheet into the article HTML before
 * loading it. Share clicks build a share URL from the stored user, the ids and the publish date.
 * The three web views are torn down in onDestroy through helpers from the base activity.
 */
package com.selmetec.wen.view.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.WebView;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.NewsDetail;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ApiUtils;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.util.ShareUtils;
import com.selmetec.wen.util.TimeUtils;
import com.selmetec.wen.view.activity.common.BaseNewsActivity;

/**
 * The route path here must match the string built in navigation, or the lookup finds no
 * destination.
 */
@Route(path = "/main/news/view")
public class NewsViewActivity extends BaseNewsActivity {

    @BindView(R.id.tv_title_content)
    TextView tvContentTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.web_video)
    WebView webVideo;
    @BindView(R.id.web_audio)
    WebView webAudio;
    @BindView(R.id.bt_share)
    Button btShare;

    /**
     * Read from the incoming bundle; every view and the share call read from it, so it must be set
     * before anything else uses it.
     */
    private NewsDetail detail;
    /**
     * Taken from the bundle as they are and only passed on as query parameters in the share URL.
     */
    private String cid;
    private String sid;

    /**
     * Callers hand in a bundle carrying "detail", "cid", "sid" and optionally "operation". It is
     * nested under the "data" key, which initViews reads back with getBundleExtra.
     */
    public static void navigation(Bundle bundel){
        ARouter.getInstance()
                .build("/main/news/view")
                .withBundle("data",bundel)
                .navigation();
    }
    @Override
    protected void setContentLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_news_view);
    }
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Settings are applied to the article view before any content is loaded into it.
        initWebSettings(webView);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        detail = bundle.getParcelable("detail");
        cid = bundle.getString("cid");
        sid = bundle.getString("sid");
        bundle.getInt("type",0);
        // Because the default is 2, a bundle without an operation value hides both share controls.
        // Any other value shows the icon, and the button keeps its layout visibility.
        int operation = bundle.getInt("operation",2);
        if(operation == 2){
            btShare.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
        }else {
            ivShare.setVisibility(View.VISIBLE);
        }
        tvContentTitle.setText(detail.title);
        tvAuthor.setText(detail.author);
        tvTime.setText(detail.publishDate);
        tvTitle.setText(detail.title);
        // Audio and video are loaded only when the detail has a non-empty source, so empty fields
        // leave those views untouched.
        if(!TextUtils.isEmpty(detail.autio)) {
            loadAudio(webAudio, detail.autio);
        }
        if(!TextUtils.isEmpty(detail.video)) {
            loadVideo(webVideo, detail.video);
        }
        loadNewsContent(); //直接加载文本，新闻图文
    }

    /**
     * The four load and request callbacks are left empty, so they change nothing on this screen.
     */
    @Override
    public void showLoading(String funName) {

    }

    @Override
    public void showNormal(String funName) {

    }

    @Override
    public void requestFailed(String funName, String error) {

    }

    @Override
    public void requestSuccess(String funName, Object object) {

    }

    /**
     * Finds the closing head tag and inserts a style block before it, chosen by detail.platform to
     * set image width and text size for that source. For "<html><head></head><body>…" the index is
     * 12, so the result is "<html><head>" + style + "</head><body>…". When the tag is absent,
     * indexOf returns -1; when it sits at position 0, the test also fails. In either case the raw
     * content is loaded unchanged.
     */
    private void loadNewsContent() {
        String content = detail.content;
        String style = "";  //不同的新闻源应该改变一下style
        int index = detail.content.indexOf("</head>");
        if(index > 0 ) {
            switch (detail.platform){
                case 2:
                    MyLog.log("-------------------------网易新闻");
                    style = "<style>img{width:100%;height:auto;}p,span{font-size:20px; line-height:80px;}</style>";
                    break;
                case 3:
                    MyLog.log("-------------------------搜狐新闻");
                    style = "<style>img{width:100%;height:auto;}p,span{font-size:20px;}.video-title{font-size:36px;}.at-origin,.ui-border-b{display:none;}</style>";
                    break;
                case 5:
                    MyLog.log("-------------------------凤凰新闻");
                    style = "<style>img{width:100%;height:auto;}p,span{font-size:24px; line-height:48px;}</style>";
                    break;
                case 7:
                    MyLog.log("-------------------------今日头条 端");
                    style = "<style>img{width:100%;height:auto;}p,span{font-size:16px; line-height:80px;}</style>";
                    break;
                case 4:
                    MyLog.log("-------------------------新浪平台");
                    style = "<style>p,span,body{font-size:26px; line-height:80px;}</style>";
                    break;
                case 1:
                    MyLog.log("-------------------------腾讯新闻");
                    style = "<style>img{width:100%;height:auto;}p,span{font-size:24px; line-height:80px;}</style>";
                    break;
                case 8:
                    MyLog.log("-------------------------天天");
                    style = "<style>img{width:100%;height:auto;}p,span{font-size:20px;}</style>";
                    break;
                case 6:
                    MyLog.log("-------------------------今日头条APP");
                    style = "<style>img{width:100%;height:auto;}p,span{font-size:18px; line-height:28px;}</style>";
                    break;
                // Unlisted platforms, including 11, only force image height to auto.
                default:
                    style = "<style>img{height:auto !important;}</style>";
                    break;
            }
            content = detail.content.substring(0,index) + style + detail.content.substring(index,detail.content.length());
            // Platform 11 loads with the player page as base URL, so relative references in the
            // content resolve against that page; all others use an empty base.
            if(detail.platform == 11) {   //腾讯视频使用播放器页面作为 baseUrl
                webView.loadDataWithBaseURL("http://v.qq.com/txp/iframe/player.html", content, "text/html", "UTF-8",null);
            }else {
                webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", null);
            }
        }else {
            webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", null);
        }

    }

    /**
     * Back closes the screen; both share controls lead to the same share call.
     */
    @OnClick({R.id.iv_share, R.id.bt_share,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
            case R.id.bt_share:
                share();
                break;
        }
    }

    /**
     * Reads the current user id and user record from shared preferences. It joins them with cid,
     * sid and a timestamp converted from the publish date into query parameters on the share
     * endpoint. The link then goes out with the item's picture, title and intro.
     */
    private void share() {
        String userId = ShardPreUtils.getUserId();
        User user = ShardPreUtils.getUser();
        String url = ApiUtils.NEWS_EDIT_SHARE + "?uid=" + userId + "&type=1" + "&member=" + user.xwMember +
                "&cid=" + cid + "&sid=" + sid + "&timestamp=" + TimeUtils.string2timestamp2(detail.publishDate);
        ShareUtils.shareWeb(this,url,detail.pic,detail.title,detail.intro,null);
    }


    /**
     * Each web view is passed to the base class's destroy helper after super.onDestroy. This
     * includes the audio and video views, which may never have loaded anything.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView(webView);
        destroyWebView(webAudio);
        destroyWebView(webVideo);
    }

}
