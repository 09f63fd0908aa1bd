/*
 * Shows a news article with commenting, a favourite toggle, sharing, reporting and an edit entry,
 * built on a base activity that supplies the views, the article fields and the detail, favour and
 * share presenters. Taps go through onViewClicked, which either changes local view state or fills
 * a string map for a presenter. Presenter replies come back through requestSuccess, keyed by a
 * flag string. A sharing id requested when the share board is first built is stored in sid, and it
 * enters the share link only if it arrives before a platform is picked. onDestroy tears down the
 * web views, the bus registration, the history presenter and the share SDK.
 */
package com.selmetec.wen.view.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.Comment;
import com.selmetec.model.bean.News;
import com.selmetec.model.bean.ShareBean;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ApiUtils;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.HistoryViewPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.event.UserChangedEvent;
import com.selmetec.wen.listener.ShareBoardListener;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.util.BitmapUtils;
import com.selmetec.wen.util.ButtonUtils;
import com.selmetec.wen.util.DataSaveHolder;
import com.selmetec.wen.util.TimeUtils;
import com.selmetec.wen.view.activity.common.LoginActivity;
import com.selmetec.wen.widget.EmojiFilter;
import com.selmetec.wen.widget.KeyboardLayout;
import com.selmetec.wen.widget.pop.CustomShareAction;
import com.selmetec.wen.widget.pop.InputPopView;
import com.selmetec.wen.widget.pop.ReportPopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Func1;

/**
 * Registered under the same route path that both navigation helpers build, so the annotation and
 * the helpers must change together.
 */
@Route(path = "/main/news/content")
public class NewsContentActivity extends BaseNewsContentActivity {


    @BindView(R.id.key_board)
    KeyboardLayout keyboardLayout;

    /**
     * Built on the first share() call and then reused, so values captured at that moment, such as
     * the user id in the link, stay fixed for the life of this page.
     */
    private CustomShareAction action;
    /**
     * Starts true and is changed only by handleFavour; finish() returns result 200 when it ends up
     * false.
     */
    private boolean favour = true;
    /**
     * Sharing id from the getSharingId reply. It stays empty until that reply arrives, and links
     * built before then carry no sid parameter.
     */
    private String sid;
    /**
     * Member level sent in the sharing-id request and in share links: "0" when logged out or when
     * the user's level is 0 or 99, otherwise the level as text, so level 3 gives "3".
     */
    private String member;
    private HistoryViewPresenter historyPresenter = new HistoryViewPresenter();

    /**
     * Opens the page through the router with the article bundle, the two hide flags and a news
     * list as extras; loadArticle reads hideBottom back from the intent.
     */
    public static void navigation(Bundle bundle, boolean hideComment, boolean hideBottom, ArrayList<News> newsList) {
        ARouter.getInstance().build("/main/news/content")
                .withBundle("data", bundle)
                .withBoolean("hideComment", hideComment)
                .withBoolean("hideBottom", hideBottom)
                .withParcelableArrayList("list", newsList)
                .navigation();
    }

    /**
     * Starts the page for a result with type as the request code, so this caller receives the 200
     * result that finish() sets when the article was unfavourited.
     */
    public static void navigation(Activity activity, int type, Bundle bundle, String shareUrl) {
        ARouter.getInstance().build("/main/news/content")
                .withBundle("data", bundle)
                .withString("shareUrl", shareUrl)
                .navigation(activity, type);
    }

    @Override
    protected void setContentLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_news_content);
    }

    @Override
    public void setActivityTheme() {
        this.setTheme(R.style.AppTheme_Slide);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onDestroy. The subscribers reload the favour state after a
        // user change and close the page when an edit finishes.
        registerEventBus(this);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Attached before the base initialisation runs, so it is ready whenever requestSuccess
        // records a browsing entry.
        historyPresenter.attachView(this);
        super.initViews(savedInstanceState);
        etComment.setFilters(new InputFilter[]{new EmojiFilter()});
        //监控数据输入
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send is enabled only for non-blank text: "  " trims to empty and leaves the
                // button grey and disabled, while " hi " enables it in blue.
                String content = etComment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    tvSend.setTextColor(ContextCompat.getColor(NewsContentActivity.this, R.color.text_gray));
                    tvSend.setEnabled(false);
                } else {
                    tvSend.setTextColor(ContextCompat.getColor(NewsContentActivity.this, R.color.pie_blue));
                    tvSend.setEnabled(true);
                }
            }
        });

        keyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isShow, int i) {
                // Swipe-back is turned off while the soft keyboard is showing and turned back on
                // when the keyboard hides.
                if (isShow) {
                    setSwipeBackEnable(false);
                } else {
                    setSwipeBackEnable(true);
                }
            }
        });
    }

    /**
     * Single click handler for the eight bound views, branching on view id. The favourite and send
     * actions send logged-out users to the login page.
     */
    @OnClick({R.id.tv_comment, R.id.iv_back, R.id.iv_comment, R.id.iv_share, R.id.iv_favour,
            R.id.iv_bottom_share, R.id.tv_send, R.id.bt_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment://点击下面的发表评论按钮
                // Mode 3 makes submitComment post a new top-level comment rather than a reply.
                commentMode = 3;
                llBottom.setVisibility(View.GONE);
                rlInput.setVisibility(View.VISIBLE);
                etComment.setFocusable(true);
                etComment.requestFocus();
                // SHOW_FORCED opens the keyboard at once, after the input row has replaced the
                // bottom bar.
                InputMethodManager imm = (InputMethodManager) etComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(etComment, InputMethodManager.SHOW_FORCED);
                }
                break;
            case R.id.bt_edit:
                // Editing needs the loaded detail. The detail is filled with the list item's
                // description and date, then stored under the article cid so the editor can fetch
                // it.
                if (null == newsDetail) {
                    showSuccessDialog("此文章不可编辑");
                } else {
                    newsDetail.intro = news.descp;
                    newsDetail.publishDate = news.publishDate;
                    DataSaveHolder.getInstance().saveData(news.cid,newsDetail);
                    //这个时候新闻详情页面穿一个cid过去就好了
                    EditNewsActivity.navigation(news.cid,0);
                }
                break;
            case R.id.iv_comment://点击底栏评论按钮，直接跳到对应的位置，而不弹出输入评论界面
                // Scrolls so the top edge of the comment list reaches the top of the scroll view,
                // without opening the input row.
                scrollView.smoothScrollTo(0, recyclerView.getTop());
                break;
            case R.id.iv_favour://点击收藏
                if (AppUtils.isLogin()) {
                    // A tap that comes too fast after the previous one on the favourite icon is
                    // dropped; logged-out users go to login instead.
                    if (!ButtonUtils.isFastDoubleClick(R.id.iv_favour)) {
                        handleFavour();
                    }
                } else {
                    LoginActivity.navigation();
                }
                break;
            case R.id.iv_bottom_share://点击底部的分享
                share();
                break;
            case R.id.tv_send://发布评论
                if (AppUtils.isLogin()) {
                    // The input row closes and the keyboard hides before the text is checked, so
                    // sending blank text just closes the panel.
                    llBottom.setVisibility(View.VISIBLE);
                    rlInput.setVisibility(View.GONE);
                    InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (null != imm1) {
                        imm1.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                    }
                    String content = etComment.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        submitComment(content);
                        // The nickname, or the phone number when the nickname is empty, labels the
                        // reply that is added locally below.
                        User user = ShardPreUtils.getUser();
                        MyLog.log(user.toString());
                        String nickname;
                        if (TextUtils.isEmpty(user.nickname)) {
                            nickname = user.phone;
                        } else {
                            nickname = user.nickname;
                        }
                        // Only a reply is mirrored locally: the selected comment's reply count
                        // rises by one, a reply list is created if absent, and only that row is
                        // redrawn. A new top-level comment in mode 3 is not added to the list
                        // here.
                        if (commentMode == 1) {//评论回复
                            Comment.Reply reply = new Comment.Reply();
                            reply.setReplyContent(content);
                            reply.setNickname(nickname);
                            selectedComment.setReplyCount(selectedComment.getReplyCount() + 1);
                            if (selectedComment.getReplyList() == null) {
                                selectedComment.setReplyList(new ArrayList<Comment.Reply>());
                            }
                            selectedComment.getReplyList().add(reply);
                            adapter.notifyItemChanged(clickedPosition);
                        }
                    }
                } else {
                    LoginActivity.navigation();
                }
                break;
            case R.id.iv_back://返回按钮
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != imm2) {
                    imm2.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                }
                finish();
                break;
            case R.id.iv_share://分享按钮，执行分享的操作
                // While the input row is open, the first tap closes it and hides the keyboard; a
                // second tap then opens the share board.
                if (rlInput.getVisibility() == View.VISIBLE) {
                    llBottom.setVisibility(View.VISIBLE);
                    rlInput.setVisibility(View.GONE);
                    InputMethodManager imm3 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (null != imm3) {
                        imm3.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                    }
                } else {
                    share();
                }
                break;
            default:
                break;
        }
    }

    private void submitComment(String content) {
        // Only modes 1 and 3 fill the map. Mode 1 posts a reply to selectedComment from the
        // logged-in user, and mode 3 posts a new comment with province plus city as its position.
        HashMap<String, String> map = new HashMap<>(8);
        if (commentMode == 1) {//评论回复
            map.put("article_id", news.cid);
            map.put("comment_control", "1");
            map.put("to_uid", selectedComment.getUserId());
            map.put("from_uid", getLoginUserId());
            map.put("user_id", getLoginUserId());
            map.put("title", title);
            map.put("reply_content", content);
            map.put("comment_id", selectedComment.getCommentId());
        } else if (commentMode == 3) {//发表评论，点击底部的发表评论按钮
            map.put("article_id", news.cid);//文章id
            map.put("comment_control", "3");//3表示发表评论
            map.put("user_id", getLoginUserId());//用户的id
            map.put("title", title);
            map.put("content", content);
            map.put("position", ShardPreUtils.getProvince()+ShardPreUtils.getCity());
        }
        detailPresenter.submitComment(map);
    }

    private void handleFavour() {
        // Flips the icon and its tag before the request, so the new state shows at once. The full
        // article record goes to updateFavour in both directions, and the favour field keeps the
        // latest choice for finish().
        if ((boolean) ivFavour.getTag()) {
            ivFavour.setTag(false);
            favour = false;
            ivFavour.setImageResource(R.mipmap.ic_news_unfavour);
        } else {
            ivFavour.setTag(true);
            favour = true;
            ivFavour.setImageResource(R.mipmap.ic_news_favour);
        }
        Map<String, String> map = new HashMap<>(7);
        map.put("contentId", news.cid);
        map.put("userId", ShardPreUtils.getUserId());
        map.put("title", title);
        map.put("author", news.author);
        map.put("cover", picUrl);
        map.put("publishDate", news.publishDate);
        map.put("detailedUrl", contentUrl);//文章的跳转链接
        favourPresenter.updateFavour(map);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get( this ).onSaveInstanceState(outState);
    }

    /**
     * Builds the share board once and opens it. The link, the thumbnail and the platform are
     * decided only when a platform is tapped.
     */
    private void share() {
        if (action == null) {
            String userId = "";
            // A sharing id and member level are needed only when the link will point to the share
            // server, that is, when there is no source URL or it is not enabled.
            if (TextUtils.isEmpty(sourceUrl) || !fromEnabled) {
                if (AppUtils.isLogin()) {
                    Map<String, String> map = new HashMap<>(6);
                    userId = ShardPreUtils.getUserId();
                    User user = ShardPreUtils.getUser();
                    if (user.xwMember == 0 || user.xwMember == 99) {
                        member = "0";
                    } else {
                        member = user.xwMember + "";
                    }
                    map.put("member", member);
                    map.put("userId", userId);
                    map.put("type", "1");
                    map.put("title", title);
                    map.put("cover", picUrl);
                    map.put("contentId", news.cid);
                    map.put("orgId", user.orgId + "");
                    // The reply arrives later in requestSuccess and sets sid. The request is made
                    // only on the first share() call, because the board is cached after that.
                    sharePresenter.getSharingId(map);
                } else {
                    // Logged-out users share with uid "1" and member "0", and no sharing-id
                    // request is made.
                    userId = "1";
                    member = "0";
                }
            }
            action = new CustomShareAction(this,true);
            final String finalUserId = userId;
            action.setBoardListener(new ShareBoardListener() {
                @Override
                public void onClick(final SHARE_MEDIA share_media) {
                    // The SMS entry on this board opens the report dialog instead of sharing.
                    if (share_media == SHARE_MEDIA.SMS) {
                        startReportView();
                    } else {
                        final String url;
                        if (!TextUtils.isEmpty(sourceUrl) && fromEnabled) {
                            if (contentUrl.contains("https://")){
                                url = contentUrl;
                            }else {
                                url = "http:" + sourceUrl;
                            }
                        } else {
                            // Share-server links carry uid, type=1, member, cid, an sid only once
                            // one has arrived, and the publish date converted to a timestamp.
                            if (TextUtils.isEmpty(sid)) {
                                url = ApiUtils.SHARE_SERVER + "?uid=" + finalUserId
                                        + "&type=1&member=" + member
                                        + "&cid=" + news.cid +
                                        "&timestamp=" + TimeUtils.string2timestamp2(news.publishDate);
                            } else {
                                url = ApiUtils.SHARE_SERVER + "?uid=" + finalUserId
                                        + "&type=1&member=" + member
                                        + "&cid=" + news.cid + "&sid=" + sid +
                                        "&timestamp=" + TimeUtils.string2timestamp2(news.publishDate);
                            }
                        }
                        //当没有图片的时候，需要一个默认图片
                        if (TextUtils.isEmpty(picUrl)) {//当图片为空的时候
                            UMImage default_image = new UMImage(NewsContentActivity.this, R.mipmap.ic_logo);
                            startShare(url, default_image, share_media);
                        } else {
                            //这个时候调用glide加载图片到bitmap
                            picUrl = AppUtils.transformPicUrl(picUrl);
                            Observable.just(picUrl)
                                    .map(new Func1<String, Bitmap>() {
                                        @Override
                                        public Bitmap call(String s) {
                                            try {
                                                // Loads the cover synchronously through Glide. Any
                                                // failure returns null, so onNext falls back to the
                                                // app logo.
                                                return Glide.with(NewsContentActivity.this)
                                                        .asBitmap()
                                                        .load(s)
                                                        .submit()
                                                        .get();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            return null;
                                        }
                                    })
                                    .compose(SchedulersCompat.<Bitmap>applyNewSchedulers())
                                    .subscribe(new SimpleSubscriber<Bitmap>() {
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                            // A stream error still shares, with the logo as the
                                            // thumbnail.
                                            UMImage default_image = new UMImage(NewsContentActivity.this, R.mipmap.ic_logo);
                                            startShare(url, default_image, share_media);
                                        }

                                        @Override
                                        public void onNext(Bitmap bitmap) {
                                            if (null == bitmap) {
                                                UMImage default_image = new UMImage(NewsContentActivity.this, R.mipmap.ic_logo);
                                                startShare(url, default_image, share_media);
                                            } else {
                                                UMImage image = new UMImage(NewsContentActivity.this, BitmapUtils.compressBitmapQuality(bitmap,32));
                                                startShare(url, image, share_media);
                                            }
                                        }
                                    });
                        }
                    }
                }
            });
        }
        // Opens the cached board on every call. Its listener builds the link at tap time, so a sid
        // that arrived after the first open is still used.
        action.open();
    }


    /**
     * url地址
     * image：分享的缩略图
     * media：要分享到的平台
     */
    private void startShare(final String url, UMImage image, SHARE_MEDIA media) {
        // Shares a web link card with the title, the article description (or the title when that
        // is empty) and the given thumbnail; results go to shareListener.
        UMWeb web = new UMWeb(url);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        web.setTitle(title);
        if (TextUtils.isEmpty(news.descp)) {//如果描述没内容，那么就用标题替代
            web.setDescription(title);
        } else {
            web.setDescription(news.descp);
        }
        web.setThumb(image);
        new ShareAction(this).withMedia(web)
                .setPlatform(media)
                .setCallback(shareListener)
                .share();
    }

    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        // Only the two qq platform names and the two wx platform names get a toast asking the user
        // to install the matching app. Other errors, as well as results and cancels, are ignored.
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if ("qq".equals(share_media.getName()) || "qzone".equals(share_media.getName())) {
                Toast.makeText(NewsContentActivity.this, "请安装QQ", Toast.LENGTH_LONG).show();
            }
            if ("wxsession".equals(share_media.getName()) || "wxtimeline".equals(share_media.getName())) {
                Toast.makeText(NewsContentActivity.this, "请安装微信", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Opens the report list; its choices either post a report directly or switch to a free-text
     * input.
     */
    private void startReportView() {
        ReportPopView reportPopView = new ReportPopView(this);
        reportPopView.setListener(new ReportPopView.OnFinishListener() {
            @Override
            public void onFinish(int type,String content) {
                // A finish with type 8 posts nothing; onOther opens the free-text input instead.
                if (type!=8){
                    postReport(type,content);
                }
            }

            @Override
            public void onOther(int type) {
                inputReportView();
            }
        });
        reportPopView.open();
    }

    /**
     * Opens a free-text report dialog with a hint. Its back action reopens the report list, so the
     * user can move between the two dialogs.
     */
    private void inputReportView() {
        InputPopView inputPopView = new InputPopView(this,
                null, "请说明具体问题，我们将尽快处理",120);
        inputPopView.setButtonText("发表");
        inputPopView.setTextSize(13);
        inputPopView.setCallBack(new InputPopView.CallBack() {
            // Non-empty text is posted as report type 0; empty text posts nothing.
            @Override
            public void call(String s) {
                MyLog.log("输入的内容："+s);
                if (!TextUtils.isEmpty(s)){//不为空，那么就调用提交举报信息的接口
                    postReport(0,s);
                }
            }

            @Override
            public void back() {
                startReportView();
            }
        });
        inputPopView.open();
    }

    private void postReport(int type,String content) {
        // Sends the title, the logged-in user id, the article id, the report text as remarks and
        // the type as text. The reply shows a confirmation dialog in requestSuccess.
        HashMap<String,String> map = new HashMap<>(5);
        map.put("title", title);
        map.put("userId",getLoginUserId());
        map.put("articleId",news.cid);
        map.put("remarks",content);
        map.put("type",type+"");
        detailPresenter.report(map);
    }

    /**
     * After a login or user change, reruns loadArticle so the favourite icon reflects the current
     * user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserInfo(UserChangedEvent event) {
        loadArticle();
    }

    /**
     * Closes this page when the edit screen posts a finish event tagged "EditNewsActivity".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFinish(FinishEvent event){
        if ("EditNewsActivity".equals(event.getTag())){
            finish();
        }
    }

    @Override
    protected void loadArticle() {
        // Only the favourite status is queried here. The query is skipped when the user is logged
        // out or when the intent asked for the bottom bar to be hidden.
        boolean hideBottom = getIntent().getBooleanExtra("hideBottom", false);
        if (AppUtils.isLogin()&&!hideBottom) {//已经登录了
            Map<String,String> map = new HashMap<>();
            map.put("userId",ShardPreUtils.getUserId());
            map.put("contentId",news.cid);
            favourPresenter.queryFavourStatus(map);
        }
    }

    /**
     * Base handling runs first, then the flags below are handled; any other flag is left to the
     * base alone.
     */
    @Override
    public void requestSuccess(String flag, Object data) {
        super.requestSuccess(flag, data);
        // Each successful detail load, whether by id or by URL, records a browsing-history entry
        // for logged-in users, with news.from as the link.
        if (("getDetailNews".equals(flag) || "getDetailByUrl".equals(flag)) && AppUtils.isLogin()) {
            // 记录浏览
            Map<String, String> map = new HashMap<>(7);
            map.put("contentId", news.cid);
            map.put("userId", ShardPreUtils.getUserId());
            map.put("title", news.title);
            map.put("author", news.author);
            map.put("cover", news.pic);
            map.put("publishDate", news.publishDate);
            map.put("detailedUrl", news.from);
            historyPresenter.addHistoryView(map);
        }
        // sid stays set for the rest of the page's life and is read by the share board listener at
        // tap time.
        if ("getSharingId".equals(flag)) {
            ShareBean bean = (ShareBean) data;
            sid = bean.getSharingId();
        } else if ("queryFavourStatus".equals(flag)) {
            // The string "true" shows the favourited icon. Any other value shows the unfavourited
            // one.
            if ("true".equals(data)){
                ivFavour.setTag(true);
                ivFavour.setImageResource(R.mipmap.ic_news_favour);
            } else {
                ivFavour.setTag(false);
                ivFavour.setImageResource(R.mipmap.ic_news_unfavour);
            }
        }else if ("report".equals(flag)){
            showSuccessDialog("举报内容已提交");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Result 200 with an empty intent tells a caller that opened the page for a result that
        // the favourite was removed during this visit.
        if (!favour) {//用户取消了收藏
            setResult(200, new Intent());
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (action != null) {
            action = null;
        }
        // Each web view of the base page is detached and destroyed; null ones are skipped.
        destroyWebView(webView);
        //关闭音频页面的webView
        destroyWebView(webAudio);
        destroyWebView(webVideo);
        unregisterEventBus(this);
        historyPresenter.detachView();
        // Releases the share SDK last, after the views have been torn down.
        UMShareAPI.get( this ).release();
    }

    /**
     * Detaches the view from its parent, stops loading, turns off JavaScript, and clears history
     * and child views before destroying it; null is ignored.
     */
    protected void destroyWebView(WebView mWebView) {
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }
}
