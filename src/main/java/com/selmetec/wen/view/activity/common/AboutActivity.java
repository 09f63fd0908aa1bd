/*
 * Shows the About screen with the app version and a row that opens the website in X5WebActivity,
 * using a URL and title read from string resources.
 */
package com.selmetec.wen.view.activity.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.wen.R;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.view.X5WebActivity;
import com.selmetec.wen.view.base.BaseActivity;

/**
 * 关于我们：当前版本，点击官网一栏打开网页
 */
@Route(path = "/main/about")
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;

    public static void navigation() {
        ARouter.getInstance().build("/main/about").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText(R.string.about_title);
        // The version string is built by formatting the about_version resource with the value
        // returned by AppUtils.getAppVersion().
        tvVersion.setText(getString(R.string.about_version, AppUtils.getAppVersion()));
        llWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resources are read at click time, and null is passed as the third argument of
                // X5WebActivity.navigation.
                X5WebActivity.navigation(getString(R.string.about_web_url),
                        getString(R.string.about_web_title), null);
            }
        });
    }
}
