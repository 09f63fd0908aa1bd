/*
 * Screen that shows the agent price, money and deposit texts and asks a PayPresenter for the agent
 * price once its data phase starts. Other code opens it through the router path
 * "/login/agent_intro". The presenter is created and attached in initView, used in initData2 and
 * detached in releaseResources. initView must therefore run before initData2, or the price request
 * hits a null presenter.
 */
package com.selmetec.wen.view.activity.agent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.presenter.bus.PayPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseNetActivity;

@Route(path = "/login/agent_intro")
public class AgentIntroActivity extends BaseNetActivity {
    @BindView(R.id.tv_diamond_price)
    TextView tvDiamondPrice;
    @BindView(R.id.tv_diamond_money)
    TextView tvDiamondMoney;
    @BindView(R.id.tv_diamond_deposit)
    TextView tvDiamondDeposit;
    @BindView(R.id.tv_gold_price)
    TextView tvGoldPrice;
    @BindView(R.id.tv_gold_money)
    TextView tvGoldMoney;
    @BindView(R.id.tv_gold_deposit)
    TextView tvGoldDeposit;
    @BindView(R.id.tv_angle_price)
    TextView tvAnglePrice;
    @BindView(R.id.tv_angle_money)
    TextView tvAngleMoney;
    @BindView(R.id.tv_angle_deposit)
    TextView tvAngleDeposit;

    private PayPresenter presenter;

    public static void navigation() {
        ARouter.getInstance()
                .build("/login/agent_intro")
                .navigation();
    }

    // 生命周期
    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_agent_intro);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // 设置一下标题
        setTitleText("代理商介绍");
        presenter.getAgentPrice();
    }

    @Override
    protected void initView() {
        super.initView();
        // Attaching the view lets the presenter report back through showLoading, showNormal and
        // the request callbacks below.
        presenter = new PayPresenter();
        presenter.attachView(this);
    }

    @Override
    public void showLoading(String tag) {
        // The tag is ignored: every request shows the same loading indicator, and showNormal hides
        // it.
        this.showLoading2();
    }

    @Override
    public void showNormal(String tag) {
        dismissLoading();
    }

    @Override
    public void requestFailed(String tag, String msg) {
    }

    @Override
    public void requestSuccess(String tag, Object obj) {
    }
    @Override
    protected void releaseResources() {
        presenter.detachView();
    }
}
