/*
 * Closes itself in onCreate; from API 21 it also removes its task from recents, and on older
 * versions it only finishes.
 */
package com.selmetec.wen.view.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

/**
 * 退出应用时打开的空白页：不显示内容，立即关闭并结束任务
 */
public class CleanLeakActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }
}
