/*
 * Shows the user's score total in a header above a list of score records, which a header control
 * can filter down to income-only entries. initView attaches the presenter before initData2
 * requests both the score and the record list. requestSuccess tells the two replies apart by tag.
 * The record reply keeps the full list in AllRecord and copies the rows with positive income coins
 * into incomeRecord, and onClick swaps the displayed list between those two.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.model.bean.ScoreRecord;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.ScorePresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.ScoreRecordAdapter;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.view.header.ScoreHeaderView;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/login/score")
public class ScoreActivity extends BaseNetActivity implements View.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private ScoreRecordAdapter adapter;
    /**
     * List the adapter displays; onClick refills it from AllRecord or from incomeRecord.
     */
    private List<ScoreRecord> list = new ArrayList<>();
    /**
     * Rows from the record reply whose incomeCoin is above 0, filled during each successful
     * non-empty reply.
     */
    private List<ScoreRecord> incomeRecord = new ArrayList<>();
    private ScorePresenter presenter;
    private ScoreHeaderView headerView;
    /**
     * Full record reply; it stays null until a reply arrives, and the retry handler uses that to
     * decide whether to request the list again.
     */
    private List<ScoreRecord> AllRecord;
    private StateView stateView;

    public static void navigation() {
        ARouter.getInstance().build("/login/score")
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_score);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText(R.string.text_my_score);
        stateView = StateView.inject(flContent);
        adapter = new ScoreRecordAdapter(R.layout.item_score_record, list);
        // The activity is passed as the header's click listener, so clicks on header controls land
        // in onClick.
        headerView = new ScoreHeaderView(this, this);
        adapter.setHeaderView(headerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The two requests report back separately and are matched by tag in requestSuccess.
        presenter.getScore(ShardPreUtils.getUserId());
        presenter.getRecordList(ShardPreUtils.getUserId());
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new ScorePresenter();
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
        // Retry repeats the score request, and the record list request while no list has arrived.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.getScore(ShardPreUtils.getUserId());
                if (AllRecord == null) {
                    presenter.getRecordList(ShardPreUtils.getUserId());
                }
            }
        });
    }

    @Override
    public void requestSuccess(String tag, Object result) {
        if ("getScore".equals(tag)) {
            headerView.showScore((String) result);
        } else if ("getRecordList".equals(tag)) {
            AllRecord = (List<ScoreRecord>) result;
            if (AllRecord != null && AllRecord.size() > 0) {
                list.addAll(AllRecord);
                adapter.notifyDataSetChanged();
                // A non-empty list passes 0 (View.VISIBLE) to the header and hides the empty-state
                // text; an empty or null reply passes View.GONE and shows that text instead.
                headerView.updateUI(0, this);
                tvState.setVisibility(View.GONE);
                for (ScoreRecord record : AllRecord) {
                    // For example, incomes of 5, 0 and 3 put the first and third records into
                    // incomeRecord.
                    if (record.getIncomeCoin() > 0) {
                        incomeRecord.add(record);
                    }
                }
            } else {
                headerView.updateUI(View.GONE, this);
                tvState.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold a Boolean: true shows all records, and false shows only
        // income ones.
        boolean b = (Boolean) v.getTag();
        if (b) {
            list.clear();
            list.addAll(AllRecord);
        } else {
            list.clear();
            list.addAll(incomeRecord);
        }
        adapter.notifyDataSetChanged();
    }
}
