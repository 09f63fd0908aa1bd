/*
 * Shows an empty screen titled for scanning, with only a layout and a title text, reachable only
 * by its route path.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity;

/**
 * 扫一扫页（路由 /main/scan），没有入口
 */
@Route(path = "/main/scan")
public class ScanActivity extends BaseActivity {

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        // Must run here because BaseActivity binds views right after initParams returns.
        setContentView(R.layout.activity_scan);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("扫一扫");
    }
}
