/*
 * Changes the signed-in user's password. The confirm button runs startReset, which checks the old
 * password, the new one and its repeat. It then sends both as EncryptUtils.getMD5 output, together
 * with the stored user id, through PasswordPresenter. The presenter is attached in initView and
 * detached in releaseResources. Its callbacks show the loading dialog or a failure dialog; on
 * success they show a success dialog and save the new token from the returned User.
 */
package com.selmetec.wen.view.activity.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.lib.util.EncryptUtils;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.common.PasswordPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseNetActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>密码修改
 */
@Route(path = "/login/reset")
public class ResetPsdActivity extends BaseNetActivity {

    @BindView(R.id.et_input_old)
    EditText etInputOld;
    @BindView(R.id.et_input_psd)
    EditText etInputPsd;
    @BindView(R.id.et_input_again)
    EditText etInputAgain;

    private PasswordPresenter presenter;

    public static void navigation() {
        ARouter.getInstance().build("/login/reset").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_psd);
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new PasswordPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClicked(View view) {
        startReset();
    }

    /**
     * Each check returns with a toast on failure, so at most one message shows per tap and nothing
     * is sent until all checks pass.
     */
    private void startReset() {
        //旧密码
        String old = etInputOld.getText().toString().trim();

        if (TextUtils.isEmpty(old)) {
            showToast("请输入旧密码");
            return;
        }

        //新密码
        String psd = etInputPsd.getText().toString().trim();

        if (TextUtils.isEmpty(psd)) {
            showToast("请输入密码");
            return;
        }
        // The same 6 to 16 character rule as registration, counted after trimming; the old
        // password is only checked for being non-empty.
        if (psd.length() < 6 || psd.length() > 16) {
            showToast("密码长度6-16位");
            return;
        }

        String s = etInputAgain.getText().toString().trim();
        if (!psd.equals(s)) {
            showToast("两次输入的密码不一样");
            return;
        }


        // The user id is the one saved in ShardPreUtils, for example by RegisterActivity after a
        // successful registration.
        Map<String, String> params = new HashMap<>(3);
        //旧密码
        params.put("oldPassword", EncryptUtils.getMD5(old));
        //新密码
        params.put("password", EncryptUtils.getMD5(psd));
        //userId
        params.put("userId", ShardPreUtils.getUserId());

        presenter.updatePsd(params);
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
        // Every request code gets the same failure title, since updatePsd is the only request this
        // screen sends.
        showFailureDialog("修改失败", msg);
    }

    @Override
    public void requestSuccess(String requestCode, Object result) {
        showSuccessDialog("修改成功");
        // The result must be a User carrying a token; the new token replaces the stored one.
        User user = (User) result;
        ShardPreUtils.saveToken(user.token.token);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
