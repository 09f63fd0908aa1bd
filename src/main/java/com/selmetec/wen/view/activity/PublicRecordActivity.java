/*
 * Lists the user's published ad articles page by page under a header of totals, opens an article's
 * detail on tap, and shares it when a child view is tapped. initView attaches two presenters: one
 * loads pages, and the other records a share once it completes. initData2 builds the request map
 * from user id, member flag, page size and page 1, then sends the first request.
 * onLoadMoreRequested raises page and resends the same map. The page field decides whether a
 * callback drives the full-screen StateView (page 1) or the small loading dialog and load-more
 * footer (later pages).
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selmetec.model.bean.AdData;
import com.selmetec.model.bean.PublicArticle;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ApiUtils;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.AdDataPresenter;
import com.selmetec.presenter.bus.RecordPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.ad.AdAdapter;
import com.selmetec.wen.listener.ShareListener;
import com.selmetec.wen.util.ShareUtils;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.view.header.RecordHeaderView;
import com.selmetec.wen.widget.CustomRecyclerView;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/login/public_record")
public class PublicRecordActivity extends BaseNetActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    CustomRecyclerView recyclerView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private AdDataPresenter presenter;
    private List<PublicArticle> list = new ArrayList<>();
    private AdAdapter adAdapter;
    /**
     * Page size sent with each request; together with page it tells whether more rows remain.
     */
    private int pageSize = 10;
    private RecordHeaderView headerView;
    /**
     * 1-based number of the last requested page; load-more failures step it back so that a retry
     * asks for the same page.
     */
    private int page;
    /**
     * Latest response; onLoadMoreRequested reads its total, so it relies on at least one
     * successful response having arrived.
     */
    private AdData data;
    private StateView stateView;
    /**
     * Request parameters reused for every page; after the first request only pageNum changes.
     */
    private Map<String, String> map = new HashMap<>(3);
    /**
     * Article last tapped for sharing; the share listener reports its id when the share returns a
     * result.
     */
    private PublicArticle article;
    private RecordPresenter recordPresenter;

    public static void navigation() {
        ARouter.getInstance().build("/login/public_record").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_public_recoed);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("发布记录");
        stateView = StateView.inject(flContent);
        headerView = new RecordHeaderView(this);
        adAdapter = new AdAdapter(this, R.layout.item_ad, list);
        adAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PublicArticle article = list.get(position);
                ArticleDetailActivity.navigation("" + article.getId(), article.getClickTime(), article.getViewTime(), article.getTitle());
            }
        });
        adAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                article = list.get(position);
                String baseShareUrl = null;
                // Content ids of 10 or more characters use one share base, and shorter ids use the
                // other.
                if (article.getContentId().length() >= 10) {
                    baseShareUrl = ApiUtils.NEWS_EDIT_SHARE;
                } else {
                    baseShareUrl = ApiUtils.SHARE_SERVER;
                }
                // Example: uid 7, cid 123, sid 45 gives
                // base?type=3&uid=7&cid=123&sid=45&timestamp=<publish date>.
                String url = baseShareUrl + "?type=3" +
                        "&uid=" + ShardPreUtils.getUserId() +
                        "&cid=" + article.getContentId() +
                        "&sid=" + article.getId() +
                        "&timestamp=" + article.getPublishDate();
                ShareUtils.shareWeb(PublicRecordActivity.this, url, article.getCover(), article.getTitle(), article.getDesc(), shareListener);


            }
        });
        // The header sits above the articles and shows the ad, view and click counts from each
        // response.
        adAdapter.setHeaderView(headerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adAdapter);
        adAdapter.setEnableLoadMore(true);
        adAdapter.setOnLoadMoreListener(this, recyclerView);
        page = 1;
        map.put("userId", ShardPreUtils.getUserId());
        User user = ShardPreUtils.getUser();
        map.put("member", "" + user.xwMember);
        map.put("pageSize", "" + pageSize);
        map.put("pageNum", "" + page);
        presenter.getAdData(map);
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new AdDataPresenter();
        presenter.attachView(this);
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
    public void showLoading(String tag) {
        // Page 1 uses the full-screen state view, while later pages use the small loading dialog
        // so that rows already shown stay visible.
        if (page == 1) {
            if (stateView != null) {
                stateView.showLoading();
            }
        } else {
            showLoading2();
        }
    }

    @Override
    public void showNormal(String tag) {
        if (page == 1) {
            if (stateView != null) {
                stateView.showContent();
            }
        } else {
            dismissLoading();
        }
    }


    @Override
    public void networkUnavailable(String tag) {
        if (page == 1) {
            if (stateView != null) {
                stateView.showRetry();
                stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                    @Override
                    public void onRetryClick() {
                        // Retry resends the map, which still holds pageNum 1 at this point.
                        presenter.getAdData(map);
                    }
                });
            }
        } else {
            super.networkUnavailable(tag);
            // Steps back so the next load-more asks for the failed page again; loadMoreFail lets
            // the footer offer that retry.
            page--;
            adAdapter.loadMoreFail();
        }
    }

    @Override
    public void requestError(String tag, String message) {
        if (page == 1) {
            if (stateView != null) {
                stateView.showError();
            }
        } else {
            super.requestError(tag, message);
            page--;
            adAdapter.loadMoreFail();
        }
    }

    @Override
    public void requestFailed(String tag, String message) {
        // Unlike the other failure callbacks, this one shows a dialog for any page and leaves page
        // unchanged.
        showFailureDialog("加载失败", message);
    }

    @Override
    public void requestSuccess(String tag, Object result) {
        data = (AdData) result;
        // The header is refreshed from every page's counts, not only from the first page.
        headerView.updateUI(data.getAdCount(), data.getViewCount(), data.getClickCount());
        list.addAll(data.getArticleList());
        adAdapter.notifyDataSetChanged();
        // More pages remain while total exceeds the rows requested so far. With a total of 25 and
        // pageSize 10, page 2 gives 25 > 20, so the footer stays; page 3 gives 25 > 30, which is
        // false, so loading ends.
        if (data.getTotal() > pageSize * page) {
            adAdapter.loadMoreComplete();
        } else {
            adAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Checks the same condition as requestSuccess, so no request is sent past the last page.
        if (data.getTotal() > pageSize * page) {
            page++;
            map.put("pageNum", "" + page);
            presenter.getAdData(map);
        }
    }

    ShareListener shareListener = new ShareListener() {

        @Override
        public void onStar(SHARE_MEDIA showPlatform) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Records a second sharing for the article stored by the child click when the share
            // returns a result.
            recordPresenter.addSecondSharing("" + article.getId());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };
}
