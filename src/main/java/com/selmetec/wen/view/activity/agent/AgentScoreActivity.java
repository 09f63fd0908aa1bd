/*
 * Lists the current user's agent score entries. initView creates an AgentPresenter and attaches
 * this activity as its view. initData2 then requests the score list and gives the RecyclerView an
 * adapter over the shared list. The presenter reports back through showLoading, showNormal,
 * requestSuccess and the failure methods, which switch a StateView placed over flContent.
 */
package com.selmetec.wen.view.activity.agent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.model.bean.AgentScore;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.AgentPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.agent.AgentScoreAdapter;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/agent/agent_score")
public class AgentScoreActivity extends BaseNetActivity {

    private AgentPresenter presenter;
    /**
     * Created up front and shared with the adapter, so appending to it and notifying is enough to
     * refresh the rows.
     */
    private List<AgentScore> list = new ArrayList<>();
    private AgentScoreAdapter adapter;
    private StateView stateView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    public static void navigation() {
        ARouter.getInstance().build("/agent/agent_score")
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle bundle) {
        setContentView(R.layout.view_base);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must exist before initData2, which calls getScoreList on it straight away.
        presenter = new AgentPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("积分详情");
        // Loading, error and retry states are drawn over flContent by this StateView.
        stateView = StateView.inject(flContent);

        presenter.getScoreList(ShardPreUtils.getUserId());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AgentScoreAdapter(R.layout.item_agent_score, list);
        recyclerView.setAdapter(adapter);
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
        // A failed request opens a dialog with the message, while a request error only switches
        // the StateView to its error state.
        showFailureDialog("请求失败", msg);
    }

    @Override
    public void requestError(String tag, String msg) {
        stateView.showError();
    }

    @Override
    public void networkUnavailable(String tag) {
        stateView.showRetry();
        // The retry button repeats the same user-id request that initData2 makes.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.getScoreList(ShardPreUtils.getUserId());
            }
        });
    }

    @Override
    public void requestSuccess(String tag, Object data) {
        // Appends rather than replaces, so each successful response adds more rows.
        list.addAll((List<AgentScore>) data);

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Detaching ends the presenter's link to this activity when resources are released.
        presenter.detachView();
    }
}
