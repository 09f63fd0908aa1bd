/*
 * Base for the app's activities, fixing the order in which each screen sets its layout, binds
 * views, colours the status bar and loads data. It also tracks each activity in ActivityManager
 * from create to destroy. The title bar is optional: the title and back views may be absent, and
 * the helpers that use them check for null. Toast, window-alpha and EventBus helpers are shared by
 * subclasses.
 */
package com.selmetec.wen.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.selmetec.lib.statusbar.Eyes;
import com.selmetec.wen.R;
import com.selmetec.wen.util.ActivityManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础 Activity
 * onCreate 中依次调用 initParams（设置布局）、绑定 View、setStatusBar、initView、initData2，
 * onDestroy 中调用 releaseResources。标题栏可有可无。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null when the layout has no title bar, so setTitleText checks it before use.
     */
    @Nullable
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    /**
     * 标题栏右侧文字，布局中没有时为 null
     */
    @Nullable
    @BindView(R.id.tv_title_right)
    protected TextView tvRight;
    /**
     * 标题栏返回键的点击事件，为 null 时关闭页面
     */
    protected View.OnClickListener backClickListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered before any subclass code runs, and removed again in
        // onDestroy.
        ActivityManager.getInstance().pushActivity(this);
        initParams(savedInstanceState);
        // Binding looks up views in the window's decor view, so it only finds them if initParams
        // has already called setContentView; the Unbinder it returns is not kept.
        ButterKnife.bind(this);
        setStatusBar();
        initView();
        // Runs last, so subclasses can use bound views, the title and the status bar colour here.
        initData2(savedInstanceState);
    }

    /**
     * 在这里调用 setContentView
     */
    protected abstract void initParams(@Nullable Bundle savedInstanceState);

    protected void initView() {
    }

    protected void initData2(@Nullable Bundle savedInstanceState) {
    }

    protected void releaseResources() {
    }

    public void setStatusBar() {
        Eyes.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
    }

    @Optional
    @OnClick(R.id.iv_title_back)
    void onTitleBackClick(View view) {
        if (backClickListener != null) {
            backClickListener.onClick(view);
        } else {
            finish();
        }
    }

    protected void setTitleText(String title) {
        if (tvTitleText != null) {
            tvTitleText.setText(title);
        }
    }

    protected void setTitleText(@StringRes int title) {
        setTitleText(getString(title));
    }

    /**
     * The application context is used so the toast does not keep a reference to this activity.
     */
    public void showToast(CharSequence msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(@StringRes int msg) {
        showToast(getText(msg));
    }

    /**
     * 设置窗口透明度，弹出 PopupWindow 时使背景变暗
     */
    public void setBackgroundAlpha(float alpha) {
        // alpha is the window's opacity from 0 to 1; for example 0.6 dims the screen, and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    public void registerEventBus(Object subscriber) {
        // Checked first because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Override
    protected void onDestroy() {
        // Subclass cleanup runs first, while the activity is still listed in ActivityManager.
        releaseResources();
        // 不在这里解除绑定：子类在 super.onDestroy() 之后仍会用到绑定的 View（如 PlayerActivity 释放播放器）
        ActivityManager.getInstance().popActivity(this);
        super.onDestroy();
    }
}
