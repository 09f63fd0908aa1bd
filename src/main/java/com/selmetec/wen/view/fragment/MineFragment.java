/*
 * Shows the user's profile header and sends each menu tap to its screen. updateUI chooses between
 * a logged-in header, with nickname or phone and a round avatar, and a login button with the
 * default avatar. It runs once in initData and again on each UserChangedEvent, delivered on the
 * main thread. The distributor entry also depends on login state and on the stored user's agentYn
 * flag. Becoming visible posts a status bar event for MainActivity.
 */
package com.selmetec.wen.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.event.StatusBarEvent;
import com.selmetec.wen.event.UserChangedEvent;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.util.GlideUtils;
import com.selmetec.wen.view.activity.FavourActivity;
import com.selmetec.wen.view.activity.MainActivity;
import com.selmetec.wen.view.activity.MessageActivity;
import com.selmetec.wen.view.activity.OrderListActivity;
import com.selmetec.wen.view.activity.ScoreActivity;
import com.selmetec.wen.view.activity.SettingActivity;
import com.selmetec.wen.view.activity.agent.AgentApplyActivity;
import com.selmetec.wen.view.activity.agent.AgentHomeActivity;
import com.selmetec.wen.view.activity.common.LoginActivity;
import com.selmetec.wen.view.activity.common.UserInfoActivity;
import com.selmetec.wen.view.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.bt_login)
    Button btLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        updateUI();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Posted only when the fragment becomes visible, not when it is hidden.
            EventBus.getDefault().post(new StatusBarEvent(MainActivity.TAG, 3));//我的
        }
    }

    @OnClick({R.id.bt_setting, R.id.bt_login, R.id.tv_favour, R.id.tv_score, R.id.tv_message, R.id.tv_order, R.id.tv_agent, R.id.iv_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order://订单列表
                OrderListActivity.navigation();
                break;
            case R.id.tv_message://消息中心
                MessageActivity.navigation();
                break;
            case R.id.tv_score://积分中心
                ScoreActivity.navigation();
                break;
            case R.id.bt_login://登录
                LoginActivity.navigation();
                break;
            case R.id.iv_header://查看个人信息
                UserInfoActivity.navigation();
                break;
            case R.id.bt_setting://系统设置
                SettingActivity.navigation();
                break;
            case R.id.tv_favour://福利优惠
                FavourActivity.navigation();
                break;
            case R.id.tv_agent://分销商中心
                // Logged-out users go to login first. For logged-in users, agentYn 0 opens the
                // application screen and any other value opens the distributor home.
                if (AppUtils.isLogin()) {
                    int agentYn = ShardPreUtils.getUser().agentYn;//0 表示不是分销商
                    if (agentYn == 0) {
                        AgentApplyActivity.navigation(true);
                    } else {
                        AgentHomeActivity.navigation();
                    }
                } else {
                    LoginActivity.navigation();
                }
                break;
        }
    }

    private void updateUI() {
        if (AppUtils.isLogin()) {
            User user = ShardPreUtils.getUser();
            btLogin.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            String nickName = user.nickname;
            // TextUtils.isEmpty is true for both null and "", so a user without a nickname is
            // shown by phone number instead.
            if (TextUtils.isEmpty(nickName)) {
                tvName.setText(user.phone);
            } else {
                tvName.setText(nickName);
            }

            GlideUtils.displayCircleImage(getContext(), user.headImgUrl, ivHeader);
        } else {
            // Hiding tvName keeps the last logged-in name from showing after logout, since its
            // text is not cleared.
            btLogin.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            ivHeader.setImageResource(R.mipmap.ic_default_photo_big);
        }
    }

    /**
     * Re-reads the login state and the stored user whenever any UserChangedEvent arrives; the
     * contents of the event itself are not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserInfo(UserChangedEvent userChangedEvent) {
        updateUI();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering only in onDestroy keeps the subscription across
        // stop and restart, so user changes made while the fragment is stopped still refresh the
        // header.
        registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }
}
