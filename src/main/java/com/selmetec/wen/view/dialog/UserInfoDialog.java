/*
 * Shows a modal dialog with one agent's profile. show() inflates the layout, binds its views
 * through ButterKnife and fills the name, phone, email, company and photo from the AgentDue given
 * to the constructor. Clicks on close, copy and dial all go to onViewClicked. It dismisses the
 * dialog, copies the email to the clipboard, or asks for the call permission before opening the
 * dialer. Views are bound only inside show(), so no click can reach the handler before the dialog
 * field is set.
 */
package com.selmetec.wen.view.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.AgentDue;
import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;

import io.reactivex.functions.Consumer;

/**
 * A {@link Dialog} to show user info
 *
 */
public class UserInfoDialog {

    private Dialog dialog;
    private Context context;
    private AgentDue due;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.bt_copy)
    Button btCopy;

    /**
     * Only stores the context and data, and nothing is inflated until show(). The context is later
     * cast to Activity for the permission request, so it must be an Activity for dialing to work.
     */
    public UserInfoDialog(Context context, AgentDue due) {
        this.context = context;
        this.due = due;
    }

    private Dialog createDialog() {
        View view = View.inflate(context, R.layout.dialog_user_info, null);
        // Binding must come before any field access below, because it assigns ivPhoto, tvName and
        // the other @BindView fields from the freshly inflated view.
        ButterKnife.bind(this, view);
        // When the nickname is null or empty, the phone number is shown as the display name
        // instead.
        if (TextUtils.isEmpty(due.getNickname())) {
            tvName.setText(due.getPhone());
        } else {
            tvName.setText(due.getNickname());
        }
        tvPhone.setText("电话：" + due.getPhone());
        // With no email, the label keeps only its prefix and the copy button is hidden, so the
        // copy handler can only be reached when an email exists.
        if (TextUtils.isEmpty(due.getEmail())) {
            tvEmail.setText("邮箱：");
            btCopy.setVisibility(View.GONE);
        } else {
            tvEmail.setText("邮箱：" + due.getEmail());
        }
        if (TextUtils.isEmpty(due.getCompany())) {
            tvCompany.setText("公司：");
        } else {
            tvCompany.setText("公司：" + due.getCompany());
        }
        // The photo is loaded only when a cover URL is present; otherwise the layout's default
        // image stays.
        if (!TextUtils.isEmpty(due.getCover())) {
            GlideUtils.loadRound(context, due.getCover(), ivPhoto);
        }
        Dialog dlg = new Dialog(context, R.style.Custom_Dialog_Theme);
        // Touching outside the dialog does not close it, so the close icon is the on-screen way
        // out.
        dlg.setCanceledOnTouchOutside(false);
        dlg.addContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return dlg;
    }

    public void show() {
        // Each call builds and binds a fresh dialog and replaces the stored reference, so after
        // two calls the close handler dismisses only the latest dialog.
        dialog = createDialog();
        dialog.show();
    }

    @OnClick({R.id.iv_close, R.id.bt_copy, R.id.bt_dial})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dialog.dismiss();
                break;
            case R.id.bt_copy:
                // Copies the same email value that tvEmail shows after its prefix.
                ClipData cipData = ClipData.newPlainText("phone", due.getEmail());
                ClipboardManager clipboardManager =
                        (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // getSystemService may return null; in that case nothing is copied and no toast is
                // shown.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(cipData);
                    Toast.makeText(context, "已复制邮箱地址", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_dial:
                callPhone(due.getPhone());
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void callPhone(final String phone) {
        // RxPermissions needs an Activity, so a non-Activity context throws ClassCastException
        // here.
        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call. A denied permission shows a toast instead.
                        if (aBoolean) {
                            MyLog.log("有读权限");
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            context.startActivity(intent);
                        } else {
                            // 未获得授权
                            Toast.makeText(context, "授权失败，无法拨打电话", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
