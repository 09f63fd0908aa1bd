/*
 * Shows an article's detail screen: a header filled from a rank request, and a paged list of items
 * below it with load-more paging. Navigation passes id, click, view and title extras; initData2
 * reads the id and sends both presenter requests. The presenter calls back into showLoading,
 * showNormal, requestFailed, requestError and requestSuccess, and requestSuccess dispatches on the
 * TAG string. The page counter, the growing list and the last ArticleDetail response are shared
 * between the load-more callback and the success handler, and once isError is set, later normal
 * and failed callbacks leave the state view alone.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.model.bean.ArticleDetail;
import com.selmetec.model.bean.ArticleViewInfo;
import com.selmetec.presenter.bus.ArticleDetailPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.ad.AdDetailAdapter;
import com.selmetec.wen.view.base.BaseRecyclerViewActivity;
import com.selmetec.wen.view.header.AdDetailHeaderView;
import com.selmetec.wen.widget.CustomRecyclerView;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/login/article_detail")
public class ArticleDetailActivity extends BaseRecyclerViewActivity implements
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    CustomRecyclerView recyclerView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Backing list handed to the adapter; each page's items are appended and never replaced.
     */
    private List<ArticleDetail.ArticleItem> list = new ArrayList<>();
    private ArticleDetailPresenter presenter;
    private AdDetailAdapter adapter;
    private AdDetailHeaderView headerView;
    private ArticleDetail detail;
    private StateView stateView;
    /**
     * 1-based number of the most recently requested page; it also decides whether loading shows
     * the full-screen loader.
     */
    private int page;
    private int pageSize = 20;
    private String sid;
    /**
     * Set to true by the first requestError and not reset in this class, so afterwards showNormal
     * and requestFailed leave the error view in place.
     */
    private boolean isError = false;

    /**
     * The extras become the intent read later: id selects the article, title sets the title bar,
     * and the whole intent is passed to the header's updateUI.
     */
    public static void navigation(String id, String click,String view, String title) {
        ARouter.getInstance().build("/login/article_detail")
                .withString("id", id)
                .withString("click", click)
                .withString("view", view)
                .withString("title", title)
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_ad_detail);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText(getIntent().getStringExtra("title"));

        page = 1;
        // The StateView is injected into flContent, so the loading, retry and error screens cover
        // the content area.
        stateView = StateView.inject(flContent);
        headerView = new AdDetailHeaderView(this);
        adapter = new AdDetailAdapter(R.layout.item_ad_view, list);
        adapter.addHeaderView(headerView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        sid = getIntent().getStringExtra("id");
        page = 1;
        // Both requests go out together and their results arrive separately in requestSuccess,
        // keyed by TAG; presenter must already have been set by initView.
        presenter.getArticleRank(sid);
        presenter.getArticleDetail(sid, page, pageSize);
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new ArticleDetailPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for another page only while items remain. With total 45 and pageSize 20, after page
        // 2 the check is 45 > 40, so page 3 is requested; after page 3 it is 45 > 60, so nothing
        // is sent.
        if (detail.getTotal() > pageSize * page) {
            page++;
            presenter.getArticleDetail(sid, page, pageSize);
        }
    }

    @Override
    public void showLoading(String TAG) {
        // Only the first page shows the full-screen loader; later pages use the adapter's
        // load-more footer.
        if (page == 1) stateView.showLoading();
    }

    @Override
    public void showNormal(String TAG) {
        if (!isError) stateView.showContent();
    }

    @Override
    public void requestFailed(String TAG, String message) {
        if (!isError) {
            stateView.showRetry();
            // Retry resends both requests for the current page value and does not reset page to 1.
            stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    presenter.getArticleRank(sid);
                    presenter.getArticleDetail(sid, page, pageSize);
                }
            });
        }
    }

    @Override
    public void requestError(String TAG, String message) {
        isError = true;
        stateView.showError();
    }

    @Override
    public void requestSuccess(String TAG, Object t) {
        if ("getArticleRank".equals(TAG)) {
            ArticleViewInfo viewInfo = (ArticleViewInfo) t;
            headerView.updateUI(getIntent(), viewInfo);
        } else if ("getArticleDetail".equals(TAG)) {
            // Keeps the latest response so onLoadMoreRequested can compare its total with the
            // number of pages loaded.
            detail = (ArticleDetail) t;
            list.addAll(detail.getList());
            adapter.notifyDataSetChanged();
            // Uses the same total-versus-loaded check as onLoadMoreRequested: loadMoreComplete
            // keeps paging active, and loadMoreEnd marks the list finished.
            if (detail.getTotal() > pageSize * page) adapter.loadMoreComplete();
            else adapter.loadMoreEnd();
        }
    }
}
