/*
 * Shows a three-column goods grid under a MallHeaderView, with pull-down refresh and a tap that
 * opens goods details. initView attaches the MallPresenter, and loadData, retry and the refresh
 * callback all call getGoodsList. requestSuccess replaces the shared list with the new goods and
 * ends refreshing, and the failure and error callbacks end refreshing too. Visibility changes
 * start or stop the header's playback and post a status bar event.
 */
package com.selmetec.wen.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.lib.refresh.RefreshLayout;
import com.selmetec.lib.util.NetWorkUtils;
import com.selmetec.model.bean.Goods;
import com.selmetec.model.bean.MallData;
import com.selmetec.presenter.bus.MallPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.MallAdapter;
import com.selmetec.wen.event.StatusBarEvent;
import com.selmetec.wen.util.ScreenUtils;
import com.selmetec.wen.view.activity.GoodsDetailActivity;
import com.selmetec.wen.view.activity.MainActivity;
import com.selmetec.wen.view.base.BaseNetFragment;
import com.selmetec.wen.view.header.MallHeaderView;
import com.selmetec.wen.widget.GridMallDecoration;
import com.selmetec.wen.widget.NormalRefreshViewHolder;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MallFragment extends BaseNetFragment implements RefreshLayout.RefreshLayoutDelegate {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * This list is shared by reference with MallAdapter and is read by the item click listener.
     */
    private List<Goods> list = new ArrayList<>();
    private MallHeaderView headerView;
    private MallAdapter adapter;
    private MallPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new MallPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // headerView is created in initData, so it is still null if visibility changes before
            // then.
            if (headerView != null) {
                headerView.startPlay();
            }
            // Status bar event value 3, where CourseFragment posts 1.
            EventBus.getDefault().post(new StatusBarEvent(MainActivity.TAG, 3));
        } else {
            if (headerView != null) {
                headerView.stopPlay();
            }
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        adapter = new MallAdapter(getContext(), R.layout.item_goods, list);
        headerView = new MallHeaderView(getContext());
        // The header is added to the adapter as a header view, so it sits above the goods rows.
        adapter.addHeaderView(headerView);
        headerView.updateUI();

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Both decoration spacings are given in dp (8 and 15) and converted to pixels for the
        // current screen.
        recyclerView.addItemDecoration(new GridMallDecoration(ScreenUtils.dp2px(getContext(), 8), ScreenUtils.dp2px(getContext(), 15), 1));
        recyclerView.setAdapter(adapter);
        mRefreshLayout.setDelegate(this);
        NormalRefreshViewHolder refreshViewHolder = new NormalRefreshViewHolder(getContext(), false);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.background);
        refreshViewHolder.setPullDownRefreshText("下拉刷新");
        refreshViewHolder.setReleaseRefreshText("松开刷新");
        refreshViewHolder.setRefreshingText("刷新中");
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        // Registers the RecyclerView with the refresh layout for load-more handling. The load-more
        // callback below returns false and fetches nothing.
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDetailActivity.navigation(list.get(position));
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.getGoodsList();
    }

    @Override
    public void showLoading(String tag) {
        stateView.showLoading();
    }

    @Override
    public void showNormal(String tag) {
        stateView.showContent();
    }

    @Override
    public void requestFailed(String tag, String msg) {
        // A failure shows the error state without a retry listener, unlike networkUnavailable, and
        // also closes the refresh header.
        stateView.showError();

        mRefreshLayout.endRefreshing();
    }

    @Override
    public void networkUnavailable(String tag) {
        stateView.showRetry();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.getGoodsList();
            }
        });
    }

    @Override
    public void requestSuccess(String tag, Object data) {
        mRefreshLayout.endRefreshing();

        MallData mallData = (MallData) data;
        // Clearing first makes every successful load, whether initial or a refresh, replace the
        // grid contents rather than append to them.
        list.clear();
        list.addAll(mallData.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void requestError(String tag, String msg) {
        // Refreshing is ended before the error is passed on to the base class handling.
        mRefreshLayout.endRefreshing();
        super.requestError(tag, msg);
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // Without network, the refresh is abandoned with a toast and no request is made. The
        // header is closed only if its status is currently REFRESHING.
        if (!NetWorkUtils.isNetworkAvailable()){
            showToast("当前网络不可用");
            if (mRefreshLayout.getCurrentRefreshStatus() == RefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
            return;
        }

        presenter.getGoodsList();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // Returns false without loading anything.
        return false;
    }
}
