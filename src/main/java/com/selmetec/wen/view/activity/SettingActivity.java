/*
 * Settings screen opened through the router path "/main/setting". It shows the cache size and the
 * app version, and shows the account rows and the exit button only to a logged-in user. Every row
 * click goes through a single switch on the view id. Cache clearing runs on a worker thread and
 * reports back through MyHandler, which refreshes the size label. The update check goes through
 * AppPresenter, attached in initView and detached in releaseResources; its answer arrives in
 * requestSuccess and, when newer, opens UpdateDialog, whose confirm button starts a download whose
 * id is kept in downloadId.
 */
package com.selmetec.wen.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.model.bean.AppUpdate;
import com.selmetec.presenter.common.AppPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.event.UserChangedEvent;
import com.selmetec.wen.push.TagAliasOperatorHelper;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.util.CacheDataManager;
import com.selmetec.wen.util.DownloadManagerUtils;
import com.selmetec.wen.view.activity.common.LoginActivity;
import com.selmetec.wen.view.activity.common.ResetPsdActivity;
import com.selmetec.wen.view.activity.common.UserInfoActivity;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.view.dialog.UpdateDialog;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/setting")
public class SettingActivity extends BaseNetActivity {

    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.bt_exit)
    Button btExit;
    @BindView(R.id.tv_edit_user)
    TextView tvEditUser;
    @BindView(R.id.tv_reset_psd)
    TextView tvResetPsd;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.view_line2)
    View viewLine2;

    /**
     * Set to this in initData2 and read later by the cache worker thread and by MyHandler.
     */
    private Context context;
    /**
     * Created at the end of initData2; cleanCache posts to it, so it must exist before the clean
     * row can be clicked.
     */
    private MyHandler handler;
    private AppPresenter presenter;
    /**
     * Id returned by DownloadManagerUtils.download; zero means no download has been started from
     * this screen, and any other value makes the next confirm call clearCurrentTask with it
     * instead of downloading again.
     */
    private long downloadId;

    public static void navigation() {
        ARouter.getInstance()
                .build("/main/setting")
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);

        setTitleText("设置");
        context = this;
        // The size lookup can throw; any failure shows "0B" rather than breaking the screen.
        try {
            tvSize.setText(CacheDataManager.getTotalCacheSize(context));
        }catch (Exception e){
            tvSize.setText("0B");
        }
        tvVersion.setText(AppUtils.getAppVersion());
        // The edit-user and reset-password rows, their two divider lines and the exit button are
        // switched together, so a logged-out user sees none of them.
        if (AppUtils.isLogin()) {
            tvEditUser.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.VISIBLE);
            tvResetPsd.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
            btExit.setVisibility(View.VISIBLE);
        } else {
            btExit.setVisibility(View.GONE);
            tvEditUser.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
            tvResetPsd.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
        }

        handler = new MyHandler(this);
    }

    @OnClick({R.id.bt_exit, R.id.tv_edit_user, R.id.tv_reset_psd,
            R.id.ll_clean, R.id.ll_check, R.id.tv_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_exit:
                //1.清除推送别名和标签
                TagAliasOperatorHelper.getInstance().cleanAliasAndTag();
                //2.清除用户数据
                AppUtils.cleanUser();
                //3.通知相关界面更新数据
                EventBus.getDefault().post(new UserChangedEvent());
                //4.直接到登录界面
                LoginActivity.navigation();
                // Finishing after starting the login screen removes this page from the back stack
                // once the user data is gone.
                finish();
                break;
            case R.id.tv_edit_user:
                UserInfoActivity.navigation();
                break;
            case R.id.tv_reset_psd:
                ResetPsdActivity.navigation();
                break;
            case R.id.ll_clean:

                cleanCache();
                break;
            // Only sends the request; the result comes back asynchronously in requestSuccess.
            case R.id.tv_update:
                //最新app
                presenter.updateApp();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // onViewClicked and releaseResources both use presenter, so it must be created and
        // attached here before any click arrives.
        presenter = new AppPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Pairs with attachView in initView.
        presenter.detachView();
    }

    /**
     * Deletion runs on a new thread so the UI thread is not blocked while files are removed.
     */
    private void cleanCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CacheDataManager.clearAllCache(SettingActivity.this);
                try {
                    // Waits two seconds after clearing before reading the size again.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    // Only a size text beginning with "0", such as "0B", triggers a label refresh;
                    // any other result leaves the old size on screen.
                    if (CacheDataManager.getTotalCacheSize(context).startsWith("0")){
                        // The label is updated in MyHandler rather than here, because a TextView
                        // must not be touched from this worker thread.
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void showLoading(String loadingMessage) {

    }

    @Override
    public void showNormal(String message) {

    }

    @Override
    public void requestFailed(String requestType, String message) {

    }

    @Override
    public void requestSuccess(String requestType, Object data) {
        //获取到最新版本信息后
        List<AppUpdate> updates = (List<AppUpdate>) data;
        if (updates.size() > 0) {
            handleUpdate(updates.get(0));
        }
    }

    private void handleUpdate(final AppUpdate update) {
        try {
            // Both version names are turned into integers by removing their dots: "1.2.3" becomes
            // 123 and "1.2.4" becomes 124, so 124 > 123 opens the dialog. Any parse or lookup
            // failure lands in the catch and shows nothing.
            int newVersion = Integer.parseInt(update.getVersionName().replace(".", ""));
            int currentVersion = Integer.parseInt(getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName.replace(".", ""));

            if (newVersion > currentVersion ) {

                StringBuilder sb = new StringBuilder();
                // Each log entry is followed by a newline to form the dialog body text.
                for (String log : update.getLog()) {
                    sb.append(log);
                    sb.append("\n");
                }
                UpdateDialog dialog = new UpdateDialog(this, sb.toString(), new UpdateDialog.OnConfirmListener() {
                    @Override
                    public void onClick() {
                        DownloadManagerUtils utils = new DownloadManagerUtils(SettingActivity.this);
                        // A stored id is passed to clearCurrentTask; otherwise a download is
                        // started and its returned id is stored.
                        if (downloadId != 0) {
                            utils.clearCurrentTask(downloadId);
                        } else {
                            downloadId = utils.download(update.getDownUrl(), "享闻.apk", "下载完成后，点击安装");
                        }
                        showToast("APP后台下载中");
                    }
                });

                // A force value of "1" passes null as the cancel title, leaving only the update
                // button; any other value also offers "暂不更新".
                if ("1".equals(update.getForce())){
                    //强制更新，无取消按钮
                    dialog.setButtonTitle(null, "立即更新");
                }else {
                    dialog.setButtonTitle("暂不更新", "立即更新");
                }

                dialog.show();
            }else {
                // Also reached when the versions are equal.
                showToast("当前版本是最新版本");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and holding only a WeakReference, so a pending message does not keep a finished
     * activity in memory; if the activity has been collected, the message is ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<SettingActivity> activityRef;

        public MyHandler(SettingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SettingActivity activity = activityRef.get();
            if (activity != null) {
                try {
                    // Reads the size again after clearing; a failure shows "0B".
                    activity.tvSize.setText(CacheDataManager.getTotalCacheSize(activity.context));
                }catch (Exception e){
                    activity.tvSize.setText("0B");
                }
            }
        }
    }
}
