/*
 * Shows a single news article. It reads the article and display flags from the launching intent,
 * asks NewsDetailPresenter for either the detail by article id or the page HTML by source URL, and
 * renders the result into WebViews, with optional audio and video players. Presenter results come
 * back through requestSuccess, keyed by method name. A result may arrive before initViews
 * finishes, so isReady gates rendering and a 20 ms poll waits for it. About 800 ms after content
 * arrives, comments, recommendations and the ad header are filled in, while injected JavaScript
 * reports image URLs and page height back; subclasses supply loadArticle.
 */
package com.selmetec.wen.view.activity.news;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.smtt.sdk.WebView;
import com.selmetec.lib.task.TaskScheduler;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.Comment;
import com.selmetec.model.bean.News;
import com.selmetec.model.bean.NewsDetail;
import com.selmetec.model.util.ApiUtils;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.FavourPresenter;
import com.selmetec.presenter.bus.SharePresenter;
import com.selmetec.presenter.news.NewsDetailContract;
import com.selmetec.presenter.news.NewsDetailPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.news.NewsDetailAdapter;
import com.selmetec.wen.view.activity.common.BaseNewsActivity;
import com.selmetec.wen.view.header.NewsAdHeaderView;
import com.selmetec.wen.view.header.NewsRecommendHeaderView;
import com.selmetec.wen.widget.CustomRecyclerView;
import com.selmetec.wen.widget.ShowPicRelation;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Concrete subclasses implement loadArticle, which initViews calls right after issuing the detail
 * request on each path where a news object is present.
 */
public abstract class BaseNewsContentActivity extends BaseNewsActivity implements
        NewsDetailContract.View {

    @BindView(R.id.tv_title_content)
    TextView tvContentTitle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    // 文章内容及分享
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rv_comment)
    CustomRecyclerView recyclerView;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_favour)
    ImageView ivFavour;

    // 底部评论
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_input)
    RelativeLayout rlInput;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.line1)
    View line;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ad_view)
    NewsAdHeaderView adHeaderView;
    @BindView(R.id.recommend_view)
    NewsRecommendHeaderView recommendHeaderView;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.web_view)
    android.webkit.WebView webView;
    @BindView(R.id.web_video)
    WebView webVideo;
    @BindView(R.id.web_audio)
    WebView webAudio;
    @BindView(R.id.bt_edit)
    Button btEdit;

    /**
     * Filled only from a getDetailNews result, so it stays null on the source-URL path.
     */
    protected NewsDetail newsDetail;
    protected NewsDetailPresenter detailPresenter;
    protected SharePresenter sharePresenter;
    protected FavourPresenter favourPresenter;
    protected NewsDetailAdapter adapter;
    /**
     * Decoded title produced by handleNewsTitle; it is also sent with like requests.
     */
    protected String title;
    /**
     * Set from news.pic on the source-URL path, and replaced by newsDetail.pic once a detail is
     * rendered.
     */
    protected String picUrl;
    protected String contentUrl;

    protected String sourceUrl; // 新闻请求的url
    protected boolean fromEnabled; // 是否按来源地址加载
    protected News news; // 新闻
    /**
     * Set to 1 when a reply is started from a comment; submitComment results update the list only
     * when it equals 3.
     */
    protected int commentMode; // 提交评论的模式
    /**
     * Comment and adapter position of the most recent child click in the comment list.
     */
    protected Comment selectedComment;
    protected int clickedPosition;
    private boolean enableEdit;

    /**
     * Backing list handed to the adapter in initComment, so it must be changed in place and
     * followed by an adapter notify, never reassigned.
     */
    protected List<Comment> comments = new ArrayList<>();
    /**
     * Cache filled lazily by getLoginUserId; the like handler reads it directly.
     */
    private String userId;
    private boolean hideComment;
    private boolean hideBottom;
    /**
     * Current readiness poll, kept so the poll can stop itself and so onDestroy can cancel it.
     */
    private Subscription mSubscription;
    private StateView stateView;
    /**
     * False until initViews has built the comment adapter; requestSuccess defers rendering until
     * it is true.
     */
    private boolean isReady;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The share icon stays hidden until a detail or page result arrives; the favour icon
        // starts with a false tag.
        ivShare.setVisibility(View.INVISIBLE);
        ivFavour.setTag(false);
        stateView = StateView.inject(flContent);
        isReady = false;

        hideBottom = getIntent().getBooleanExtra("hideBottom", false);
        hideComment = getIntent().getBooleanExtra("hideComment", false);
        // Expects a "data" bundle in the intent; this read and the later news and fromEnable reads
        // all depend on it.
        enableEdit = getIntent().getBundleExtra("data").getBoolean("editEnable", false);

        if (enableEdit) {
            btEdit.setVisibility(View.VISIBLE);
        }

        if (hideComment) {
            adHeaderView.commentShow(false);
        }
        if (hideBottom) {
            llBottom.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        // Settings are applied before any content loads, so the script bridges and the
        // page-finished hook are in place for the first page.
        initWebSettings(webView);
        news = getIntent().getBundleExtra("data").getParcelable("news");
        fromEnabled = getIntent().getBundleExtra("data").getBoolean("fromEnable", true);
        // Without a news object nothing is requested and initComment is skipped, so isReady stays
        // false and no comment adapter exists.
        if (news == null) {
            showToast("文章出错了");
            return;
        }

        sourceUrl = news.from;
        // No source address: fetch the detail by article id, which is rendered later through
        // updateUI.
        if (TextUtils.isEmpty(sourceUrl)) {
            detailPresenter.getDetailNews(news.cid);
            loadArticle();
        } else {
            // A source exists but fromEnable is false: the same id-based fetch is used.
            if (!fromEnabled) {
                detailPresenter.getDetailNews(news.cid);
                loadArticle();
            } else {
                // Rewrites one known prefix of the source address into an https form; whether that
                // produced https decides which URL the presenter fetches.
                contentUrl = sourceUrl.replace("//cms.sharingnews.top/cmsmainpage/",
                        "https://cms.newssharing.top/cmsmainpage/");
                if (contentUrl.contains("https://")) {
                    detailPresenter.getDetailByUrl(contentUrl);
                } else {
                    detailPresenter.getDetailByUrl("http:" + sourceUrl);
                }
                loadArticle();

                // On this path the picture and title come from the list item straight away,
                // because no NewsDetail will set them.
                picUrl = news.pic;
                handleNewsTitle(news.title);
            }
        }

        // The adapter must exist before comment results arrive, which is why isReady is set only
        // after this call.
        initComment();
        isReady = true;
    }

    /**
     * Sets up the article WebView: fit-to-width layout, text zoom fixed at 100% whatever the
     * system font size, DOM storage, a 10 MB app cache (1024*1024*10 = 10,485,760 bytes),
     * JavaScript and two script bridges.
     */
    protected void initWebSettings(android.webkit.WebView webView) {
        // 设置webView的WebSettings
        WebSettings webSettings = webView.getSettings();
        // 设置文本缩放100%
        webSettings.setTextZoom(100);
        // 设置自适应屏幕，两者合用
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // 使用缓存
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setDrawingCacheEnabled(true);
        // Exposes ShowPicRelation as window.showPicAction and this activity as
        // window.heightAction; addJs calls openImg, getImgArray and fetchHeight through these
        // names.
        webView.addJavascriptInterface(new ShowPicRelation(context), "showPicAction");
        webView.addJavascriptInterface(this, "heightAction");
        // The image and height script is injected after every page load, because the DOM it walks
        // exists only once loading has finished.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                addJs(view);
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
    }

    protected abstract void loadArticle();

    /**
     * Injects a script that joins every img source with a trailing semicolon (images a and b give
     * "a;b;"), makes each image call openImg on click, passes the list to getImgArray, then
     * reports document.body.scrollHeight to fetchHeight.
     */
    private void addJs(android.webkit.WebView view) {
        String js = "javascript:(function  pic(){var imgList = \"\";var imgs = document.getElementsByTagName(\"img\");for(var i=0;i<imgs.length;i++){var img = imgs[i];imgList = imgList + img.src +\";\";img.onclick = function(){window.showPicAction.openImg(this.src);}}window.showPicAction.getImgArray(imgList);window.heightAction.fetchHeight(document.body.scrollHeight);})()";
        view.loadUrl(js);
    }

    @Override
    protected void initData() {
        super.initData();
        // initViews calls detailPresenter, so these presenters must already exist when initViews
        // runs.
        detailPresenter = new NewsDetailPresenter();
        detailPresenter.attachView(this);
        sharePresenter = new SharePresenter();
        sharePresenter.attachView(this);
        favourPresenter = new FavourPresenter();
        favourPresenter.attachView(this);
    }

    /**
     * Loading, content and error states are drawn by the StateView injected over flContent; the
     * method name is ignored.
     */
    @Override
    public void showLoading(String method) {
        stateView.showLoading();
    }

    @Override
    public void showNormal(String method) {
        stateView.showContent();
    }

    @Override
    public void requestFailed(String method, String msg) {
        stateView.showError();
    }

    /**
     * Dispatches on the presenter method name, so these strings must match the names
     * NewsDetailPresenter reports.
     */
    @Override
    public void requestSuccess(final String method, final Object result) {
        if ("getDetailNews".equals(method)) {
            MyLog.log("---------------------------getDetailNews");
            // Renders at once if initViews has finished; otherwise it polls every 20 ms on the
            // main thread until it has.
            if (isReady) {
                MyLog.log("is first ready");
                newsDetail = (NewsDetail) result;
                updateUI();
            } else {
                mSubscription = Observable.interval(20, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                if (isReady) {
                                    MyLog.log("ready:" + aLong);
                                    mSubscription.unsubscribe();
                                    newsDetail = (NewsDetail) result;
                                    updateUI();
                                }
                                // The poll gives up after tick 10000, about 10001 × 20 ms ≈ 200 s,
                                // without rendering.
                                if (aLong > 10000) {
                                    mSubscription.unsubscribe();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                showToast("文章出错了");
                            }
                        });
            }
            // Runs whether the detail rendered now or is still waiting, so the 800 ms delayed
            // views can start before the content shows.
            ivShare.setVisibility(View.VISIBLE);
            delayedShowView();
        } else if ("getDetailByUrl".equals(method)) {
            MyLog.log("---------------------------getDetailByUrl");
            // Here the result is page HTML to load into the WebView, not a NewsDetail.
            final String url = (String) result;
            if (isReady) {
                loadFromContent(url);
            } else {
                mSubscription = Observable.interval(20, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                if (isReady) {
                                    MyLog.log("ready:" + aLong);
                                    mSubscription.unsubscribe();
                                    loadFromContent(url);
                                }
                                if (aLong > 10000) {
                                    mSubscription.unsubscribe();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                showToast("文章出错了");
                            }
                        });
            }
            ivShare.setVisibility(View.VISIBLE);
            delayedShowView();
        } else if ("getComment".equals(method)) {
            // Appends without clearing, so each getComment result adds to the list; the count
            // shown is the size of the whole list.
            comments.addAll((List<Comment>) result);
            if (comments.size() > 0) {
                adHeaderView.textShow(false);
                adapter.notifyDataSetChanged();
            }
            tvCommentCount.setText(String.valueOf(comments.size()));
        } else if ("submitComment".equals(method) && commentMode == 3) {
            List<Comment> commentList = (List<Comment>) result;
            int size = commentList.size();
            if (size > 0) {
                adHeaderView.textShow(false);
                comments.add(commentList.get(size - 1));
                adapter.notifyItemInserted(comments.size() - 1);
            }
            tvCommentCount.setText(String.valueOf(comments.size()));
        }
    }

    /**
     * Renders a NewsDetail: the decoded title, author and date from the intent's news item, audio
     * and video players only when their fields are non-empty, then the HTML body.
     */
    private void updateUI() {
        if (newsDetail != null) {
            handleNewsTitle(newsDetail.title);
            // Writes the decoded title back so later readers of newsDetail see it without
            // entities.
            newsDetail.title = title;
            tvContentTitle.setText(title);
            tvAuthor.setText(news.author);
            tvTime.setText(news.publishDate);

            if (!TextUtils.isEmpty(newsDetail.autio)) {
                webAudio.setVisibility(View.VISIBLE);
                loadAudio(webAudio, newsDetail.autio);
            }

            if (!TextUtils.isEmpty(newsDetail.video)) {
                webVideo.setVisibility(View.VISIBLE);
                loadVideo(webVideo, newsDetail.video);
            }

            loadNewsContent();

            picUrl = newsDetail.pic;
        }
    }

    /**
     * Replaces a fixed set of HTML entities in sequence, stores the result in title and shows it
     * in tvTitle; "A &amp;quot;B&amp;quot; &#39;C&#39;" becomes A "B" 'C'. The argument must not
     * be null.
     */
    private void handleNewsTitle(String oldTitle) {
        // 还原标题中的HTML转义字符
        title = oldTitle
                .replaceAll("&amp;quot;", "\"")
                .replaceAll("&amp;", "&")
                .replaceAll("&quot;", "\"")
                .replaceAll("&#39;", "'");
        MyLog.log("处理后的标题：" + title);
        tvTitle.setText(title);
    }

    /**
     * 延迟显示评论、推荐和广告
     */
    private void delayedShowView() {

        // Waits 800 ms on the UI thread, and does nothing if the activity is finishing by then.
        TaskScheduler.runOnUIThread(this, new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    // loadComment returns without a request when hideComment is set.
                    loadComment();

                    // 推荐数据
                    ArrayList listExtra = getIntent().getParcelableArrayListExtra("list");
                    boolean hideAd = getIntent().getBundleExtra("data")
                            .getBoolean("hideAd", false);
                    // Recommended articles come from the intent's "list" extra and are handed this
                    // screen's display flags along with them.
                    if (listExtra != null && listExtra.size() > 0) {
                        recommendHeaderView.setVisibility(View.VISIBLE);
                        recommendHeaderView.updateUI(listExtra, enableEdit, fromEnabled, hideAd, hideComment, hideBottom);
                    } else { // 无推荐文章列表时重设recyclerView的布局
                        // With no recommendations the comment list fills its parent and keeps a
                        // bottom margin the size of the qb_px_60 dimension.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.qb_px_60);
                        recyclerView.setLayoutParams(params);
                    }

                    // 头部广告
                    if (hideAd) {
                        adHeaderView.setVisibility(View.GONE);
                    } else {
                        adHeaderView.setVisibility(View.VISIBLE);
                        adHeaderView.updateUI(news.publishDate);
                    }
                }
            }
        }, 800);
    }

    private void loadNewsContent() {
        // Unlike loadFromContent, no server base URL is given for resolving relative paths in the
        // detail HTML.
        webView.loadDataWithBaseURL("", newsDetail.content, "text/html", "UTF-8", null);
    }

    // 记录网页回传的高度
    @JavascriptInterface
    public void fetchHeight(float height) {
        MyLog.log("-------------------------------fetchHeight");
        // Called by the page script on the WebView's background thread, not the UI thread.
        // Converts CSS pixels to device pixels (1000 at density 3.0 gives 3000); the value is only
        // logged.
        float density = getResources().getDisplayMetrics().density;
        int h = (int) (height * density);
        MyLog.log("fetchHeight:" + h);
    }

    /**
     * Loads page HTML fetched by URL and hides the native title, author and time views. Empty HTML
     * hides the WebView; otherwise relative paths resolve against ApiUtils.PICTURE_SERVER and the
     * scroll view goes back to the top.
     */
    private void loadFromContent(String newsContent) {
        tvAuthor.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        tvContentTitle.setVisibility(View.GONE);
        if (TextUtils.isEmpty(newsContent)) {
            webView.setVisibility(View.GONE);
        } else {
            webView.loadDataWithBaseURL(ApiUtils.PICTURE_SERVER, newsContent, "text/html", "UTF-8", null);
            scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * Binds the shared comments list to the adapter, keeping headers shown even when the list is
     * empty, and handles reply and like taps on items.
     */
    private void initComment() {
        adapter = new NewsDetailAdapter(this, R.layout.item_comment, comments);
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is used directly as an index into comments.
                clickedPosition = position;
                selectedComment = comments.get(position);
                if (view.getId() == R.id.tv_comment) {
                    // Reply: mode 1, the bottom bar is swapped for the input row and the soft
                    // keyboard is forced open on the comment field.
                    commentMode = 1;
                    llBottom.setVisibility(View.GONE);
                    rlInput.setVisibility(View.VISIBLE);
                    etComment.setFocusable(true);
                    etComment.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) etComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.showSoftInput(etComment, InputMethodManager.SHOW_FORCED);
                    }
                } else if (view.getId() == R.id.tv_like) {
                    // The tapped view's tag must hold a Boolean like state set by the adapter
                    // side.
                    boolean liked = (boolean) view.getTag();
                    HashMap<String, String> maps = new HashMap<>(5);
                    // The like flag and count change locally first, then the change goes out
                    // through detailPresenter.like; a liked comment with 5 favours shows 4 and
                    // sends like_control "0".
                    if (liked) { // 取消赞
                        selectedComment.setLike("0");
                        selectedComment.setFavourCount((selectedComment.getFavourCount()) - 1);
                        BaseNewsContentActivity.this.adapter.notifyItemChanged(position);
                        maps.put("like_control", "0");
                    } else { // 点赞
                        selectedComment.setLike("1");
                        selectedComment.setFavourCount((selectedComment.getFavourCount()) + 1);
                        BaseNewsContentActivity.this.adapter.notifyItemChanged(position);
                        maps.put("like_control", "1");
                    }
                    // Uses the cached field, which getLoginUserId fills when comments are loaded.
                    maps.put("like_uid", userId);
                    maps.put("article_id", news.cid);
                    maps.put("title", title);
                    maps.put("comment_id", selectedComment.getCommentId());
                    detailPresenter.like(maps);
                }
            }
        });
    }

    /**
     * Requests the article's comments for the logged-in user; the result comes back through
     * requestSuccess as getComment.
     */
    private void loadComment() {
        if (!hideComment) {
            HashMap<String, String> maps = new HashMap<>(2);
            maps.put("article_id", news.cid);
            maps.put("comment_control", "8");
            maps.put("user_id", getLoginUserId());
            detailPresenter.getComment(maps);
        }
    }

    // 不叫 getUserId：Context 有同名的隐藏方法（返回 int）
    protected final String getLoginUserId() {
        // Reads the stored id only while the cache is empty, so an empty stored id is read again
        // on every call.
        if (TextUtils.isEmpty(userId)) {
            userId = ShardPreUtils.getUserId();
        }
        return userId;
    }

    /**
     * Detaches all three presenters and cancels any readiness poll still running, so the poll
     * stops firing once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        detailPresenter.detachView();
        sharePresenter.detachView();
        favourPresenter.detachView();
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
