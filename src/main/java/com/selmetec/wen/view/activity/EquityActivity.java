/*
 * Shows a membership screen that switches between a plain panel (clNormal) and a detail panel
 * (flVip), based on the stored user's xwMember value. updateUI reads the stored user. For a
 * logged-in user whose xwMember is neither 0 nor 99, it asks EquityPresenter for VIP info, and the
 * presenter's callbacks drive a StateView over flVip and fill in the counts. Clicks route to other
 * screens: three of them are gated on xwMember, and the exit button confirms before calling
 * presenter.exitTeam. EventBus events, received between onStart and onDestroy, re-run updateUI,
 * close the screen, or re-apply panel visibility from a refreshed user.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.model.bean.User;
import com.selmetec.model.bean.VipInfo;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.EquityPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.event.RefreshUserEvent;
import com.selmetec.wen.event.UserChangedEvent;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.view.activity.common.LoginActivity;
import com.selmetec.wen.view.activity.poster.PosterActivity;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.view.dialog.MessageTipDialog;
import com.selmetec.wen.widget.StateView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under the same path string that navigation() builds, so the two must
 * stay identical.
 */
@Route(path = "/login/equity")
public class EquityActivity extends BaseNetActivity {

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.tv_click)
    TextView tvClick;
    @BindView(R.id.fl_vip)
    ScrollView flVip;
    @BindView(R.id.cl_normal)
    ConstraintLayout clNormal;

    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.bt_exit)
    Button btExit;

    private EquityPresenter presenter;
    private StateView stateView;
    /**
     * Copy of the stored user. updateUI sets it only when logged in, and the exit confirmation
     * sets it again; onViewClicked and the exitTeam success branch read it.
     */
    private User user;
    /**
     * Parameters reused by every getVipInfo call, from updateUI and from the retry listener; its
     * single userId entry is overwritten each time.
     */
    private HashMap<String, String> map = new HashMap<>(1);

    public static void navigation() {
        ARouter.getInstance().build("/login/equity").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle params) {
        setContentView(R.layout.activity_equity);
    }

    @Override
    protected void initView() {
        super.initView();
        // updateUI, reached from initData2, calls presenter.getVipInfo, so the presenter must be
        // attached by then; releaseResources detaches it.
        presenter = new EquityPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("我的权益");
        // The StateView covers only flVip, so the loading, error and retry states of getVipInfo
        // appear over the detail panel, while the exit request uses the activity-wide loading
        // dialog and messages.
        stateView = StateView.inject(flVip);
        updateUI();
    }

    public void updateUI() {

        if (AppUtils.isLogin()) {
            user = ShardPreUtils.getUser();
            // Values 0 and 99 show the plain panel at once with no request. Any other value
            // fetches VIP info, and the detail panel appears only when requestSuccess arrives. For
            // example, xwMember 3 leads to getVipInfo, while 99 goes straight to clNormal.
            if (user.xwMember != 0 && user.xwMember != 99) {
                map.put("userId", ShardPreUtils.getUserId());
                presenter.getVipInfo(map);
            } else {
                clNormal.setVisibility(View.VISIBLE);
                flVip.setVisibility(View.GONE);
            }
        } else {
            clNormal.setVisibility(View.VISIBLE);
            flVip.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.tv_manager, R.id.tv_hot_article, R.id.tv_record, R.id.bt_join_team, R.id.bt_join_vip,
            R.id.tv_ad_setting, R.id.tv_protocol, R.id.tv_vip_again,
            R.id.tv_generalize, R.id.tv_score, R.id.tv_poster, R.id.bt_exit})
    public void onViewClicked(View view) {
        // One handler serves all twelve bound ids, dispatched on the clicked view's id.
        switch (view.getId()) {
            case R.id.tv_protocol://加盟协议
                ProtocolActivity.navigation();
                break;
            case R.id.tv_hot_article://爆文数量
                // Hot articles, ad settings and public records share the same gate: 97 or 98 gets
                // one renewal prompt, 99 gets a different one, and every other value opens the
                // screen.
                if (user.xwMember == 97 || user.xwMember == 98) {
                    showPromptDialog("请联系创建者进行续费", null);
                } else if (user.xwMember == 99) {
                    showPromptDialog("请您先对自身进行续费", null);
                } else {
                    HotArticleActivity.navigation();
                }
                break;
            case R.id.tv_ad_setting://广告设置
                if (user.xwMember == 97 || user.xwMember == 98) {
                    showPromptDialog("请联系创建者进行续费", null);
                } else if (user.xwMember == 99) {
                    showPromptDialog("请您先对自身进行续费", null);
                } else {
                    AdSettingActivity.navigation();
                }
                break;
            case R.id.tv_record://公众记录
                if (user.xwMember == 97 || user.xwMember == 98) {
                    showPromptDialog("请联系创建者进行续费", null);
                } else if (user.xwMember == 99) {
                    showPromptDialog("请您先对自身进行续费", null);
                } else {
                    PublicRecordActivity.navigation();
                }
                break;
            case R.id.tv_manager://团队管理入口
                TeamManagerActivity.navigation();
                break;
            case R.id.tv_vip_again:
                // The renew entry and the join-VIP button open the same pay screen, with first
                // argument 5 here and 3 for join-VIP.
                VipPayActivity.navigation(5, null);
                break;
            case R.id.tv_generalize://推广数据
                GeneralizeActivity.navigation();
                break;
            case R.id.tv_score://客户评分
                ScoreActivity.navigation();
                break;
            case R.id.tv_poster://更换海报
                PosterActivity.navigation();
                break;
            case R.id.bt_join_team://加入团队
                JoinTeamActivity.navigation();
                break;
            case R.id.bt_join_vip://加入VIP
                VipPayActivity.navigation(3, null);
                break;
            case R.id.bt_exit:
                // The exit request is sent only from the confirm callback, so cancelling the
                // dialog sends nothing.
                MessageTipDialog dialog = new MessageTipDialog(this,
                        "您确定要退出团队吗？", "", new MessageTipDialog.OnConfirmListener() {
                    @Override
                    public void onClick() {
                        // A separate four-entry map is used here, so the field map holding the
                        // getVipInfo parameters is left untouched.
                        Map<String, String> map = new HashMap<>(4);
                        // Re-reads the stored user so the id, orgId, nickname and phone sent are
                        // current; this also refreshes the field that the exitTeam success branch
                        // later modifies and saves.
                        user = ShardPreUtils.getUser();
                        map.put("id", ShardPreUtils.getUserId());
                        map.put("orgId", user.orgId + "");
                        map.put("name", user.nickname);
                        map.put("phone", user.phone);
                        presenter.exitTeam(map);
                    }
                });
                dialog.setButtonTitle("取消", "确定");
                dialog.show();
                break;
            default:
                break;
        }
    }


    /**
     * Shows a message with no confirm listener and only the second button labelled; every caller
     * here passes null as center.
     */
    private void showPromptDialog(String message, String center) {
        MessageTipDialog tip = new MessageTipDialog(this, message, center, null);
        tip.setButtonTitle(null, "确定");
        tip.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userChanged(UserChangedEvent event) {//用户发生变化
        updateUI();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(FinishEvent event) {
        // Only FinishEvents tagged by the join-team flow or the payment result screen close this
        // screen; other tags are ignored.
        if ("JoinTeamActivity".equals(event.getTag())
                || PayResultActivity.TAG.equals(event.getTag())) {
            finish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserEvent event) {
        // Uses the event's user and leaves the stored copy and the network alone. 0 shows the
        // plain panel. 1 or 2 show the detail panel with the first row and the exit button. 3 adds
        // the second row and divider and hides exit, leaving panel visibility as it was. Other
        // values change nothing.
        int member = event.getUser().xwMember;
        if (member == 0) {
            clNormal.setVisibility(View.VISIBLE);
            flVip.setVisibility(View.GONE);
        } else if (member == 1 || member == 2) {
            clNormal.setVisibility(View.GONE);
            flVip.setVisibility(View.VISIBLE);
            llOne.setVisibility(View.VISIBLE);
            llTwo.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            btExit.setVisibility(View.VISIBLE);
        } else if (member == 3) {
            llTwo.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            btExit.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Subscriptions start here and end in onDestroy, so events still arrive while the screen
        // is stopped but not destroyed.
        registerEventBus(this);
    }

    @Override
    public void showLoading(String request) {
        // The request tag picks the indicator: getVipInfo uses the StateView, and the other
        // request made here, exitTeam, uses the base loading dialog.
        if ("getVipInfo".equals(request)) {
            stateView.showLoading();
        } else {
            showLoading2();
        }
    }

    @Override
    public void showNormal(String request) {
        if ("getVipInfo".equals(request)) {
            stateView.showContent();
        } else {
            dismissLoading();
        }
    }

    @Override
    public void requestFailed(String request, String message) {
        if ("getVipInfo".equals(request)) {
            stateView.showError();
        } else {
            // A failed exit shows an exit-failed dialog carrying the server's message.
            showFailureDialog("退出失败", message);
        }
    }

    @Override
    public void requestError(String request, String message) {
        if ("getVipInfo".equals(request)) {
            stateView.showError();
        } else {
            showToast("服务器出错了");
        }
    }

    @Override
    public void networkUnavailable(String request) {
        if ("getVipInfo".equals(request)) {
            // Only getVipInfo offers a retry; its listener refills userId in the shared map and
            // repeats the same request.
            stateView.showRetry();
            stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    map.put("userId", ShardPreUtils.getUserId());
                    presenter.getVipInfo(map);
                }
            });
        } else {
            super.networkUnavailable(request);
        }
    }

    @Override
    public void requestSuccess(String mark, Object object) {
        if ("getVipInfo".equals(mark)) {//vip信息
            VipInfo info = (VipInfo) object;
            // A local copy of the stored user is used here, so the field is not replaced. Value 3
            // shows the second row and divider and hides exit; any other value does the reverse.
            User user = ShardPreUtils.getUser();
            clNormal.setVisibility(View.GONE);
            flVip.setVisibility(View.VISIBLE);
            if (user != null) {
                if (user.xwMember == 3) {
                    llTwo.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                    btExit.setVisibility(View.GONE);
                } else {
                    llTwo.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    btExit.setVisibility(View.VISIBLE);
                }
            }
            // Counts get one-character units, which setUiText relies on when it shrinks the last
            // character.
            setUiText(tvCount, info.totalCount, "篇");
            setUiText(tvView, info.viewCount, "次");
            setUiText(tvClick, info.clickCount, "次");
        } else if ("exitTeam".equals(mark)) {
            clNormal.setVisibility(View.VISIBLE);
            flVip.setVisibility(View.GONE);
            // Membership and organisation are reset to 0 and saved, so a later updateUI takes the
            // plain-panel path.
            this.user.xwMember = 0;
            this.user.orgId = 0;
            ShardPreUtils.saveUser(this.user);
            // Only when agentYn is 0 does the app announce the change, close this screen and open
            // login; otherwise the screen stays, showing the plain panel.
            if (this.user.agentYn == 0) {//不是业务员
                EventBus.getDefault().post(new UserChangedEvent());
                finish();
                LoginActivity.navigation();
            }
        }
    }

    //设置文字
    private void setUiText(TextView textView, int num, String content) {
        // Shrinks only the last character to 67% size. For example, num 12 with unit 篇 gives
        // "12篇", with the span on index 2 to 3. With a longer unit, only its final character
        // shrinks.
        SpannableString spannable = new SpannableString(num + content);
        spannable.setSpan(new RelativeSizeSpan(0.67f), spannable.length() - 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in onStart.
        unregisterEventBus(this);
    }
}
