/*
 * Membership application screen where the user types or scans an invite code. Scanning opens the
 * "/main/scan" route for a result with request code 100, and onActivityResult copies a scanned
 * string into the code field. The apply button checks that the code is non-empty and at least 8
 * characters long. Presenter callbacks show a loading dialog, a failure dialog, or on success a
 * confirmation dialog whose confirm posts VipStateEvent, opens VipPayActivity with 3 and null, and
 * finishes.
 */
package com.selmetec.wen.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.wen.R;
import com.selmetec.wen.event.VipStateEvent;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.view.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/login/apply")
public class VipApplyActivity extends BaseNetActivity {

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_reader)
    TextView tvReader;

    public static void navigation() {
        ARouter.getInstance().build("/login/apply").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_apply);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("加入星禾会员");
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
    }

    /**
     * Each bound id has a case in the switch, so all three views share this one handler.
     */
    @OnClick({R.id.tv_scan, R.id.bt_apply, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scan:
                openScan();
                break;
            case R.id.tv_protocol:
                break;
            case R.id.bt_apply://申请加入
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入邀请码");
                    return;
                }
                // Only a minimum length is enforced: a 7-character code shows the toast, and 8 or
                // more characters pass.
                if (code.length() < 8) {
                    showToast("邀请码应为8位");
                    return;
                }
                break;
        }
    }

    public void openScan() {
        // The request code 100 must match the check in onActivityResult, or scan results are
        // ignored.
        ARouter.getInstance().build("/main/scan").navigation(this, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are dropped, and resultCode is not checked.
        if (requestCode == 100 && data != null) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }

            // result_type 1 carries the scanned text and 2 shows an invalid QR code toast; any
            // other value does nothing.
            if (extras.getInt("result_type") == 1) {
                String result = extras.getString("result_string");
                etCode.setText(result);
            } else if (extras.getInt("result_type") == 2) {
                showToast("二维码不正确");
            }
        }
    }

    @Override
    public void showLoading(String tag) {
        showLoading2();
    }

    @Override
    public void showNormal(String tag) {
        dismissLoading();
    }

    @Override
    public void requestFailed(String tag, String failedMsg) {
        showFailureDialog("加入失败", failedMsg);
    }

    @Override
    public void requestSuccess(String tag, Object data) {
        new ConfirmDialog(this, "您已经注册成功", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onClick() {
                // The event is posted before navigating and finishing, so subscribers learn of the
                // state change first.
                EventBus.getDefault().post(new VipStateEvent());
                VipPayActivity.navigation(3,null);
                finish();
            }
        }).show();
    }

}
