/*
 * Shows the current user's protocol records in a vertical list and opens a detail screen for a
 * tapped entry. initView creates and attaches the presenter. initData2 must run after it, because
 * it uses that presenter: it wires the state view, adapter and click handler, then requests the
 * list by user id. The presenter answers through the view callbacks below. Loading, content, error
 * and retry states switch the StateView over the content frame, and a success appends the returned
 * protocols to the list the adapter was given.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.model.bean.Protocol;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.ProtocolPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.ProtocolAdapter;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/login/protocol")
public class ProtocolActivity extends BaseNetActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private ProtocolAdapter adapter;
    /**
     * Passed to the adapter at creation and read by the click handler; requestSuccess appends to
     * it.
     */
    private List<Protocol> list = new ArrayList<>();
    private StateView stateView;
    private ProtocolPresenter presenter;

    /**
     * Opens this screen through the router path declared on the class, passing no extras.
     */
    public static void navigation() {
        ARouter.getInstance().build("/login/protocol")
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.view_base);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("我的协议");
        // Attaches the state view to the content frame; every state callback below uses it, so it
        // must exist before the first request reports back.
        stateView = StateView.inject(flContent);
        adapter = new ProtocolAdapter(R.layout.item_protocol, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        presenter.getProtocolList(ShardPreUtils.getUserId());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped protocol from the same list and passes its account quantity and
                // date range to the detail screen.
                Protocol protocol=list.get(position);
                ProtocolDetailActivity.navigation(protocol.getAccountQty()
                        ,protocol.getAdFromdate(),protocol.getAdEnddate());
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new ProtocolPresenter();
        presenter.attachView(this);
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
    public void requestFailed(String tag, String message) {
        stateView.showError();
    }

    @Override
    public void requestError(String tag, String message) {
        stateView.showError();
    }

    @Override
    public void networkUnavailable(String tag) {
        stateView.showRetry();
        // Retry repeats the same list request for the stored user id.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.getProtocolList(ShardPreUtils.getUserId());
            }
        });
    }

    @Override
    public void requestSuccess(String tag, Object result) {
        // Appends rather than replaces, so each success adds to whatever rows are already shown.
        List<Protocol> data = (List<Protocol>) result;
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }
}
