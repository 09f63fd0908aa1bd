/*
 * Shows one channel's news list with pull-to-refresh, paged load-more, a back-to-top button and
 * taps that open an article. initData builds the list, adapter and refresh header, and initView
 * attaches a NewsListPresenter. loadData either shows a cached record or asks the presenter for
 * the first page. The presenter answers through showLoading, requestSuccess and requestFailed.
 * loadType (0 at start, 1 after a refresh, 2 after a load-more) decides whether results replace or
 * extend the list, while page, isHas and lastTime steer paging. The adapter is built on the same
 * list instance, and each change to it is followed by notifyDataSetChanged.
 */
package com.selmetec.wen.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.lib.refresh.RefreshLayout;
import com.selmetec.lib.util.ListUtils;
import com.selmetec.lib.util.MyLog;
import com.selmetec.lib.util.NetWorkUtils;
import com.selmetec.model.bean.News;
import com.selmetec.model.bean.NewsData;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.news.NewsContract;
import com.selmetec.presenter.news.NewsListPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.news.NewsAdapter;
import com.selmetec.wen.entity.NewsRecord;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.util.NewsRecordHelper;
import com.selmetec.wen.view.activity.news.NewsContentActivity;
import com.selmetec.wen.view.base.BaseNetFragment;
import com.selmetec.wen.widget.CustomRecyclerView;
import com.selmetec.wen.widget.NormalRefreshViewHolder;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseNetFragment implements BaseQuickAdapter.RequestLoadMoreListener, RefreshLayout.RefreshLayoutDelegate, NewsContract.View {
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.recycler_view)
    CustomRecyclerView recyclerView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    /**
     * Read from the arguments in initData, with "60" as the default; it is also the request key
     * for the first page.
     */
    private String channelCode;
    /**
     * Backing list passed to NewsAdapter; it is changed in place rather than replaced.
     */
    private List<News> list;
    private NewsAdapter adapter;
    private NewsListPresenter presenter;
    private List<News> tempList;
    private List<News> lastList;
    /**
     * Pending scroll target for a position below the visible items; the scroll listener finishes
     * the scroll once motion stops.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    /**
     * Pages after the first are requested with the key channelCode + "_" + page, e.g. "60_3" for
     * page 3.
     */
    private int page = 1;
    /**
     * Cleared by a "404" response, after which load-more only ends the footer.
     */
    private boolean isHas = true;

    /**
     * Only assigned in the two refresh and load-more callbacks, so it stays 0 until the user does
     * one of them.
     */
    private int loadType = 0;
    /**
     * Time of the last successful response, used to throttle load-more.
     */
    private long lastTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // getArguments() must not be null here, so the fragment has to be created with an
        // arguments bundle.
        channelCode = getArguments().getString("channelCode", "60");
        list = new ArrayList<>();
        tempList = new ArrayList<>();

        mRefreshLayout.setDelegate(this);
        // A one-column grid, which lays the items out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        NormalRefreshViewHolder viewHolder = new NormalRefreshViewHolder(getContext(), false);
        viewHolder.setRefreshViewBackgroundColorRes(R.color.background);
        viewHolder.setPullDownRefreshText("下拉刷新");
        viewHolder.setReleaseRefreshText("松开刷新");
        viewHolder.setRefreshingText("刷新中");
        mRefreshLayout.setRefreshViewHolder(viewHolder);
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(recyclerView);

        adapter = new NewsAdapter(channelCode, list);
        recyclerView.setAdapter(adapter);
        bindTopButton(recyclerView, ivTop);
        // Hidden at first; bindTopButton shows it once a scroll settles away from the first item.
        ivTop.setVisibility(View.GONE);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                News news = list.get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("news", news);
                bundle.putBoolean("editEnable", true);
                bundle.putBoolean("fromEnable", false);

                // Copies the adapter data and drops the tapped position, so getRandomNews picks
                // only from the other articles.
                ArrayList<News> newses = new ArrayList<>(NewsFragment.this.adapter.getData().size());
                newses.addAll(NewsFragment.this.adapter.getData());
                newses.remove(position);

                NewsContentActivity.navigation(bundle, false, false, AppUtils.getRandomNews(newses));

            }
        });

        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }


    @Override
    protected void initView() {
        super.initView();
        presenter = new NewsListPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The cached record is used only when this channel matches the one stored in ShardPreUtils
        // and a record exists; every other case fetches the first page.
        if (channelCode.equals(ShardPreUtils.getChannelCode())) {
            NewsRecord newsRecord = NewsRecordHelper.getLastNewsRecord(channelCode);
            if (newsRecord == null) {
                presenter.getNewsList(channelCode, channelCode);
            } else {
                // The stored JSON is converted and shown without any network request.
                List<News> newses = NewsRecordHelper.convertToNewsList(newsRecord.getJson());
                list.addAll(newses);
                adapter.notifyDataSetChanged();
            }
        } else {
            presenter.getNewsList(channelCode, channelCode);
        }
    }

    @OnClick(R.id.iv_top)
    public void onViewClick() {
        scrollToPosition(recyclerView, 0);
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        loadType = 1;
        if (!NetWorkUtils.isNetworkAvailable()) {
            showToast("当前网络不可用");
            // When offline, the refresh animation is stopped only if it is running, and no request
            // is sent.
            if (mRefreshLayout.getCurrentRefreshStatus() == RefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
            return;
        }

        // Refresh restarts paging at page 1 and uses the first-page key.
        page = 1;
        presenter.getNewsList(channelCode, channelCode);

    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // Returning false leaves load-more to the adapter's listener set in initData.
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        MyLog.log("----------------onLoadMoreRequested()");
        loadType = 2;
        // A page is requested only if more remain and at least 3000 ms have passed since the last
        // success. For example, with lastTime at 10000 and now at 12500, the gap is 2500, so no
        // request is made and loadMoreComplete resets the footer. page is raised before the
        // request.
        if (isHas && (System.currentTimeMillis() - lastTime) > 3000) {
            page += 1;
            presenter.getNewsList(channelCode, channelCode + "_" + page);
        } else if (!isHas) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showLoading(String tag) {
        // The full-screen loading state is shown only before the first refresh or load-more; those
        // have their own indicators.
        if (loadType == 0) {
            stateView.showLoading();
        }

    }

    @Override
    public void showNormal(String tag) {
        stateView.showContent();
    }

    @Override
    public void requestFailed(String tag, String code) {
        mRefreshLayout.endRefreshing();

        // "404" is read as having no further pages. Any other code during load-more marks that
        // page as failed; otherwise it shows the retry view, which asks for the first page key
        // again.
        if ("404".equals(code)) {
            if (page > 0) {
                isHas = false;
                adapter.loadMoreEnd();
            }

        } else if (loadType == 2) {
            // Rolls page back, so the next load-more asks for the same page again.
            page -= 1;
            adapter.loadMoreFail();
        } else {
            stateView.showRetry();
            stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    presenter.getNewsList(channelCode, channelCode);
                }
            });
        }

    }

    @Override
    public void requestSuccess(String tag, Object data) {
        mRefreshLayout.endRefreshing();
        // The cast assumes the presenter always delivers NewsData to this view.
        NewsData newsData = (NewsData) data;
        ArrayList<News> newses = newsData.body;
        // When nothing has been shown yet, an empty response shows the empty state and stops;
        // otherwise the content view is shown.
        if (ListUtils.isEmpty(list)) {
            if (ListUtils.isEmpty(newses)) {
                stateView.showEmpty();
                return;
            } else {
                stateView.showContent();
            }
        }
        //刷新
        if (loadType == 1) {
            // A refresh that returns no items keeps the old list rather than clearing it.
            if (!ListUtils.isEmpty(newses)) {
                list.clear();
                list.addAll(newses);
            }
            adapter.notifyDataSetChanged();
        } else if (loadType == 2) {
            //加载更多
            list.addAll(newses);
            adapter.notifyDataSetChanged();
        } else {
            // The initial load replaces whatever the list held.
            list.clear();
            list.addAll(newses);
            adapter.notifyDataSetChanged();
        }
        //记录最新更新的时间
        lastTime = System.currentTimeMillis();
        // Page 1 responses leave the load-more footer alone; later pages finish it.
        if (page != 1) adapter.loadMoreComplete();
    }

    /**
     * Prepends a batch after removing items equal to those in the previous batch. The first call
     * keeps everything. removeAll edits the caller's list in place.
     */
    private void dealRepeat(List<News> newses) {
        tempList.clear();
        tempList.addAll(newses);
        if (lastList == null) {
            lastList = newses;
        } else {
            newses.removeAll(lastList);
            lastList = tempList;
        }
        list.addAll(0, newses);
        adapter.notifyDataSetChanged();
    }

    /**
     * Also finishes the second step of a scrollToPosition call whose target lay below the visible
     * items.
     */
    protected void bindTopButton(final RecyclerView recyclerView, final View button) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                if (mShouldScroll) {
                    mShouldScroll = false;
                    scrollToPosition(view, mToPosition);
                }
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Layout position of the first attached child once scrolling stops; 0
                        // means the top of the list is showing.
                        int position = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                        if (position == 0) {
                            button.setVisibility(View.GONE);
                        } else {
                            button.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Three cases. A target above the first visible item uses smoothScrollToPosition. A visible
     * target is scrolled by its top offset so it lands at the top; e.g. first 5, last 9 and target
     * 7 give index 2, and the list scrolls by child 2's top. A target below only comes into view
     * this way, so mToPosition and mShouldScroll make the listener call again when motion stops.
     */
    protected void scrollToPosition(RecyclerView recyclerView, int position) {
        int firstPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstPosition) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastPosition) {
            int index = position - firstPosition;
            // Guards against an index outside the attached children before getChildAt is used.
            if (index >= 0 && index < recyclerView.getChildCount()) {
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(index).getTop());
            }
        } else {
            recyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }
}
