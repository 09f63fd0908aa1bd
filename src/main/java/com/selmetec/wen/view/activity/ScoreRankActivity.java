/*
 * Shows a ranking list from RankPresenter in a RecyclerView, with a StateView that switches the
 * content frame between loading, content, error and retry states. initView creates and attaches
 * the presenter. initData2 then connects the adapter to the shared list and starts the first
 * getRank request. The presenter's callbacks drive the state view and add results.
 * releaseResources detaches the presenter again.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.model.bean.ScoreRank;
import com.selmetec.presenter.bus.RankPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.ScoreRankAdapter;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.List;

/**
 * navigation() builds this same path string, so the two must stay identical for routing to reach
 * this screen.
 */
@Route(path = "/login/score_rank")
public class ScoreRankActivity extends BaseNetActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /*
    * 显示加载页面的View
    * */
    private StateView stateView;

    private RankPresenter presenter;
    private ScoreRankAdapter adapter;

    /**
     * The adapter is given this list at construction, and requestSuccess fills this same instance
     * before notifying the adapter.
     */
    private List<ScoreRank> list = new ArrayList<>();

    public static void navigation() {
        ARouter.getInstance().build("/login/score_rank").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle bundle) {
        setContentView(R.layout.view_base);
    }

    @Override
    protected void initData2(@Nullable Bundle bundle) {
        super.initData2(bundle);
        setTitleText("享币排名");
        adapter = new ScoreRankAdapter(this , R.layout.item_score_rank , list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // stateView is null until this line, so the show and error callbacks assume initData2 has
        // run; the first getRank is started only after it is set.
        stateView = StateView.inject(flContent);
        presenter.getRank();
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new RankPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    @Override
    public void showLoading(String flag) {
        stateView.showLoading();
    }

    @Override
    public void showNormal(String flag) {
        stateView.showContent();
    }

    @Override
    public void requestFailed(String flag, String message) {
        stateView.showError();
    }

    @Override
    public void requestError(String flag, String message) {
        stateView.showError();
    }

    @Override
    public void networkUnavailable(String flag) {
        stateView.showRetry();
        // The retry listener is set again on each network failure, and each tap sends the same
        // getRank request.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.getRank();
            }
        });
    }

    @Override
    public void requestSuccess(String flag, Object object) {
        // Unchecked cast: the payload must be a List, or a ClassCastException is thrown here; the
        // element type is not checked until the adapter reads it.
        List<ScoreRank> beanList = (List<ScoreRank>)object;
        // New entries are appended after the existing ones; the list is not cleared first.
        list.addAll(beanList);
        adapter.notifyDataSetChanged();
    }
}
