/*
 * Lets the user pick one agent price package, writes the choice into an AgentPay passed in by the
 * caller, and forwards it to the agreement screen. The AgentPay arrives in the "data" bundle.
 * initData2 reads it and asks PayPresenter for the packages, and requestSuccess fills list and
 * selects a default. Item clicks move the selection and rewrite pay, totalCount and agentYear,
 * which the confirm button copies into a new bundle. A FinishEvent with a matching tag closes the
 * screen; EventBus is registered in onStart and unregistered in onDestroy.
 */
package com.selmetec.wen.view.activity.agent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.model.bean.AgentPay;
import com.selmetec.model.bean.AgentPrice;
import com.selmetec.presenter.bus.PayPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.agent.AgentPriceAdapter;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.view.activity.PayRuleActivity;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/login/agent_choice")
public class AgentChoiceActivity extends BaseNetActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private StateView stateView;
    private AgentPriceAdapter adapter;
    /**
     * Index in list of the selected package; the click handler uses it to clear the previously
     * selected row.
     */
    private int position;
    private List<AgentPrice> list = new ArrayList<>();
    private PayPresenter presenter;
    private AgentPay pay;
    /**
     * Parsed from the package's total account text and passed on as "count".
     */
    private int totalCount;
    private int agentYear;

    public static void navigation(Bundle bundle) {
        ARouter.getInstance().build("/login/agent_choice").withBundle("data", bundle).navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle bundle) {
        setContentView(R.layout.activity_agent_choice);
    }

    @Override
    protected void initData2(@Nullable Bundle bundle) {
        super.initData2(bundle);
        setTitleText("选择购买套餐");
        stateView = StateView.inject(this);
        Intent intent = getIntent();
        Bundle data = intent.getBundleExtra("data");
        // Without an AgentPay nothing can be priced, so the screen closes before any request is
        // made.
        pay = data.getParcelable("agentPay");
        if (pay == null) {
            finish();
            return;
        }
        presenter.getAgentPrice();
        // The adapter shares the list object that requestSuccess fills, so notifyDataSetChanged
        // there is enough to show the rows.
        adapter = new AgentPriceAdapter(this, R.layout.item_agent_price, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position1) {
                // A tap on the row already selected changes nothing. Otherwise both rows are
                // redrawn: with row 2 selected, tapping row 0 selects 0, clears 2 and sets
                // position to 0. Integer.parseInt throws NumberFormatException if the total
                // account is not a whole number.
                if (AgentChoiceActivity.this.position != position1) {
                    AgentPrice price = list.get(position1);
                    price.setSelect(true);
                    adapter.notifyItemChanged(position1);
                    list.get(AgentChoiceActivity.this.position).setSelect(false);
                    adapter.notifyItemChanged(AgentChoiceActivity.this.position);
                    AgentChoiceActivity.this.position = position1;
                    pay.setOrderAmount(price.getAgentFee());
                    pay.setAgentLevel(price.getLevel());
                    pay.setOrderName(price.getName());
                    totalCount = Integer.parseInt(price.getTotalAccount());
                    agentYear = price.getAgentYear();
                }
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        registerEventBus(this);
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new PayPresenter();
        presenter.attachView(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(FinishEvent event) {
        // Any other tag is ignored.
        if (event.getTag().equals(AgentResultActivity.TAG) || event.getTag().equals("tag_close_pay")) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds recyclerView and the click handlers for bt_confirm and tv_tip to this activity.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bt_confirm, R.id.tv_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // The bundle carries whatever pay, totalCount and agentYear hold at the click;
                // until packages are loaded, the two ints are still 0.
                Bundle bundle = new Bundle();
                bundle.putParcelable("agentPay", pay);
                bundle.putInt("count", totalCount);
                bundle.putInt("agentYear", agentYear);
                AgentAgreementActivity.navigation(bundle);
                break;
            case R.id.tv_tip:
                PayRuleActivity.navigation();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    @Override
    public void showLoading(String who) {
        stateView.showLoading();
    }

    @Override
    public void showNormal(String who) {
        stateView.showContent();
    }

    @Override
    public void requestFailed(String who, String code) {
        stateView.showRetry();
        // The retry repeats the same price request, while requestError shows an error with no
        // retry.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.getAgentPrice();
            }
        });
    }

    @Override
    public void networkUnavailable(String who) {
        stateView.showRetry();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.getAgentPrice();
            }
        });
    }

    @Override
    public void requestError(String who, String error) {
        stateView.showError();
    }

    @Override
    public void requestSuccess(String who, Object object) {
        List<AgentPrice> prices = (List<AgentPrice>) object;
        list.addAll(prices);
        // The last package is selected by default
        position = list.size() - 1;
        if (list.size() > 0) {
            AgentPrice price = list.get(position);
            price.setSelect(true);
            pay.setOrderAmount(price.getAgentFee());
            pay.setAgentLevel(price.getLevel());
            pay.setOrderName(price.getName());
            totalCount = Integer.parseInt(price.getTotalAccount());
            agentYear = price.getAgentYear();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void releaseResources() {
        presenter.detachView();
    }
}
