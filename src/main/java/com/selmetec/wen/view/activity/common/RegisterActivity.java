/*
 * Sets a password and an invite code, optional or required, for a phone number passed in from the
 * previous screen. It registers through the register presenter, then stores the returned user and
 * moves on. On start it asks the presenter whether an invite code is required; that answer, kept
 * in demand, sets the field's hint and the checks in startRegister. Callbacks tell the two
 * requests apart by request code: register uses the loading and failure dialogs, while getDemand
 * drives the StateView laid over flContent, including a retry that repeats the query. The keyboard
 * height is saved whenever the keyboard shows.
 */
package com.selmetec.wen.view.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.lib.util.EncryptUtils;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.common.RegisterPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.event.UserChangedEvent;
import com.selmetec.wen.event.VipStateEvent;
import com.selmetec.wen.push.TagAliasOperatorHelper;
import com.selmetec.wen.util.ButtonUtils;
import com.selmetec.wen.view.X5WebActivity;
import com.selmetec.wen.view.activity.MainActivity;
import com.selmetec.wen.view.activity.UserChoiceActivity;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.KeyboardLayout;
import com.selmetec.wen.widget.StateView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/register")
public class RegisterActivity extends BaseNetActivity {
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.et_input_psd)
    EditText etInputPsd;
    @BindView(R.id.et_input_again)
    EditText etInputAgain;
    @BindView(R.id.et_input_num)
    EditText etInputNum;
    @BindView(R.id.tv_reader)
    TextView tvReader;
    @BindView(R.id.key_board)
    KeyboardLayout keyboardLayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private RegisterPresenter registerPresenter;

    /**
     * Null until getDemand answers. Only the value Y makes the invite code required; any other
     * value, or none, leaves it optional.
     */
    private String demand;//是否必须填写邀请码

    /**
     * Laid over flContent in initData2 before getDemand is sent, so the callbacks below can use
     * it.
     */
    private StateView stateView;

    public static void navigation() {
        ARouter.getInstance().build("/main/register").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initView() {
        super.initView();
        registerPresenter = new RegisterPresenter();
        registerPresenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        registerPresenter.detachView();
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        keyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isShow, int height) {
                if (isShow) {
                    MyLog.log("keyHeight:" + height);
                    // Only heights reported while the keyboard is shown are stored, so hiding it
                    // leaves the last shown height saved.
                    ShardPreUtils.saveKeyboardHeight(height);
                }
            }
        });

        stateView = StateView.inject(flContent);


        registerPresenter.getDemand(new HashMap<>());
    }


    @OnClick({R.id.bt_register, R.id.tv_protocol, R.id.tv_login, R.id.tv_reader})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol://点击用户协议
                X5WebActivity.navigation("http://app.example/agreement.html",
                        "示例用户协议", null);
                break;
            case R.id.bt_register://注册
                // Taps that ButtonUtils counts as a fast repeat on the register button are
                // dropped.
                if (!ButtonUtils.isFastDoubleClick(R.id.bt_register)) {
                    startRegister();
                }
                break;
            case R.id.tv_login://去登录页面
                finish();
                break;
        }
    }

    /**
     * Stops at the first failed check with a toast; nothing is sent until every check passes.
     */
    private void startRegister() {
        //密码
        String psd = etInputPsd.getText().toString().trim();

        if (TextUtils.isEmpty(psd)) {
            showToast("请输入密码");
            return;
        }
        // Length counts the trimmed characters: 6 and 16 pass, while 5 or 17 fail.
        if (psd.length() < 6 || psd.length() > 16) {
            showToast("密码长度6-16位");
            return;
        }

        String s = etInputAgain.getText().toString().trim();
        // The repeat is also trimmed before the comparison, so spaces at either end of either
        // field make no difference.
        if (!psd.equals(s)) {
            showToast("两次输入的密码不一样");
            return;
        }

        //邀请码
        String num = etInputNum.getText().toString().trim();
        //是否必须填写邀请码
        if ("Y".equals(demand)) {
            // In the required case, both an empty code and any length other than 6 are rejected.
            if (TextUtils.isEmpty(num)) {
                showToast("请输入邀请码");
                return;
            } else if (num.length() != 6) {
                showToast("邀请码错误");
                return;
            }
        } else {
            // In the optional case an empty code passes, but a non-empty one must still be exactly
            // 6 characters; for example, 12345 is rejected either way.
            if (!TextUtils.isEmpty(num))
                if (num.length() != 6) {
                    showToast("邀请码错误");
                    return;
                }
        }

        // The phone number comes from the phone extra that NextActivity adds when it routes here
        // after a successful code check.
        Intent intent = getIntent();

        Map<String, String> params = new HashMap<>(4);
        //手机号
        params.put("phone", intent.getStringExtra("phone"));
        //邀请码
        params.put("inviCode", num);
        //密码
        params.put("password", EncryptUtils.getMD5(psd));
        //设备
        params.put("resource", "0");

        // The password goes out only as the return value of EncryptUtils.getMD5, and resource is
        // fixed at 0. The answer arrives in requestSuccess under the request code register.
        registerPresenter.register(params);
    }

    @Override
    public void showLoading(String requestCode) {
        // Only register shows the blocking dialog; for the getDemand query the StateView stays on
        // its content.
        if ("register".equals(requestCode)) {
            showLoading2();
        } else {
            stateView.showContent();
        }
    }

    @Override
    public void showNormal(String requestCode) {
        if ("register".equals(requestCode))
            dismissLoading();
        else
            stateView.showContent();
    }

    @Override
    public void requestFailed(String requestCode, String msg) {
        // Register failures get a dialog with the server message; a failed getDemand switches the
        // StateView to its error state instead.
        if ("register".equals(requestCode))
            showFailureDialog("注册失败", msg);
        else
            stateView.showError();
    }

    @Override
    public void networkUnavailable(String requestCode) {
        // Register uses the base class handling. For the getDemand query the StateView shows its
        // retry state, and a new listener is set each time that repeats the query with empty
        // params.
        if ("register".equals(requestCode)) {
            super.networkUnavailable(requestCode);
        } else {
            stateView.showRetry();
            stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    registerPresenter.getDemand(new HashMap<>());
                }
            });
        }
    }

    @Override
    public void requestSuccess(String requestCode, Object result) {
        if ("register".equals(requestCode)) {
            // The result is cast to User without a check, so the presenter must deliver a User for
            // register. Phone, token, user id and the whole user are stored before the two events
            // are posted.
            User user = (User) result;
            ShardPreUtils.savePhone(user.phone);
            ShardPreUtils.saveToken(user.token.token);
            ShardPreUtils.saveUserId(user.token.userId);
            ShardPreUtils.saveUser(user);
            EventBus.getDefault().post(new VipStateEvent());
            EventBus.getDefault().post(new UserChangedEvent());

            //设置推送别名，标签
            TagAliasOperatorHelper.getInstance().setAliasAndTag(user);

            // Result 200 tells NextActivity, which opened this screen with request code 100, to
            // finish as well.
            setResult(200);
            //agentYn与xwMember都为0时进入用户选择页，否则进入MainActivity
            if (user.agentYn == 0 && user.xwMember == 0) {
                // With both agentYn and xwMember at 0 the user choice screen opens next; any other
                // pair of values goes straight to MainActivity with the custom transition.
                UserChoiceActivity.navigation();
                finish();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.default_anim_in, R.anim.default_anim_out);
                finish();
            }

        } else if ("getDemand".equals(requestCode)) {
            // The getDemand result must be a String. It is stored before the hint is set, so the
            // next startRegister applies it.
            demand = (String) result;
            if ("Y".equals(demand)) {//必填
                etInputNum.setHint("输入邀请码（必填）");
            } else {
                etInputNum.setHint("输入邀请码（非必填）");
            }
        }
    }

}
