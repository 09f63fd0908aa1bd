/*
 * Lets a user apply to become an agent and shows where the application stands. On setup it asks
 * the presenter for the apply result of the stored user id. A result of "0" refreshes the user and
 * leaves, starting MainActivity unless opened with isMain; "100" shows the form; "1" shows a
 * waiting message; any other value shows a failure with a button back to the form. Submitting the
 * form sends the name and ID number. Loading and errors of the status request use the full-screen
 * StateView, while those of other requests use dialogs, and a PayEvent saves the user's new agent
 * details and closes the screen.
 */
package com.selmetec.wen.view.activity.agent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.AgentApplyPresenter;
import com.selmetec.presenter.bus.UserPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.entity.PushUser;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.event.PayEvent;
import com.selmetec.wen.view.activity.MainActivity;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.EmojiFilter;
import com.selmetec.wen.widget.StateView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/login/agent_apply")
public class AgentApplyActivity extends BaseNetActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.ll_apply)
    LinearLayout llApply;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.bt_again)
    Button btAgain;
    @BindView(R.id.ll_result)
    LinearLayout llResult;

    private AgentApplyPresenter presenter;
    private StateView stateView;
    private String userId;
    /**
     * True from initData2 until onDestroy; public and static, so it can be read without a
     * reference to the activity.
     */
    public static boolean isActivated;

    /**
     * isMain travels as an intent extra; when it is false, leaving this screen after success
     * starts MainActivity.
     */
    public static void navigation(boolean isMain) {
        ARouter.getInstance()
                .build("/login/agent_apply")
                .withBoolean("isMain", isMain)
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_agent_apply);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        isActivated = true;
        stateView = StateView.inject(this);
        // userId is read once here and reused by the status request, its retry and the application
        // form.
        userId = ShardPreUtils.getUserId();
        Map<String, String> map = new HashMap<>(1);
        map.put("userId", userId);
        presenter.getApplyResult(map);

        // Both fields reject emoji input through EmojiFilter; setFilters replaces any filters set
        // in the layout, such as a maximum length.
        etCard.setFilters(new InputFilter[]{new EmojiFilter()});
        etName.setFilters(new InputFilter[]{new EmojiFilter()});
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new AgentApplyPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(FinishEvent event) {
        // Only FinishEvents tagged with AgentResultActivity.TAG or "tag_close_pay" close this
        // screen; others are ignored.
        if (event.getTag().equals(AgentResultActivity.TAG)
                || event.getTag().equals("tag_close_pay")) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(PayEvent event) {
        MyLog.log("main activity-----------------执行代理商");
        User user = ShardPreUtils.getUser();
        PushUser pushUser = event.getUser();
        // The agent flag is always copied, while member and orgId overwrite the stored values only
        // when the push carries them, so null fields keep what was saved.
        user.agentYn = pushUser.getAgent();
        if (pushUser.getMember() != null) {
            user.xwMember = pushUser.getMember();
        }

        if (pushUser.getOrgId() != null) {
            user.orgId = pushUser.getOrgId();
        }

        ShardPreUtils.saveUser(user);
        // Tells other open screens to close; AgentAgreementActivity finishes on any FinishEvent it
        // receives.
        EventBus.getDefault().post(new FinishEvent("AgentApplyActivity"));

        // Opened from the main screen, it just finishes and returns there; otherwise MainActivity
        // is started first so the user lands on it.
        if (!getIntent().getBooleanExtra("isMain", false)) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.default_anim_in, R.anim.default_anim_out);
        }

        showToast("您已成为代理商");
        finish();
    }

    @OnClick(R.id.bt_again)
    public void onAgainClicked() {
        // Switches back from the result panel to the form, as offered after a failed application.
        llApply.setVisibility(View.VISIBLE);
        llResult.setVisibility(View.GONE);
    }

    @OnClick(R.id.bt_apply)
    public void onApplyClicked() {
        // Both inputs are trimmed, so a field of only spaces counts as empty and stops the
        // submission with a toast before any request is sent.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请填写真实姓名");
            return;
        }

        String cardNo = etCard.getText().toString().trim();
        if (TextUtils.isEmpty(cardNo)) {
            showToast("请填写身份证号码");
            return;
        }

        // The trimmed values are sent, not the raw field text.
        Map<String, String> map = new HashMap<>(3);
        map.put("userId", userId);
        map.put("name", name);
        map.put("idcardNo", cardNo);
        presenter.agentApply(map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivated = false;
        unregisterEventBus(this);
        // Detaching the presenter stops it delivering results to the destroyed activity.
        presenter.detachView();
    }

    @Override
    public void showLoading(String tag) {
        // The status request covers the whole screen with the StateView; any other tag, here the
        // application request, uses showLoading2 instead so the form stays in view.
        if ("getApplyResult".equals(tag)) {
            stateView.showLoading();
        } else {
            showLoading2();
        }
    }

    @Override
    public void showNormal(String tag) {
        if ("getApplyResult".equals(tag)) {
            stateView.showContent();
        } else {
            dismissLoading();
        }
    }

    @Override
    public void requestFailed(String tag, String msg) {
        if ("getApplyResult".equals(tag)) {
            stateView.showError();
        } else {
            // A failed application shows a dialog with the server message and leaves the form as
            // it was.
            showFailureDialog("申请失败", msg);
        }
    }

    @Override
    public void networkUnavailable(String tag) {
        if ("getApplyResult".equals(tag)) {
            stateView.showRetry();
            // Retry repeats the status request with the same userId.
            stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    Map<String, String> map = new HashMap<>(1);
                    map.put("userId", userId);
                    presenter.getApplyResult(map);
                }
            });
        } else {
            super.networkUnavailable(tag);
        }
    }

    @Override
    public void requestError(String tag, String msg) {
        if ("getApplyResult".equals(tag)) {
            stateView.showError();
        } else {
            super.requestError(tag, msg);
        }
    }

    @Override
    public void requestSuccess(String tag, Object result) {
        if ("getApplyResult".equals(tag)) {
            String resultData = (String) result;
            if ("0".equals(resultData)) {
                // A fresh UserPresenter asks for the refreshed user before the screen leaves.
                UserPresenter userPresenter = new UserPresenter();
                userPresenter.updateUser(ShardPreUtils.getUserId());

                if (!getIntent().getBooleanExtra("isMain", false)) {
                    startActivity(new Intent(this, MainActivity.class));
                    overridePendingTransition(R.anim.default_anim_in, R.anim.default_anim_out);
                }

                finish();
            } else if ("100".equals(resultData)) {
                setTitleText("填写申请资料");
                llApply.setVisibility(View.VISIBLE);
                llResult.setVisibility(View.GONE);
            } else {
                setTitleText("申请结果");
                llApply.setVisibility(View.GONE);
                llResult.setVisibility(View.VISIBLE);
                if ("1".equals(resultData)) {
                    ivImg.setImageResource(R.mipmap.ic_pay_success);
                    tvMsg.setText("您的申请已提交\n请您耐心等待申请结果");
                    // A pending application hides the apply-again button; the failure branch below
                    // does not touch its visibility.
                    btAgain.setVisibility(View.GONE);
                } else {
                    ivImg.setImageResource(R.mipmap.ic_pay_failure);
                    tvMsg.setText("申请失败\n建议您再次申请");
                }
            }
        } else {
            // Any success other than the status request, which here is the application, shows the
            // same waiting state as result "1".
            setTitleText("申请结果");
            llApply.setVisibility(View.GONE);
            llResult.setVisibility(View.VISIBLE);
            btAgain.setVisibility(View.GONE);
            ivImg.setImageResource(R.mipmap.ic_pay_success);
            tvMsg.setText("您的申请已提交\n请您耐心等待申请结果");
        }
    }


}
