/*
 * Shows one of the agent income or account lists numbered 0 to 12, chosen by the "type" extra.
 * initData2 sets the title, starts the matching AgentPresenter request and installs the adapter
 * for that type. Types 2 and 12 also add an AgentShowHeader. Presenter callbacks come back through
 * showLoading, showNormal, requestSuccess and the failure methods. requestSuccess appends results
 * to the list that the type owns, and the retry listener sends the same request again. Tapping a
 * settlement row on type 3 reopens this activity as type 12 for that settlement.
 */
package com.selmetec.wen.view.activity.agent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.AgentBalance;
import com.selmetec.model.bean.AgentDue;
import com.selmetec.model.bean.AgentShow;
import com.selmetec.model.bean.AgentSold;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.AgentPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.agent.AgentBalanceAdapter;
import com.selmetec.wen.adapter.agent.AgentDueAdapter;
import com.selmetec.wen.adapter.agent.AgentRemainAdapter;
import com.selmetec.wen.adapter.agent.AgentShowAdapter;
import com.selmetec.wen.adapter.agent.AgentSoldAdapter;
import com.selmetec.wen.util.TimeUtils;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.view.dialog.UserInfoDialog;
import com.selmetec.wen.view.header.AgentShowHeader;
import com.selmetec.wen.widget.StateView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/agent/agent_show")
public class AgentShowActivity extends BaseNetActivity {

    /**
     * Screen selector read from the "type" extra, defaulting to 0; initData2, the retry listener
     * and requestSuccess all branch on it.
     */
    private int type;
    private AgentPresenter presenter;
    /**
     * Backs AgentShowAdapter for types 0–2, 4–7 and 12, and AgentRemainAdapter for types 8 and 10;
     * stays null for the other types.
     */
    private List<AgentShow> list;
    private StateView stateView;
    /**
     * Only created for type 3, where balanceAdapter shows it.
     */
    private List<AgentBalance> balances;
    private AgentBalanceAdapter balanceAdapter;
    private AgentRemainAdapter remainAdapter;
    private AgentShowAdapter showAdapter;
    /**
     * Built for types 2, 3 and 12; only types 2 and 12 add it to an adapter.
     */
    private AgentShowHeader header;
    private AgentSoldAdapter soldAdapter;
    /**
     * Only created for type 9, where soldAdapter shows it.
     */
    private List<AgentSold> solds;
    private AgentDueAdapter dueAdapter;
    /**
     * Only created for type 11, where dueAdapter shows it.
     */
    private List<AgentDue> dues;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Shown in place of flContent when the list for the current type is still empty after a
     * response.
     */
    @BindView(R.id.tv_no)
    TextView tvNo;

    /**
     * Full form used for settlement detail (type 12): money and date are each trimmed by two
     * characters there, and no is the settlement number sent to the presenter.
     */
    public static void navigation(int type, String money, String no, String date) {
        ARouter.getInstance().build("/agent/agent_show")
                .withInt("type", type)
                .withString("money", money)
                .withString("no", no)
                .withString("date", date)
                .navigation();
    }

    /**
     * Used when the screen shows a money header, as type 2 does.
     */
    public static void navigation(int type, String money) {
        ARouter.getInstance().build("/agent/agent_show")
                .withInt("type", type)
                .withString("money", money)
                .navigation();
    }

    /**
     * For types that read no other extras.
     */
    public static void navigation(int type) {
        ARouter.getInstance().build("/agent/agent_show")
                .withInt("type", type)
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle bundle) {
        setContentView(R.layout.view_base);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must exist before initData2, which sends the first request.
        presenter = new AgentPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // Values outside 0–12 reach the default branch, which sets no title, adapter or request.
        type = getIntent().getIntExtra("type", 0);
        stateView = StateView.inject(flContent);

        switch (type) {
            case 0:// 总收入
                setTitleText("总收入");
                initCommon();
                break;
            case 1:// 可提现金额
                setTitleText("可提现金额");
                initCommon();
                break;
            case 2:// 本月收入
                setTitleText("本月收入");
                initCommon();

                // The "money" extra is shown in a header placed above the rows; showAdapter was
                // already created by initCommon on the line before.
                header = new AgentShowHeader(type, this);
                String money = getIntent().getStringExtra("money");
                header.updateMoney(money);
                showAdapter.addHeaderView(header);
                break;
            case 3:// 已结算收入
                setTitleText("已结算收入");
                // Requested by user id; the results land in balances through requestSuccess.
                presenter.getBalanceList(ShardPreUtils.getUserId());
                header = new AgentShowHeader(type, this);

                balances = new ArrayList<>();
                balanceAdapter = new AgentBalanceAdapter(R.layout.item_agent_balance, balances);
                recyclerView.setAdapter(balanceAdapter);

                break;
            case 4:// 销售总额
                setTitleText("销售总额");
                initCommon();
                break;
            case 5:// 推荐奖励
                setTitleText("推荐奖励");
                initCommon();
                break;
            case 6:// 直客收入
                setTitleText("直客收入");
                initCommon();
                break;
            case 7:// 旁客收入
                setTitleText("旁客收入");
                initCommon();
                break;
            // Types 8 and 10 share the AgentShow list but draw it with AgentRemainAdapter.
            case 8:// 总数
                setTitleText("总数");
                list = new ArrayList<>();
                presenter.getAgentShow(type, ShardPreUtils.getUserId());

                remainAdapter = new AgentRemainAdapter(R.layout.item_agent_remain, list);
                recyclerView.setAdapter(remainAdapter);

                break;
            case 9:// 已售账号
                setTitleText("已售账号");

                presenter.getSoldList(ShardPreUtils.getUserId());

                solds = new ArrayList<>();
                soldAdapter = new AgentSoldAdapter(R.layout.item_agent_sold, solds);
                recyclerView.setAdapter(soldAdapter);
                break;
            case 10:// 剩余账号
                setTitleText("剩余账号");

                presenter.getAgentShow(type, ShardPreUtils.getUserId());

                list = new ArrayList<>();
                remainAdapter = new AgentRemainAdapter(R.layout.item_agent_remain, list);
                recyclerView.setAdapter(remainAdapter);

                break;
            case 11:// 即将到期
                setTitleText("即将到期");

                presenter.getDueList(ShardPreUtils.getUserId());

                dues = new ArrayList<>();
                // Unlike the other adapters, this one is also given the activity.
                dueAdapter = new AgentDueAdapter(this, R.layout.item_agent_due, dues);
                recyclerView.setAdapter(dueAdapter);
                break;
            case 12:// 结算详情
                setTitleText("结算详情");
                String no = getIntent().getStringExtra("no");
                // The request key here is the settlement number instead of the user id.
                presenter.getAgentShow(type, no);
                list = new ArrayList<>();
                showAdapter = new AgentShowAdapter(R.layout.item_agent_show, list);
                recyclerView.setAdapter(showAdapter);

                // The header shows the monthly block (rl_two), as type 3 lays it out.
                header = new AgentShowHeader(3, this);
                // When opened from a balance row, date arrives with 9 characters, so the header
                // below gets 7.
                String money1 = getIntent().getStringExtra("money");
                String date = getIntent().getStringExtra("date");
                // Drops the last two characters of both extras, e.g. money "35.5000" shows "35.50".
                // Both extras must be non-null and at least two characters long, or this throws.
                header.updateMoney(date.substring(0, date.length() - 2),
                        money1.substring(0, money1.length() - 2));
                showAdapter.addHeaderView(header);
                break;
            default:
                break;
        }

        // Set after the switch so every type, the default included, gets a vertical list layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // balanceAdapter is non-null only for type 3, so only that screen gets the row click.
        if (balanceAdapter != null) {
            balanceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 结算详情：日期去掉末两位后为结算月份 yyyy-MM
                    AgentBalance balance = balances.get(position);
                    // Keeps the first 9 characters of the formatted settle time; the type-12
                    // branch trims 2 more, leaving 7 characters for the header.
                    String date = TimeUtils.timestamp2string(balance.getSettleDatetime()).substring(0, 9);
                    // Opens a new instance of this screen as type 12, passing the tapped
                    // settlement's amount, number and shortened date.
                    navigation(12, balance.getSettleAmount(), balance.getSettleNo(), date);
                }
            });
        }

        // Only type 11 creates dueAdapter; tapping a child view in a row opens a UserInfoDialog
        // for that due entry.
        if (dueAdapter != null) {
            dueAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    new UserInfoDialog(AgentShowActivity.this, dues.get(position))
                            .show();
                }
            });
        }
    }

    /**
     * Shared by types 0, 1, 2, 4, 5, 6 and 7. It requests data by type and user id, then sets an
     * AgentShowAdapter over a fresh list. Type 2 needs showAdapter to be set here before it adds
     * its header.
     */
    private void initCommon() {
        presenter.getAgentShow(type, ShardPreUtils.getUserId());
        list = new ArrayList<>();
        showAdapter = new AgentShowAdapter(R.layout.item_agent_show, list);
        recyclerView.setAdapter(showAdapter);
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
        // Both a failed request and a request error show the StateView error state; only a network
        // outage offers a retry.
        stateView.showError();
    }

    @Override
    public void networkUnavailable(String tag) {
        stateView.showRetry();
        // The retry branches mirror initData2's choice of request: balance list for 3, settlement
        // number for 12, sold list for 9, due list for 11, and getAgentShow by user id for the
        // rest.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                if (type == 3)
                    presenter.getBalanceList(ShardPreUtils.getUserId());
                else if (type == 12) {
                    String no = getIntent().getStringExtra("no");
                    presenter.getAgentShow(type, no);
                } else if (type == 9) {
                    presenter.getSoldList(ShardPreUtils.getUserId());
                } else if (type == 11) {
                    presenter.getDueList(ShardPreUtils.getUserId());
                } else {
                    presenter.getAgentShow(type, ShardPreUtils.getUserId());
                }
            }
        });
    }

    @Override
    public void requestError(String tag, String msg) {
        stateView.showError();
    }

    @Override
    public void requestSuccess(String tag, Object data) {
        // Each branch appends to the list that backs the type's adapter. If that list is still
        // empty after appending, tvNo is shown and flContent hidden instead of refreshing the
        // adapter.
        if (type == 9) {
            solds.addAll((List<AgentSold>) data);
            if (solds.size() == 0) {
                tvNo.setVisibility(View.VISIBLE);
                flContent.setVisibility(View.GONE);
            } else {
                soldAdapter.notifyDataSetChanged();
            }
        } else if (type == 3) {
            balances.addAll((List<AgentBalance>) data);
            if (balances.size() == 0) {
                tvNo.setVisibility(View.VISIBLE);
                flContent.setVisibility(View.GONE);
            } else {
                balanceAdapter.notifyDataSetChanged();
            }
        } else if (type == 8 || type == 10) {
            list.addAll((List<AgentShow>) data);
            if (list.size() == 0) {
                tvNo.setVisibility(View.VISIBLE);
                flContent.setVisibility(View.GONE);
            } else {
                remainAdapter.notifyDataSetChanged();
            }
        } else if (type == 11) {
            dues.addAll((List<AgentDue>) data);
            if (dues.size() == 0) {
                tvNo.setVisibility(View.VISIBLE);
                flContent.setVisibility(View.GONE);
            } else {
                dueAdapter.notifyDataSetChanged();
            }
        } else {
            // The remaining types (0–2, 4–7 and 12) use list with showAdapter.
            list.addAll((List<AgentShow>) data);
            if (list.size() == 0) {
                tvNo.setVisibility(View.VISIBLE);
                flContent.setVisibility(View.GONE);
            } else {
                showAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests CALL_PHONE at run time; if granted, it opens the dialer with the number filled in
     * through a tel: URI, otherwise it shows a toast.
     */
    @SuppressLint("CheckResult")
    private void callPhone(final String phone) {
        new RxPermissions(this)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            MyLog.log("有读权限");
                            // 用intent启动拨打电话
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + phone));
                            startActivity(intent);
                        } else {
                            showToast("授权失败，无法拨打电话");
                        }
                    }
                });
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Detaching ends the presenter's link to this activity when resources are released.
        presenter.detachView();
    }
}
