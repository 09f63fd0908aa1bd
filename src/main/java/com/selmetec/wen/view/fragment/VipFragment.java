/*
 * Drives a membership screen that switches between a plain panel and a member panel depending on
 * the stored login state and the user's xwMember value. updateUI reads the cached user and toggles
 * the views; it runs on first load, whenever the page becomes visible, and on each
 * UserChangedEvent. Member users also trigger an EquityPresenter stats request, and the result
 * arrives in requestSuccess. Clicks open other screens, or ask to confirm before an exit-team
 * request. The presenter callbacks share one tag scheme: "getVipInfo" requests stay silent in the
 * UI, while the other requests show a loading state and errors.
 */
package com.selmetec.wen.view.fragment;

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

import com.selmetec.model.bean.User;
import com.selmetec.model.bean.VipInfo;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.EquityPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.event.RefreshUserEvent;
import com.selmetec.wen.event.StatusBarEvent;
import com.selmetec.wen.event.UserChangedEvent;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.view.activity.AdSettingActivity;
import com.selmetec.wen.view.activity.GeneralizeActivity;
import com.selmetec.wen.view.activity.HotArticleActivity;
import com.selmetec.wen.view.activity.JoinTeamActivity;
import com.selmetec.wen.view.activity.MainActivity;
import com.selmetec.wen.view.activity.ProtocolActivity;
import com.selmetec.wen.view.activity.PublicRecordActivity;
import com.selmetec.wen.view.activity.ScoreActivity;
import com.selmetec.wen.view.activity.TeamManagerActivity;
import com.selmetec.wen.view.activity.VipPayActivity;
import com.selmetec.wen.view.activity.common.LoginActivity;
import com.selmetec.wen.view.activity.poster.PosterActivity;
import com.selmetec.wen.view.base.BaseNetFragment;
import com.selmetec.wen.view.dialog.MessageTipDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipFragment extends BaseNetFragment {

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
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.bt_exit)
    Button btExit;
    /**
     * Cached copy of the stored user, set by updateUI and by the exit confirmation; the click
     * handlers read xwMember from it.
     */
    private User user;
    private EquityPresenter presenter;
    /**
     * Reused for every stats request; the single "userId" key is overwritten each time, so the map
     * never grows.
     */
    private HashMap<String, String> map = new HashMap<>(1);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    protected void initView() {
        super.initView();
        // Attached here and detached in releaseResources; every presenter call in this class
        // relies on that window.
        presenter = new EquityPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("推客");
        updateUI();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Tells the hosting activity to adjust the status bar before the view state is
            // refreshed.
            EventBus.getDefault().post(new StatusBarEvent(MainActivity.TAG, 1));
            updateUI();
        }
    }

    /**
     * Chooses the panel from the stored user: logged out or xwMember 0 shows the plain panel; any
     * other value requests stats and shows the member panel. Within that, 3 shows the extra rows
     * and hides the exit button, and other non-zero values do the reverse. llOne is never changed
     * here.
     */
    public void updateUI() {
        if (AppUtils.isLogin()) {
            user = ShardPreUtils.getUser();
            if (user.xwMember != 0) {
                map.put("userId", ShardPreUtils.getUserId());
                presenter.getVipInfo(map);
                clNormal.setVisibility(View.GONE);
                flVip.setVisibility(View.VISIBLE);
                if (user.xwMember == 3) {
                    llTwo.setVisibility(View.VISIBLE);
                    llFour.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                    btExit.setVisibility(View.GONE);
                } else {
                    llTwo.setVisibility(View.GONE);
                    llFour.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    btExit.setVisibility(View.VISIBLE);
                }

            } else {
                clNormal.setVisibility(View.VISIBLE);
                flVip.setVisibility(View.GONE);
            }
        } else {
            clNormal.setVisibility(View.VISIBLE);
            flVip.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_protocol, R.id.bt_join_team, R.id.bt_join_vip, R.id.tv_hot_article, R.id.tv_record,
            R.id.tv_manager, R.id.tv_generalize, R.id.tv_ad_setting, R.id.tv_score, R.id.tv_poster,
            R.id.tv_renew, R.id.tv_vip_again, R.id.bt_exit})
    public void onViewClicked(View view) {
        // The hot-article, ad-setting and record entries share a guard: 97 or 98 and 99 each block
        // with a different prompt, and other values open the screen.
        switch (view.getId()) {
            case R.id.bt_join_team://加入团队
                JoinTeamActivity.navigation();
                break;
            case R.id.bt_join_vip://成为会员
                // The numbers 3, 4 and 5 select different flows inside VipPayActivity for join,
                // renew and re-purchase.
                VipPayActivity.navigation(3, null);
                break;
            case R.id.tv_vip_again:
                VipPayActivity.navigation(5, null);
                break;
            case R.id.tv_generalize:
                GeneralizeActivity.navigation();
                break;
            case R.id.tv_score:
                ScoreActivity.navigation();
                break;
            case R.id.tv_poster:
                PosterActivity.navigation();
                break;
            case R.id.tv_renew:
                VipPayActivity.navigation(4, null);
                break;
            case R.id.tv_hot_article://热文设置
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
            case R.id.tv_record:
                if (user.xwMember == 97 || user.xwMember == 98) {
                    showPromptDialog("请联系创建者进行续费", null);
                } else if (user.xwMember == 99) {
                    showPromptDialog("请您先对自身进行续费", null);
                } else {
                    PublicRecordActivity.navigation();
                }
                break;
            case R.id.tv_manager://团队管理
                TeamManagerActivity.navigation();
                break;
            case R.id.tv_protocol:
                ProtocolActivity.navigation();
                break;
            case R.id.bt_exit://退出团队
                // The request runs only on confirm, so cancelling sends nothing.
                MessageTipDialog dialog = new MessageTipDialog(getContext(), "您确定要退出团队吗？", "", new MessageTipDialog.OnConfirmListener() {
                    @Override
                    public void onClick() {
                        Map<String, String> map = new HashMap<>(4);
                        // Reloads the user first so the request uses the stored orgId and contact
                        // details, and requestSuccess later edits this same object.
                        user = ShardPreUtils.getUser();
                        map.put("id", ShardPreUtils.getUserId());
                        map.put("orgId", "" + user.orgId);
                        map.put("name", user.nickname);
                        map.put("phone", user.phone);
                        presenter.exitTeam(map);
                    }
                });
                // The first title labels the cancel side and the second the confirm side;
                // showPromptDialog passes null for the first to leave only one button.
                dialog.setButtonTitle("取消", "确定");
                dialog.show();
                break;
        }
    }

    /**
     * A dialog with no listener, used only to block a gated entry with a message.
     */
    private void showPromptDialog(String title, String message) {
        MessageTipDialog dialog = new MessageTipDialog(getContext(), title, message, null);
        dialog.setButtonTitle(null, "确定");
        dialog.show();
    }

    /**
     * Posted after the exit succeeds, among other places, so this fragment also redraws from the
     * saved user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userChanged(UserChangedEvent event) {
        updateUI();
    }

    /**
     * Uses the event's user, not the cached field. Case 3 shows the member panel with all rows
     * and fetches stats. Values other than 0 to 3 change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserEvent event) {
        User user = event.getUser();
        switch (user.xwMember) {
            case 0:
                clNormal.setVisibility(View.VISIBLE);
                flVip.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                clNormal.setVisibility(View.GONE);
                flVip.setVisibility(View.VISIBLE);
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.GONE);
                llFour.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                btExit.setVisibility(View.VISIBLE);
                break;
            case 3:
                map.put("userId", ShardPreUtils.getUserId());
                presenter.getVipInfo(map);
                clNormal.setVisibility(View.GONE);
                flVip.setVisibility(View.VISIBLE);
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.VISIBLE);
                llFour.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                btExit.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens on each start, and unregistration is paired with onDestroyView.
        registerEventBus(this);
    }

    @Override
    public void showLoading(String tag) {
        // Stats requests load in the background without a spinner; only other requests, such as
        // the exit, show one.
        if (!("getVipInfo".equals(tag))) {
            showLoading3();
        }
    }

    @Override
    public void showNormal(String tag) {
        if (!("getVipInfo".equals(tag))) {
            dismissLoading();
        }
    }

    /**
     * The failure title is specific to exiting, which holds because "getVipInfo" is the only other
     * tag and it is filtered out.
     */
    @Override
    public void requestFailed(String tag, String message) {
        if (!("getVipInfo".equals(tag))) {
            showFailureDialog("退出失败", message);
        }
    }

    @Override
    public void requestError(String tag, String message) {
        if (!("getVipInfo".equals(tag))) {
            showToast("服务器出错了");
        }
    }

    @Override
    public void networkUnavailable(String tag) {
        if (!("getVipInfo".equals(tag))) {
            super.networkUnavailable(tag);
        }
    }

    /**
     * Stats results fill the three counters. A successful exit clears membership locally: the user
     * is stored with xwMember and orgId set to 0. When agentYn is 0, UserChangedEvent is posted
     * and the login screen opens.
     */
    @Override
    public void requestSuccess(String tag, Object object) {
        if ("getVipInfo".equals(tag)) {
            VipInfo info = (VipInfo) object;
            setUiText(tvCount, info.totalCount, "篇");
            setUiText(tvView, info.viewCount, "次");
            setUiText(tvClick, info.clickCount, "次");
        } else if ("exitTeam".equals(tag)) {
            clNormal.setVisibility(View.VISIBLE);
            flVip.setVisibility(View.GONE);
            // This edits the user loaded by the confirmation handler, so the saved copy keeps the
            // other fields unchanged.
            user.xwMember = 0;
            user.orgId = 0;
            ShardPreUtils.saveUser(user);
            if (user.agentYn == 0) {
                EventBus.getDefault().post(new UserChangedEvent());
                LoginActivity.navigation();
            }
        }
    }

    /**
     * Shrinks only the last character to 67% size, so a single-character unit appears smaller than
     * the number. Example: 12 with "篇" gives "12篇", length 3, and the span covers index 2 to 3. A
     * multi-character unit would have only its last character shrunk.
     */
    private void setUiText(TextView view, int number, String text) {
        SpannableString ss = new SpannableString(number + text);
        //设置文本内容的大小
        ss.setSpan(new RelativeSizeSpan(0.67f), ss.length() - 1, ss.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        view.setText(ss);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onStart, so events stop once the bound views are
        // released.
        unregisterEventBus(this);
    }
}
