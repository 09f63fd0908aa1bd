/*
 * Shows the activity_test layout and sets the title text; it keeps no state and does nothing else.
 */
package com.selmetec.wen.view;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity;

/**
 * 测试页（路由 /main/test），没有入口
 */
@Route(path = "/main/test")
public class TestActivity extends BaseActivity {

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_test);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("测试");
    }
}
