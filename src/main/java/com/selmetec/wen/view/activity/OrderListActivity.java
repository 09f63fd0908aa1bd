/*
 * Asks OrderListPresenter for the stored user's orders and reacts to its view callbacks. Loading,
 * content, error and retry states are shown through a StateView placed over flContent. A success
 * replaces the shared list and refreshes the adapter. Tapping a row opens OrderDetailActivity with
 * that order. The presenter is attached in initView and detached in releaseResources.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.model.bean.OrderData;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.OrderListPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.OrderAdapter;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：商城兑换的订单列表，点击一行查看订单详情
 */
@Route(path = "/login/order_list")
public class OrderListActivity extends BaseNetActivity {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_state)
    TextView tvState;

    private StateView stateView;
    private OrderListPresenter presenter;
    private OrderAdapter adapter;
    /**
     * One list object is shared by the adapter, the click handler and requestSuccess; it is
     * changed in place and never reassigned, so the adapter sees the new rows.
     */
    private List<OrderData> list = new ArrayList<>();

    public static void navigation() {
        ARouter.getInstance().build("/login/order_list").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_list);
    }

    @Override
    protected void initView() {
        super.initView();
        // initData2 calls presenter.getOrderList, so it depends on this having run first.
        presenter = new OrderListPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("我的订单");

        adapter = new OrderAdapter(this, R.layout.item_order, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list the adapter shows.
                OrderDetailActivity.navigation(list.get(position));
            }
        });

        // Injected before the request so the loading and result callbacks have a StateView to act
        // on.
        stateView = StateView.inject(flContent);
        presenter.getOrderList(ShardPreUtils.getUserId());
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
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
        // Failure and error both show the error state with no retry action; only a missing network
        // offers retry.
        stateView.showError();
    }

    @Override
    public void requestError(String tag, String msg) {
        stateView.showError();
    }

    @Override
    public void networkUnavailable(String tag) {
        stateView.showRetry();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // The user id is read again on each retry click.
                presenter.getOrderList(ShardPreUtils.getUserId());
            }
        });
    }

    @Override
    public void requestSuccess(String tag, Object data) {
        // data is cast to a list of OrderData; a null list leaves the list empty, which shows
        // tvState.
        List<OrderData> orders = (List<OrderData>) data;
        list.clear();
        if (orders != null) {
            list.addAll(orders);
        }
        adapter.notifyDataSetChanged();
        // 没有订单时显示提示
        tvState.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
