/*
 * Hosts the app's five-tab home screen and acts as a central receiver for app-wide EventBus
 * events. initData2 builds the fragment pager and bottom navigation, hands third-party SDK setup
 * to a scheduled task, and asks for phone and storage permissions. A storage grant starts the
 * update check and the splash-ad fetch through the presenter, whose results come back through
 * requestSuccess. Push and payment events rewrite the User kept in shared preferences and may
 * bring this activity back with CLEAR_TOP. handleToken sets the event field, and onNewIntent then
 * completes the logout.
 */
package com.selmetec.wen.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.RequiresPermission;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import butterknife.BindView;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.selmetec.lib.navigation.PageNavigationView;
import com.selmetec.lib.navigation.item.BaseTabItem;
import com.selmetec.lib.statusbar.Eyes;
import com.selmetec.lib.task.TaskScheduler;
import com.selmetec.lib.util.MyLog;
import com.selmetec.lib.util.Utils;
import com.selmetec.model.bean.AdImg;
import com.selmetec.model.bean.AppUpdate;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.InvalidTokenEvent;
import com.selmetec.presenter.common.AppPresenter;
import com.selmetec.videolib.player.ExoMediaPlayer;
import com.selmetec.videolib.player.IjkPlayer;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.MainTabAdapter;
import com.selmetec.wen.entity.PushUser;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.event.PayEvent;
import com.selmetec.wen.event.PushEvent;
import com.selmetec.wen.event.RefreshUserEvent;
import com.selmetec.wen.event.StatusBarEvent;
import com.selmetec.wen.event.UpdateEvent;
import com.selmetec.wen.event.UserChangedEvent;
import com.selmetec.wen.push.TagAliasOperatorHelper;
import com.selmetec.wen.util.AppConstant;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.util.DownloadManagerUtils;
import com.selmetec.wen.util.LocationUtils;
import com.selmetec.wen.util.NotificationsUtils;
import com.selmetec.wen.util.ScreenUtils;
import com.selmetec.wen.view.activity.agent.AgentApplyActivity;
import com.selmetec.wen.view.activity.common.LoginActivity;
import com.selmetec.wen.view.base.BaseApplication;
import com.selmetec.wen.view.base.BaseFragment;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.view.dialog.MessageTipDialog;
import com.selmetec.wen.view.dialog.UpdateDialog;
import com.selmetec.wen.view.fragment.ArticleFragment;
import com.selmetec.wen.view.fragment.CourseFragment;
import com.selmetec.wen.view.fragment.MallFragment;
import com.selmetec.wen.view.fragment.MineFragment;
import com.selmetec.wen.view.fragment.VipFragment;
import com.selmetec.wen.widget.BlankView;
import com.selmetec.wen.widget.NoScrollViewPager;
import com.selmetec.wen.widget.SpecialTab;
import com.selmetec.wen.widget.SpecialTabRound;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/main")
public class MainActivity extends BaseNetActivity {

    /**
     * Compared against StatusBarEvent tags in changeStatusBar, so only events addressed to this
     * screen change its status bar.
     */
    public static String TAG = MainActivity.class.getSimpleName();
    private static final int FRAGMENT_COUNT = 5;
    private AppPresenter presenter;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.bottomNavigation)
    PageNavigationView commonTabLayout;
    private List<BaseFragment> fragments;
    /**
     * Static, so the back-press timestamp outlives a recreated instance; onBackPressed compares
     * the current time against it.
     */
    private static long mPreTime;
    /**
     * Set by handleToken and cleared in onNewIntent; while it is non-null, the next new intent
     * logs the user out.
     */
    private InvalidTokenEvent event;
    /**
     * Id returned by DownloadManagerUtils.download, with 0 meaning this instance has not started a
     * download; the update dialog's confirm button uses it to choose between starting and clearing
     * a task.
     */
    private long downloadId = 0;

    public static void navigation(){
        ARouter.getInstance().build("/main/main").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle bundle) {
        setContentView(R.layout.activity_main);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData2(@Nullable Bundle bundle) {
        // Fragment order must match the tab order in initBottomNavigation, because the navigation
        // links tabs to pager pages by position.
        fragments = new ArrayList<>(FRAGMENT_COUNT);
        fragments.add(new ArticleFragment());
        fragments.add(new CourseFragment());
        fragments.add(new VipFragment());
        fragments.add(new MallFragment());
        fragments.add(new MineFragment());
        MainTabAdapter pagerAdapter = new MainTabAdapter(fragments,getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so all five fragments stay alive and switching tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        initBottomNavigation();
        delayedInit();
        initNotificationBuilder();
        checkNotification();
        // requestEach emits one result per permission, and only a granted READ_PHONE_STATE leads
        // to setIMEI. The network-state result is ignored.
        RxPermissions permissions = new RxPermissions(this);
        permissions.requestEach(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE).subscribe(
                new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted && permission.name.equals(Manifest.permission.READ_PHONE_STATE)) {

                            setIMEI();
                        }
                    }
                }
        );
        // request emits a single Boolean that is true only if both storage permissions are
        // granted. A refusal finishes this activity instead of starting the update check and the
        // ad download, which writes a file.
        permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if(aBoolean){
                    //检查下载
                    installProcess();
                    //启动页广告
                    presenter.loadAdImg();
                }else {
                    //关闭程序
                    finish();
                }
            }
        });

    }

    private void initBottomNavigation() {
        BlankView mBlankView1 = new BlankView(this); //设置偏移
        BlankView mBlankView2 = new BlankView(this); //设置偏移

        // The middle tab uses the round variant with the selected icon for both states. The blank
        // views are added on both sides of the items.
        commonTabLayout.custom()
                .addItem(newItem(R.mipmap.tab_article_unselect, R.mipmap.tab_article_select, "文库"))
                .addItem(newItem(R.mipmap.tab_course_unselect, R.mipmap.tab_course_select, "微课"))
                .addItem(newRoundItem(R.mipmap.tab_vip_select,R.mipmap.tab_vip_select,"推客"))
                .addItem(newItem(R.mipmap.tab_mall_unselect, R.mipmap.tab_mall_select, "商城"))
                .addItem(newItem(R.mipmap.tab_mine_unselect, R.mipmap.tab_mine_select, "我的"))
                .addLeftView(mBlankView1)
                .addRightView(mBlankView2)
                .build()//完成
                .setupWithViewPager(viewPager);
    }

    /**
     * Builds a regular tab with ARGB text colours for its unchecked and checked states;
     * newRoundItem differs only in the tab class.
     */
    private BaseTabItem newItem(int normalResId, int selectedResId, String title) {
        SpecialTab mainTabItem = new SpecialTab(this);
        mainTabItem.initialize(normalResId, selectedResId, title);
        mainTabItem.setTextDefaultColor(0xFF9B9B9B);
        mainTabItem.setTextCheckedColor(0xFF44BB56);
        return mainTabItem;
    }

    private BaseTabItem newRoundItem(int normalResId, int selectedResId, String title) {
        SpecialTabRound mainTabItem = new SpecialTabRound(this);
        mainTabItem.initialize(normalResId, selectedResId, title);
        mainTabItem.setTextDefaultColor(0xFF9B9B9B);
        mainTabItem.setTextCheckedColor(0xFF44BB56);
        return mainTabItem;
    }

    /**
     * Acts only when handleToken has stored an event. It clears the push alias and tags and the
     * saved user, opens login with isPrompt set, and tells listeners the user changed. Resetting
     * event makes the logout run once per invalid-token event.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (event != null){
            TagAliasOperatorHelper.getInstance().cleanAliasAndTag();
            AppUtils.cleanUser();
            ARouter.getInstance().build("/main/login").withBoolean("isPrompt",true).navigation();
            EventBus.getDefault().post(new UserChangedEvent());
            event = null;
        }
    }

    /**
     * Stores the event for onNewIntent and restarts this activity with CLEAR_TOP, removing any
     * activities above it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleToken(InvalidTokenEvent event){
        this.event = event;
        Intent intent = new Intent(this,MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * A PushUser payload always overwrites xwMember and overwrites orgId only when it is non-null.
     * The user is saved and RefreshUserEvent is broadcast before the type is checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePushUser(PushEvent event){
        MyLog.log(event.toString());
        if (event.getObject() instanceof PushUser) {
            PushUser pushUser = (PushUser) event.getObject();
            User user  = ShardPreUtils.getUser();
            user.xwMember = pushUser.getMember();
            if (pushUser.getOrgId() != null) {
                user.orgId = pushUser.getOrgId();
            }
            ShardPreUtils.saveUser(user);
            EventBus.getDefault().post(new RefreshUserEvent(user));
            // Type -1 brings this screen to the front. If the saved user is not an agent (agentYn
            // 0), it then closes this screen and opens login. Types 3 and 6 only refresh
            // listeners, and type 3 also closes the payment screen.
            if (event.getType() == -1) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                if (user.agentYn == 0) {
                    finish();
                    LoginActivity.navigation();
                }
            } else if (event.getType() == 3) {
                //通知刷新个人数据

                EventBus.getDefault().post(new UserChangedEvent());
                //关闭支付界面
                EventBus.getDefault().post(new FinishEvent("tag_close_pay"));
            } else if (event.getType() == 6) {
                //通知刷新个人数据
                EventBus.getDefault().post(new UserChangedEvent());
            }
        } else {
            // Payloads without a PushUser: type 0 asks for an update with "0", and type 5 marks
            // the saved user as an agent (agentYn 1) before closing the payment screen.
            if (event.getType() == 0) {
                EventBus.getDefault().post(new UpdateEvent("0"));
            } else if (event.getType() == 5) {
                //激活成功
                User user = ShardPreUtils.getUser();
                user.agentYn = 1;
                ShardPreUtils.saveUser(user);
                EventBus.getDefault().post(new FinishEvent("tag_close_pay"));
            }
        }
        // Every push message is shown as a toast, but only when BaseApplication.mCount is
        // non-zero.
        if (BaseApplication.mCount != 0){
            showToast(event.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(PayEvent event) {
        // Handles only type 5, and skipped while AgentApplyActivity.isActivated is true. Unlike
        // handlePushUser, it copies xwMember only when the member value is non-null, and agentYn
        // is always taken from the event.
        if (event.getType() == 5 && !AgentApplyActivity.isActivated) {
            User user = ShardPreUtils.getUser();
            PushUser pushUser = event.getUser();
            //代理用户
            user.agentYn = pushUser.getAgent();
            if (pushUser.getMember() != null) {
                //会员用户
                user.xwMember = pushUser.getMember();
            }
            if (pushUser.getOrgId() != null) {
                user.orgId = pushUser.getOrgId();
            }
            ShardPreUtils.saveUser(user);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserInfo(UserChangedEvent changedEvent) {
        // Only events flagged as updates act here. The screen closes when nobody is logged in, or
        // when the logged-in user has neither membership (xwMember 0) nor agent status (agentYn
        // 0).
        if (changedEvent.isUpdate()){
            if (AppUtils.isLogin()){
                User user = ShardPreUtils.getUser();
                if (user.xwMember == 0 && user.agentYn == 0){
                    finish();
                }
            }else {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeStatusBar(StatusBarEvent event) {
        // Types 1 and 2 both apply the primary colour. Any other type makes the status bar
        // translucent.
        if (event.getTag().equals(TAG)) {
            if (event.getType() == 1) {
                Eyes.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
            } else if (event.getType() == 2) {
                Eyes.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                Eyes.translucentStatusBar(this, true);
            }
        }
    }


    @Override
    protected void initView() {
        super.initView();
        // The presenter is created and attached here, used by initData2's storage callback, and
        // detached in releaseResources.
        presenter = new AppPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    @Override
    public void showLoading(String tag) {

    }

    @Override
    public void showNormal(String tag) {

    }

    @Override
    public void requestFailed(String tag, String msg) {

    }

    @Override
    public void requestSuccess(String tag, Object data) {
        // Only the first AppUpdate is considered, and an empty list shows nothing.
        if ("updateApp".equals(tag)) {
            List<AppUpdate> updates = (List<AppUpdate>) data;
            if (updates.size() > 0)
                handleUpdate(updates.get(0));
        } else if ("loadAdImg".equals(tag)) {
            // The control value is saved on every response, but the image is fetched only when
            // needed. For example, if the stored base URL equals the new one and the file exists,
            // nothing is downloaded. If the stored URL is empty or differs, or the file is
            // missing, loadAdImg runs.
            AdImg adImg = (AdImg) data;
            String mUrl = ShardPreUtils.getAdBaseUrl();
            ShardPreUtils.saveAdControl(adImg.getControl());
            if (!TextUtils.isEmpty(mUrl) && mUrl.equals(adImg.getBaseUrl())){
                File file = new File(AppConstant.AD_IMG_PATH);
                if (!file.exists()){
                    loadAdImg(adImg);
                }
            }else {
                loadAdImg(adImg);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerEventBus(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
        fragments.clear();
        // viewPager is nulled after its views are removed, so any later use must check for null.
        if (viewPager != null){
            viewPager.removeAllViews();
            viewPager = null;
        }
    }

    @RequiresPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
    public void setIMEI() {
        String IMEI = "";
        TelephonyManager tm = (TelephonyManager) Utils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            IMEI = tm.getDeviceId();
        }
        ShardPreUtils.saveIMEI(IMEI);
    }

    @Override
    public void onBackPressed() {
        // A first press, or a press more than 2000 ms after the previous one, only shows a toast.
        // For example, presses at 10000 and 11500 differ by 1500, so the second press opens
        // CleanLeakActivity and closes this screen.
        if (System.currentTimeMillis() - mPreTime > 2000){
            mPreTime = System.currentTimeMillis();
            showToast(R.string.press_again_exit);
        }else {
            startActivity(new Intent(this, CleanLeakActivity.class));
            finish();
        }
    }

    private void handleUpdate(final AppUpdate update) {
        try {
            // Dots are stripped and the rest is read as one integer, so "2.1.3" becomes 213 and is
            // compared with the installed version read the same way. A parse failure or package
            // lookup failure lands in the catch, and no dialog is shown.
            int version = Integer.parseInt(update.getVersionName().replace(".", ""));
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int currentVersion = Integer.parseInt(packageInfo.versionName.replace(".", ""));
            if (version > currentVersion) {
                StringBuilder builder = new StringBuilder();
                for (String s : update.getLog()) {
                    builder.append(s);
                    builder.append("\n");
                }
                // The first confirm starts the download and keeps its id. A later confirm while
                // the id is non-zero clears that task instead, and the id is left unchanged.
                UpdateDialog updateDialog = new UpdateDialog(this, builder.toString(), new UpdateDialog.OnConfirmListener() {
                    @Override
                    public void onClick() {
                        DownloadManagerUtils utils = new DownloadManagerUtils(MainActivity.this);
                        if (downloadId != 0){
                            utils.clearCurrentTask(downloadId);
                        }else {
                            downloadId = utils.download(update.getDownUrl(), "享闻.apk", "下载完成后，点击安装");
                        }
                        showToast("APP后台下载中");
                    }
                });
                // A force value of "1" passes null as the negative title, leaving only the update
                // button.
                if ("1".equals(update.getForce())){
                    updateDialog.setButtonTitle(null,"立即更新");
                }else {
                    updateDialog.setButtonTitle("暂不更新","立即更新");
                }
                updateDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void installProcess() {
        // On API 26 and above, the update check waits until the app may install packages.
        // Otherwise a dialog sends the user to settings, and onActivityResult calls this method
        // again, so the prompt repeats until the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (haveInstallPermission) {
                presenter.updateApp();
            } else {
                //弹框提示用户手动打开
                MessageTipDialog dialog = new MessageTipDialog(this, "安装应用需要打开未知来源权限", "请去设置中开启权限", new MessageTipDialog.OnConfirmListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onClick() {
                        //此方法需要API>=26才能使用
                        startInstallPermissionSettingActivity();
                    }
                });
                dialog.setButtonTitle(null, "去设置");
                dialog.show();
            }
        } else {
            presenter.updateApp();
        }
    }

    @RequiresApi(api = 26)
    private void startInstallPermissionSettingActivity() {
        // Opens this package's unknown-sources settings screen. Request code 10086 is what
        // onActivityResult matches to retry installProcess.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10086);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086) {
            installProcess();
        }
    }

    private void loadAdImg(final AdImg adImg) {
        // The image variant depends on screen width. A width of 1080 picks 1080_1920.jpg, and 1440
        // picks 1440_2560.jpg. Widths outside both open ranges, such as 720, 1200 or 2560, fall
        // back to 720_1280.jpg.
        int w = ScreenUtils.getScreenWidth(this);
        final String url;
        if(w>1000&&w<1200){
            url = adImg.getBaseUrl()+"1080_1920.jpg";
        } else if (w>1400&&w<2560){
            url = adImg.getBaseUrl()+"1440_2560.jpg";
        }else {
            url = adImg.getBaseUrl()+"720_1280.jpg";
        }
        // Glide's submit().get() blocks, so the download runs on a new thread. Both URLs are saved
        // only after the file is written, so a failed fetch keeps the old base URL and a later
        // requestSuccess tries again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = Glide.with(MainActivity.this).asBitmap().load(url).submit().get();
                    saveAdImg(bitmap);
                    ShardPreUtils.saveAdBaseUrl(adImg.getBaseUrl());
                    ShardPreUtils.saveAdToUrl(adImg.getToUrl());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Replaces any existing ad file with a quality-100 JPEG. Exceptions propagate to loadAdImg's
     * catch.
     */
    private void saveAdImg(Bitmap bitmap) throws Exception{
        File file = new File(AppConstant.AD_IMG_PATH);
        if (file.exists()){
            file.delete();
        }
        FileOutputStream fos = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
        fos.close();
    }

    /**
     * Sets the push library's default notification style: launcher icon, auto-cancel on tap,
     * lights, and default sound, vibration and lights.
     */
    private void initNotificationBuilder() {
        //自定义通知栏
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.mipmap.ic_launcher;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    /**
     * Offers to open this app's details page in settings when notifications are disabled. The page
     * opens in a new task, and either button dismisses the dialog.
     */
    private void checkNotification(){
        //是否开启通知权限
        boolean isOpen = NotificationsUtils.isNotificationEnabled(this);
        if (!isOpen) {
            new AlertDialog.Builder(this).setMessage("检测到您没有打开通知权限，是否去打开")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Web-view core, analytics and sharing, player, crash reporting and location setup are grouped
     * into one task. That task is passed to TaskScheduler.runOnUIThread with 500 instead of
     * running inline in initData2.
     */
    private void delayedInit() {
        TaskScheduler.runOnUIThread(this,new Runnable() {
            @Override
            public void run() {
                initX5();
                initUM();
                initPlayer();

                // Channel and app version are set on the strategy before crash reporting is
                // initialised with it.
                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
                // 设置 App 渠道号
                strategy.setAppChannel("prod_channel");
                strategy.setAppVersion(AppUtils.getAppVersion());
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID",false,strategy);

                //定位服务
                LocationUtils.initLocation(MainActivity.this);
            }
        },500);
    }

    private void initX5() {
        // Both callbacks are empty, so the outcome of the environment setup is not acted on.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
            }
        });
    }

    private void initUM() {
        // Initialises the analytics and sharing SDK for phone devices, then registers the app keys
        // for each share platform.
        UMShareAPI.get(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    private void initPlayer() {
        /**
         * 配置使用播放器的解码方案
         */
        PlayerConfig.addDecoderPlan(new DecoderPlan(1, IjkPlayer.class.getName(), "IjkPlayer"));
        PlayerConfig.addDecoderPlan(new DecoderPlan(2, ExoMediaPlayer.class.getName(), "ExoPlayer"));
        PlayerConfig.setDefaultPlanId(1);
        PlayerConfig.setUseDefaultNetworkEventProducer(true);
        PlayerLibrary.init(getApplication());
    }

}
