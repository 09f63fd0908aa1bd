/*
 * Shows an agent's dashboard: the user's avatar, name and invite code from stored preferences,
 * plus earnings and account-count figures. initView creates and attaches the presenter. initData2
 * then requests the withdrawable amount and the due count. The presenter reports back through the
 * loading, failure and success callbacks, which drive a StateView. The earnings figures are read
 * from the "agentData" parcelable in the launch bundle only when the withdrawable-amount request
 * succeeds. Clicks copy the invite code, start a share, open the withdrawal screen for a result,
 * or open a detail screen by index.
 */
package com.selmetec.wen.view.activity.agent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.lib.statusbar.Eyes;
import com.selmetec.model.bean.AgentData;
import com.selmetec.model.bean.ExtractState;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.AgentPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;
import com.selmetec.wen.util.ShareUtils;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.StateView;

import java.math.BigDecimal;

/**
 * 代理商界面
 */
@Route(path = "/login/agent")
public class AgentActivity extends BaseNetActivity {

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_sum_money)
    TextView tvSumMoney;//总收入（元）
    @BindView(R.id.tv_usable)
    TextView tvUsable;//可提现金额
    @BindView(R.id.tv_month)
    TextView tvMonth;//本月收入
    @BindView(R.id.tv_balance)
    TextView tvBalance;//已结算收入
    @BindView(R.id.tv_sale_money)
    TextView tvSaleMoney;//销售总额
    @BindView(R.id.tv_award)
    TextView tvAward;//推荐奖励
    @BindView(R.id.tv_first)
    TextView tvFirst;//直客收入
    @BindView(R.id.tv_second)
    TextView tvSecond;//旁客收入
    @BindView(R.id.tv_sum_count)
    TextView tvSumCount;//总数
    @BindView(R.id.tv_sold)
    TextView tvSold;//已售
    @BindView(R.id.tv_remain)
    TextView tvRemain;//剩余
    @BindView(R.id.tv_due)
    TextView tvDue;//即将到期

    /**
     * Injected in initData2. Every state callback below uses it, so they rely on initData2 having
     * run first.
     */
    private StateView stateView;
    private AgentPresenter presenter;
    /**
     * Withdrawal state from the last successful getAgentExtract. It stays null until then, and
     * while null the withdraw button does nothing.
     */
    private ExtractState state;
    /**
     * Read from the launch bundle on each successful getAgentExtract. The 本月收入 click navigates
     * only once this is set.
     */
    private AgentData data;
    /**
     * Invite code from the stored user; the copy click puts exactly this value on the clipboard.
     */
    private String code;

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_agent);
    }

    /**
     * Opens this screen through ARouter with the given bundle nested under "data". requestSuccess
     * later reads the "agentData" parcelable from that nested bundle, so callers must put it
     * there.
     */
    public static void navigation(Bundle bundle) {
        ARouter.getInstance()
                .build("/login/agent")
                .withBundle("data", bundle)
                .navigation();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The status bar colour is reapplied on every start, so it is restored after returning
        // from another screen.
        Eyes.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_3A2E29));
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter must exist before initData2 issues requests; releaseResources detaches it
        // again.
        presenter = new AgentPresenter();
        presenter.attachView(this);
    }

    /**
     * 监听提现界面返回状态码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code passed to AgentExtractActivity.navigation. Only a result code of
        // 200 from that screen refreshes the withdrawable amount; any other result leaves the
        // figures as they are.
        if (requestCode == 100 && resultCode == 200) {
            presenter.getAgentExtract(ShardPreUtils.getUserId());
        }
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        stateView = StateView.inject(this);
        // Both requests use the stored user id. Their results arrive in requestSuccess under the
        // tags "getAgentExtract" and "getAgentDueCount".
        String userId = ShardPreUtils.getUserId();
        //可提现金额
        presenter.getAgentExtract(userId);
        //即将到期
        presenter.getAgentDueCount(userId);

        User user = ShardPreUtils.getUser();

        code = user.inviCode;//邀请码
        tvCode.setText("邀请码：" + code);

        String nickname = user.nickname;
        // Falls back to the phone number when the nickname is null or empty.
        if (TextUtils.isEmpty(nickname))
            tvName.setText(user.phone);
        else
            tvName.setText(nickname);

        GlideUtils.displayCircleImage(this, user.headImgUrl, ivPhoto);
    }

    //标题换行显示数值，数值高亮放大
    private void setUiText(TextView textView, String str1, String str2) {
        // Builds the title, a newline, then the value. Both spans start at str1.length(), so the
        // newline and the value are coloured and enlarged 1.7x while the title keeps the default
        // style. For example, "总数" (length 2) with value "8" gives "总数\n8", and the spans cover
        // indices 2 to 4.
        SpannableString msp = new SpannableString(str1 + "\n" + str2);
        // SPAN_EXCLUSIVE_INCLUSIVE means text appended at the end would also take the colour and
        // size.
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#CE9769")),
                str1.length(), msp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        msp.setSpan(new RelativeSizeSpan(1.7f),
                str1.length(), msp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(msp);
    }

    @Override
    public void showLoading(String TAG) {
        stateView.showLoading();
    }

    @Override
    public void requestFailed(String TAG, String msg) {
        stateView.showError();
    }

    @Override
    public void requestError(String TAG, String msg) {
        stateView.showError();
    }

    @Override
    public void showNormal(String TAG) {
        stateView.showContent();
    }

    @Override
    public void networkUnavailable(String TAG) {
        // A retry issues the agent-data request in addition to the two requests made in initData2.
        stateView.showRetry();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.getAgentData(ShardPreUtils.getUserId());
                presenter.getAgentExtract(ShardPreUtils.getUserId());
                presenter.getAgentDueCount(ShardPreUtils.getUserId());
            }

        });
    }

    @Override
    public void requestSuccess(String TAG, Object response) {
        // Dispatches on the request tag; responses under any other tag are ignored.
        if ("getAgentExtract".equals(TAG)) {
            state = (ExtractState) response;
            BigDecimal total = state.getTotal();
            // Amounts are truncated toward zero at two decimals, so 12.349 shows "12.34" and 7.999
            // shows "7.99".
            setUiText(tvUsable, "可提现金额", total.setScale(2, BigDecimal.ROUND_DOWN).toString());

            // The earnings figures come from the launch bundle, not from the response. They are
            // redrawn each time this request succeeds, including after a successful withdrawal.
            Bundle agentDataBundle = getIntent().getBundleExtra("data");
            data = agentDataBundle.getParcelable("agentData");

            setUiText(tvSumMoney, "总收入（元）", data.getTotalEarning().setScale(2, BigDecimal.ROUND_DOWN).toString());
            setUiText(tvMonth, "本月收入", data.getMonthMoney().setScale(2, BigDecimal.ROUND_DOWN).toString());
            setUiText(tvBalance, "已结算收入", data.getBalanceMoney().setScale(2, BigDecimal.ROUND_DOWN).toString());
            setUiText(tvSaleMoney, "销售总额", data.getSaleTotalMoney().setScale(2, BigDecimal.ROUND_DOWN).toString());
            setUiText(tvAward, "推荐奖励", data.getSpreadMoney().setScale(2, BigDecimal.ROUND_DOWN).toString());
            setUiText(tvFirst, "直客收入", data.getFirstMoney().setScale(2, BigDecimal.ROUND_DOWN).toString());
            setUiText(tvSecond, "旁客收入", data.getSecondMoney().setScale(2, BigDecimal.ROUND_DOWN).toString());
            setUiText(tvSumCount, "总数", data.getBuyAccountQty() + "");
            setUiText(tvSold, "已售", data.getSellAccountQty() + "");
            // Remaining is the total minus the sold count as ints; for example, 10 bought and 3
            // sold shows 7.
            int rem = data.getBuyAccountQty().intValue() - data.getSellAccountQty().intValue();
            setUiText(tvRemain, "剩余", rem + "");//剩余=总数-已售
        } else if ("getAgentDueCount".equals(TAG)) {//(即将到期)
            String dueCount = (String) response;
            // A null response shows "0"; otherwise the string is shown exactly as returned.
            if (response == null) {
                setUiText(tvDue, "即将到期", "0");
            } else {
                setUiText(tvDue, "即将到期", dueCount);
            }
        }

    }


    @OnClick({R.id.tv_copy, R.id.tv_protocol, R.id.bt_share, R.id.bt_extract, R.id.tv_sum_money, R.id.tv_usable, R.id.tv_month, R.id.tv_balance,
            R.id.tv_sale_money, R.id.tv_award, R.id.tv_first, R.id.tv_second, R.id.tv_sum_count, R.id.tv_sold, R.id.tv_remain, R.id.tv_due})
    public void onViewClicked(View view) {
        // A single handler serves every bound click, and the view id selects the action.
        switch (view.getId()) {
            case R.id.tv_copy://复制
                // Puts the invite code on the clipboard under the label "copy". The toast is shown
                // only when the clipboard service could be obtained.
                ClipData clipData = ClipData.newPlainText("copy", code);
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clipData);
                    showToast("已复制");
                }
                break;
            case R.id.bt_share://分享
                startShare();
                break;
            case R.id.bt_extract://提现
                // Withdrawal opens only after the withdrawable-amount request has set state. That
                // state is passed under "state", and request code 100 ties the returned result to
                // onActivityResult.
                if (state != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("state", state);
                    AgentExtractActivity.navigation(this, 100, bundle);
                }
                break;
            // Each figure opens the detail screen with its own index, 0 to 11. Only 本月收入 also
            // passes its truncated amount, and only once data is loaded.
            case R.id.tv_sum_money://总收入
                AgentShowActivity.navigation(0);
                break;
            case R.id.tv_usable://可提现金额
                AgentShowActivity.navigation(1);
                break;
            case R.id.tv_month://本月收入
                if (data != null) {
                    AgentShowActivity.navigation(2, data.getMonthMoney().setScale(2, BigDecimal.ROUND_DOWN).toString());
                }
                break;
            case R.id.tv_balance://已结算收入
                AgentShowActivity.navigation(3);
                break;
            case R.id.tv_sale_money://销售总额
                AgentShowActivity.navigation(4);
                break;
            case R.id.tv_award://推荐奖励
                AgentShowActivity.navigation(5);
                break;
            case R.id.tv_first://直客收入
                AgentShowActivity.navigation(6);
                break;
            case R.id.tv_second://旁客收入
                AgentShowActivity.navigation(7);
                break;
            case R.id.tv_sum_count://总数
                AgentShowActivity.navigation(8);
                break;
            case R.id.tv_sold://已售
                AgentShowActivity.navigation(9);
                break;
            case R.id.tv_remain://剩余
                AgentShowActivity.navigation(10);
                break;
            case R.id.tv_due://即将到期
                AgentShowActivity.navigation(11);
                break;
        }
    }

    public void startShare() {
        // Shares a fixed web page with a fixed title and description. The two null arguments are
        // passed to ShareUtils.shareWeb unchanged.
        String pageUrl = "http://run.agent.example/myAgent/myAgent.html";
        String title = "邀请您加入享闻代理商";
        String desc = "享闻App,和好朋友一起赚钱，高额回报等你提现。";
        ShareUtils.shareWeb(this, pageUrl, null, title, desc, null);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Detaches the presenter so its callbacks no longer reach this activity after release.
        presenter.detachView();
    }
}
