/*
 * Resets a forgotten password by phone: the user asks for an SMS code, then submits phone, code
 * and a repeated new password. On success the returned account is stored and the user moves on to
 * the next screen. Two presenters are attached in initView and detached in releaseResources. Their
 * callbacks reach showLoading, showNormal, requestFailed and requestSuccess, which tell the calls
 * apart by the tag "updatePsd"; any other tag is treated as the SMS request.
 */
package com.selmetec.wen.view.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.lib.util.EncryptUtils;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.common.PasswordPresenter;
import com.selmetec.presenter.common.SMSPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.event.UserChangedEvent;
import com.selmetec.wen.event.VipStateEvent;
import com.selmetec.wen.push.TagAliasOperatorHelper;
import com.selmetec.wen.view.activity.MainActivity;
import com.selmetec.wen.view.activity.UserChoiceActivity;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.ButtonTimer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * LoginActivity opens this same route for a result with request code 100, and navigation() opens
 * it without one.
 */
@Route(path = "/main/forgot")
public class ForgotPsdActivity extends BaseNetActivity {

    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.et_input_psd)
    EditText etInputPsd;
    @BindView(R.id.et_input_again)
    EditText etInputAgain;
    @BindView(R.id.bt_send)
    Button btSend;

    public static void navigation() {
        ARouter.getInstance().build("/main/forgot").navigation();
    }

    private ButtonTimer buttonTimer;
    /**
     * Time of the last accepted send tap in milliseconds; it starts at 0, so the first tap always
     * passes the 500 ms check.
     */
    private long preTime;
    private PasswordPresenter presenter;
    private SMSPresenter smsPresenter;

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_forgot_psd);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();

        presenter = new PasswordPresenter();
        presenter.attachView(this);

        smsPresenter = new SMSPresenter();
        smsPresenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();

        presenter.detachView();
        smsPresenter.detachView();
    }

    @OnClick({R.id.bt_confirm, R.id.bt_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                startReset();
                break;
            case R.id.bt_send:
                // Drops a send tap that comes within 500 ms of the last accepted one; for example,
                // taps at 10000 and 10400 ms keep only the first. The time is recorded before the
                // phone check, so a tap with an empty phone also restarts the window.
                if (System.currentTimeMillis() - preTime <= 500) return;
                preTime = System.currentTimeMillis();

                String phone = etInputPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }

                // One ButtonTimer is built from btSend, 60000 and 1000 and then reused, with later
                // taps calling start() on the same instance and onDestroy cancelling it. It starts
                // before the SMS request, so it runs even if sending fails.
                if (buttonTimer == null) {
                    buttonTimer = new ButtonTimer(btSend, 60000, 1000);
                    buttonTimer.start();
                } else {
                    buttonTimer.start();
                }

                Map<String, String> smsMap = new HashMap<>(1);
                smsMap.put("phone", phone);
                smsPresenter.sendSms(smsMap);
                break;
        }
    }

    /**
     * Checks phone, code, password, length and confirmation in that order, and stops at the first
     * failure with a toast. Lengths count the trimmed text, so "12345" (5 characters) is rejected
     * and 6 to 16 pass.
     */
    private void startReset() {
        String phone = etInputPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        String code = etInputCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入手机验证码");
            return;
        }
        String psd = etInputPsd.getText().toString().trim();
        if (TextUtils.isEmpty(psd)) {
            showToast("请输入密码");
            return;
        }
        if (psd.length() < 6 || psd.length() > 16) {
            showToast("密码长度6-16位");
            return;
        }
        String againPsd = etInputAgain.getText().toString().trim();
        if (!psd.equals(againPsd)) {
            showToast("两次输入的密码不一样");
            return;
        }

        Map<String, String> updateMap = new HashMap<>(4);
        updateMap.put("phone", phone);
        updateMap.put("num", code);
        // The password is sent through EncryptUtils.getMD5, not as typed.
        updateMap.put("password", EncryptUtils.getMD5(psd));
        updateMap.put("userId", "");
        presenter.updatePsd(updateMap);
    }


    /**
     * Only the password request shows the loading dialog, and showNormal mirrors this, so SMS
     * sends run without one.
     */
    @Override
    public void showLoading(String tag) {
        if ("updatePsd".equals(tag)) {
            showLoading2();
        }
    }

    @Override
    public void showNormal(String tag) {
        if ("updatePsd".equals(tag)) {
            dismissLoading();
        }
    }

    @Override
    public void requestFailed(String tag, String errorMsg) {
        if ("updatePsd".equals(tag)) {
            showFailureDialog("找回密码失败", errorMsg);
        } else {
            showFailureDialog("短信发送失败", errorMsg);
        }
    }

    /**
     * Expects data to be a User with a non-null token. The token, user id and user are saved
     * before the events are posted and the push alias is set.
     */
    @Override
    public void requestSuccess(String tag, Object data) {
        if ("updatePsd".equals(tag)) {
            User user = (User) data;
            ShardPreUtils.saveToken(user.token.token);
            ShardPreUtils.saveUserId(user.token.userId);
            ShardPreUtils.saveUser(user);

            //更新VIP状态
            EventBus.getDefault().post(new VipStateEvent());
            //更新用户数据
            EventBus.getDefault().post(new UserChangedEvent());

            //正对接收推送
            TagAliasOperatorHelper.getInstance().setAliasAndTag(user);

            // LoginActivity checks for result 200 under request code 100 and closes itself when it
            // sees it.
            setResult(200);

            // Both agentYn and xwMember equal to 0 leads to UserChoiceActivity. Any other pair,
            // such as agentYn 0 and xwMember 1, opens MainActivity with the custom transition.
            // Both paths finish this screen.
            if (user.agentYn == 0 && user.xwMember == 0) {
                //普通用户
                UserChoiceActivity.navigation();
                finish();
                return;
            }

            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.default_anim_in, R.anim.default_anim_out);
            finish();
        } else {
            showToast("短信发送成功");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (buttonTimer != null) {
            buttonTimer.cancel();
        }
    }
}
