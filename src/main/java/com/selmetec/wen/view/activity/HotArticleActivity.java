/*
 * Lists promoted articles page by page under a header view, and lets the user open an article or
 * share it. Each successful share is recorded. HotArticlePresenter loads pages with map1 and
 * handles article adds from the header, and RecordPresenter stores share records. Both report
 * through the same callbacks, which tell results apart by tag: "addHotArticle",
 * "addSharingRecord", or any other tag for a page of articles. dialogType decides where progress
 * and errors appear: on the StateView until the first page arrives, then in a loading dialog and
 * the base class handlers.
 */
package com.selmetec.wen.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.HotArticle;
import com.selmetec.model.bean.HotData;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ApiUtils;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.HotArticlePresenter;
import com.selmetec.presenter.bus.RecordPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.HotArticleAdapter;
import com.selmetec.wen.event.ShareListenerEvent;
import com.selmetec.wen.listener.ShareListener;
import com.selmetec.wen.util.ShareUtils;
import com.selmetec.wen.view.activity.news.ArticleContentActivity;
import com.selmetec.wen.view.base.BaseRecyclerViewActivity;
import com.selmetec.wen.view.header.HotArticleHeaderView;
import com.selmetec.wen.widget.CustomRecyclerView;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信热文推广
 */
@Route(path = "/login/hotArticle")
public class HotArticleActivity extends BaseRecyclerViewActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    CustomRecyclerView recyclerView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private List<HotArticle> list = new ArrayList<>();
    private HotArticleHeaderView headerView;
    private HotArticleAdapter adapter;
    private HotArticlePresenter presenter;
    /**
     * The last page actually shown. It advances only when a load-more response arrives, so map1's
     * pageNumber can be one ahead of it.
     */
    private int page;
    private int pageSize = 10;
    private StateView stateView;
    /**
     * Request parameters shared by the first load, load-more, retry and the reload after an add;
     * pageNumber is the only entry changed after setup.
     */
    private Map<String, String> map1;
    /**
     * True while a load-more request is outstanding. requestSuccess uses it to choose between
     * appending and replacing, and requestFailed uses it to report loadMoreFail.
     */
    private boolean isLoadMore;
    /**
     * The latest page response; onLoadMoreRequested reads its total.
     */
    private HotData data;
    private RecordPresenter recordPresenter;
    /**
     * The item last tapped, whether for sharing or opening; both share-record paths build their
     * record from it.
     */
    private HotArticle article;
    /**
     * shareCount and articleCount are shown in the header. Both are reset from each page response,
     * and shareCount is bumped locally after each share.
     */
    private int shareCount;
    private int articleCount;
    private int dialogType; // 1:首次加载，使用状态视图 2:之后的加载，使用加载对话框


    public static void navigation() {
        ARouter.getInstance().build("/login/hotArticle").navigation();
    }


    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_hot_article);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("微信热文推广");

        stateView = StateView.inject(flContent);
        headerView = new HotArticleHeaderView(this);
        // presenter is assigned in initView, so initView must have run before this line or the
        // header gets null.
        headerView.setPresenter(presenter);
        adapter = new HotArticleAdapter(this, R.layout.item_hot_article, list);
        adapter.addHeaderView(headerView);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setupScrollListener(recyclerView, null);
        scrollToPosition(recyclerView, 0);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the share button reacts; other child views in the row are ignored.
                if (view.getId() == R.id.tv_share) { // 分享
                    article = list.get(position);
                    // The share link carries type=2, the user id, the article's content id and id,
                    // and its publish date; the same link is built again when the article is
                    // opened below.
                    String url = ApiUtils.SHARE_SERVER + "?type=2&uid=" + ShardPreUtils.getUserId() + "&cid=" + article.getContentId() + "&sid=" + article.getId() + "&timestamp=" + article.getPublishDate();
                    ShareUtils.shareWeb(HotArticleActivity.this, url, article.getCover(), article.getTitle(), article.getDesc(), shareListener);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                article = list.get(position);
                String url = ApiUtils.SHARE_SERVER + "?type=2&uid=" + ShardPreUtils.getUserId() + "&cid=" + article.getContentId() + "&sid=" + article.getId() + "&timestamp=" + article.getPublishDate();
                Bundle bundle = new Bundle();
                bundle.putParcelable("hotArticle", article);
                // The article travels as a Parcelable under "hotArticle", together with its share
                // link.
                ArticleContentActivity.navigation(bundle, url);
            }
        });

        // The first load: state-view mode, page 1, and the three parameters the presenter sends.
        dialogType = 1;
        page = 1;
        map1 = new HashMap<>(3);
        map1.put("userId", ShardPreUtils.getUserId());
        map1.put("pageNumber", page + "");
        map1.put("pageSize", pageSize + "");
        presenter.getHotArticle(map1);
    }


    @Override
    protected void initView() {
        super.initView();
        // 热文推广
        presenter = new HotArticlePresenter();
        presenter.attachView(this);

        // 记录
        recordPresenter = new RecordPresenter();
        recordPresenter.attachView(this);

    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
        recordPresenter.detachView();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // UMShareAPI is given saved state here, activity results below, and release in onDestroy.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 第三方分享
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放第三方分享
        UMShareAPI.get(this).release();
        // Paired with registerEventBus in onStart.
        unregisterEventBus(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ShareListenerEvent event) { // 监听分享结果事件
        // Only successful shares count. The record combines the last tapped article with the
        // stored user, plus member "1" and type "2". The header's share count then rises by one
        // locally, with no reload.
        if (event.isSuccess()) {
            // 添加分享记录
            Map<String, String> map = new HashMap<>(7);
            User user = ShardPreUtils.getUser();
            map.put("userId", ShardPreUtils.getUserId());
            map.put("sharingId", article.getId() + "");
            map.put("title", article.getTitle());
            map.put("cover", article.getCover());
            map.put("contentId", article.getContentId() + "");
            map.put("orgId", user.orgId + "");
            map.put("member", "1");
            map.put("type", "2");
            recordPresenter.addSharingRecord(map);
            shareCount++;
            headerView.updateUI(articleCount, shareCount);
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Compares the total against pageSize * page, the most items the pages loaded so far can
        // hold. Example with pageSize 10: a total of 25 at page 1 gives 25 > 10, so page 2 is
        // requested. After it arrives page is 2, and 25 > 20 asks for page 3. After that, 25 <=
        // 30, so requestSuccess calls loadMoreEnd and nothing more is asked.
        if (data.getPageTotal() > pageSize * page) {
            isLoadMore = true;
            // page itself is unchanged until requestSuccess, so after a failed load-more the next
            // attempt asks for the same page.
            map1.put("pageNumber", (page + 1) + "");
            presenter.getHotArticle(map1);
        }
    }

    @Override
    public void showLoading(String tag) {
        // dialogType is 1 only until the first page response. After that, loading shows as a
        // dialog and the state view stays on its content.
        if (dialogType == 1) {
            stateView.showLoading();
        } else {
            showLoading2();
        }
    }

    @Override
    public void showNormal(String tag) {
        if (dialogType == 1) {
            stateView.showContent();
        } else {
            dismissLoading();
        }
    }

    @Override
    public void networkUnavailable(String tag) {
        if (dialogType == 1) {
            stateView.showRetry();
            stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    // Resends map1 unchanged, so a retry asks for whatever pageNumber was last
                    // set.
                    presenter.getHotArticle(map1);
                }
            });
        } else {
            super.networkUnavailable(tag);
        }
    }

    @Override
    public void requestError(String tag, String message) {
        if (dialogType == 1) {
            stateView.showError();
        } else {
            super.requestError(tag, message);
        }
    }

    @Override
    public void requestFailed(String tag, String message) {
        // A failed add shows a dialog and clears the header input, and a failed share record is
        // only logged. Any other tag is a page request: an outstanding load-more is marked failed,
        // then requestError chooses between the state view and base handling by dialogType.
        if ("addHotArticle".equals(tag)) {
            // 添加失败
            showFailureDialog("添加失败", message);

            headerView.clearInput();
        } else if ("addSharingRecord".equals(tag)) {
            MyLog.log(message);
        } else {
            if (isLoadMore) {
                isLoadMore = false;
                adapter.loadMoreFail();
            }
            requestError(tag, message);
        }
    }

    @Override
    public void requestSuccess(String tag, Object obj) {
        if ("addHotArticle".equals(tag)) {
            showToast("添加成功");

            headerView.clearInput();
            // After an article is added, the list reloads from page 1. isLoadMore is cleared here,
            // so the list is replaced.
            isLoadMore = false;
            page = 1;
            map1.put("pageNumber", page + "");
            presenter.getHotArticle(map1);
        } else if ("addSharingRecord".equals(tag)) { // 记录分享
            MyLog.log("添加记录");
        } else {
            // Any page response switches later progress and error display to dialog mode.
            dialogType = 2;
            data = (HotData) obj;
            shareCount = data.getShareCount();
            articleCount = data.getHotShare();
            headerView.updateUI(articleCount, shareCount);

            // A load-more response appends and advances page. Any other page response (first load,
            // retry, reload after add) replaces list.
            if (isLoadMore) {
                isLoadMore = false;
                page++;
            } else {
                list.clear();
            }
            list.addAll(data.getPageList());
            adapter.notifyDataSetChanged();
            // loadMoreComplete lets the adapter request again; loadMoreEnd then stops further
            // requests once the total fits in the pages loaded.
            adapter.loadMoreComplete();

            if (data.getPageTotal() <= pageSize * page) {
                adapter.loadMoreEnd();
            }
        }

    }


    // 分享回调
    ShareListener shareListener = new ShareListener() {
        @Override
        public void onStar(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MyLog.log("--------------------->HotArticleActivity onResult");
            // 添加分享记录
            Map<String, String> map = new HashMap<>(7);
            User user = ShardPreUtils.getUser();
            map.put("userId", ShardPreUtils.getUserId());
            map.put("sharingId", article.getId() + "");
            map.put("title", article.getTitle());
            map.put("cover", article.getCover());
            map.put("contentId", article.getContentId() + "");
            map.put("orgId", user.orgId + "");
            map.put("member", "1");
            map.put("type", "2");
            recordPresenter.addSharingRecord(map);

            shareCount++;
            headerView.updateUI(articleCount, shareCount);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

}
