/*
 * Collects a phone number, checks a locally drawn picture code, asks the SMS presenter to send a
 * code, then asks the register presenter to check that code before the register screen opens. Both
 * presenters are attached in initView and detached in releaseResources. They report back through
 * showLoading, showNormal, requestFailed and requestSuccess, which tell the two requests apart by
 * their request code strings. The phone and SMS code read in startNext are kept in fields so
 * requestSuccess can forward them. When the register screen returns result 200 for request 100,
 * this screen passes 200 up and closes.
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
import com.selmetec.presenter.common.RegisterPresenter;
import com.selmetec.presenter.common.SMSPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.AuthCodeView;
import com.selmetec.wen.widget.ButtonTimer;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/main/next")
public class NextActivity extends BaseNetActivity {
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_input_auth)
    EditText etInputAuth;
    @BindView(R.id.auth_code)
    AuthCodeView authCode;
    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.bt_send)
    Button btSend;
    /**
     * SMS code typed by the user, set only in startNext after its empty check, and forwarded as
     * num to the register route.
     */
    private String phoneCode;

    private SMSPresenter presenter;
    private RegisterPresenter registerPresenter;

    /**
     * Created on the first accepted send and reused after that, so later sends restart the same
     * countdown on btSend.
     */
    private ButtonTimer buttonTimer;
    /**
     * Time in milliseconds of the last send tap that passed the 500 ms gap check.
     */
    private long preTime;
    private String phone;

    public static void navigation() {
        ARouter.getInstance().build("/main/next").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activty_next);
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new SMSPresenter();
        presenter.attachView(this);

        registerPresenter = new RegisterPresenter();
        registerPresenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
        registerPresenter.detachView();
    }

    @OnClick({R.id.bt_next, R.id.iv_close, R.id.tv_login, R.id.bt_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.bt_send:
                // Taps less than 500 ms after the previous accepted one do nothing: with preTime
                // 10000, a tap at 10400 gives 400 and fails the test. preTime updates before the
                // input checks, so a tap that is then rejected still opens a new 500 ms window.
                if (System.currentTimeMillis() - preTime > 500) {
                    preTime = System.currentTimeMillis();
                    phone = etInputPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        showToast("请输入手机号");
                        return;
                    }

                    String s = etInputAuth.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        showToast("请输入验证码");
                        return;
                    }
                    // The typed picture code must match the view's text exactly. On a mismatch a
                    // new code is drawn, so the user has to read and enter the new one.
                    if (!s.equals(authCode.getCodeText())) {
                        showToast("验证码不正确");
                        authCode.updateCode();
                        return;
                    }

                    // The countdown runs 60000 ms in 1000 ms steps and starts before the request
                    // is sent, so it runs even if sending then fails.
                    if (buttonTimer == null) {
                        buttonTimer = new ButtonTimer(btSend, 60000, 1000);
                        buttonTimer.start();
                    } else {
                        buttonTimer.start();
                    }

                    Map<String, String> params = new HashMap<>(1);
                    params.put("phone", phone);
                    presenter.sendSms(params);
                }

                break;
            case R.id.bt_next:
                startNext();
                break;
            case R.id.tv_login:
                finish();
                break;
        }
    }

    /**
     * Validates the phone and SMS code, stores both in fields, and sends them as phone and num to
     * checkNum. Navigation happens only later, in requestSuccess.
     */
    private void startNext() {
        phone = etInputPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        phoneCode = etInputCode.getText().toString().trim();
        if (TextUtils.isEmpty(phoneCode)) {
            showToast("请输入手机验证码");
            return;
        }

        Map<String, String> params = new HashMap<>(2);
        params.put("phone", phone);
        params.put("num", phoneCode);
        registerPresenter.checkNum(params);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (buttonTimer != null)
            buttonTimer.cancel();
    }

    @Override
    public void showLoading(String requestCode) {
        showLoading2();
    }

    @Override
    public void showNormal(String requestCode) {
        dismissLoading();
    }

    @Override
    public void requestFailed(String requestCode, String msg) {
        // Any request code other than sendSms is treated as the code check.
        if ("sendSms".equals(requestCode)) {
            showFailureDialog("短信发送失败", msg);
        } else {
            //检验验证码
            showFailureDialog("校验失败", msg);
        }
    }

    @Override
    public void requestSuccess(String requestCode, Object result) {
        // Request code 100 links the register screen's result to onActivityResult below.
        if ("checkNum".equals(requestCode)) {
            ARouter.getInstance()
                    .build("/main/register")
                    .withString("phone", phone)
                    .withString("num", phoneCode)
                    .navigation(NextActivity.this, 100);

        } else {
            showToast("短信发送成功");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RegisterActivity sets 200 after a successful registration, and passing it on before
        // finishing lets whoever opened this screen see the same result. Any other code leaves
        // this screen open.
        if (requestCode == 100 && resultCode == 200) {
            setResult(200);
            finish();
        }
    }

}
