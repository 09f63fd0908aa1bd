/*
 * Shows a two-page onboarding pager. When a FinishEvent tagged with this class's simple name
 * arrives on the event bus, it opens LoginActivity and closes itself. The bus subscription starts
 * in onStart and ends in onDestroy, and pressing back clears the app's activity stack instead of
 * stepping back.
 */
package com.selmetec.wen.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.lib.statusbar.Eyes;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.GuidePageAdapter;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.util.ActivityManager;
import com.selmetec.wen.view.activity.common.LoginActivity;
import com.selmetec.wen.view.base.BaseActivity;
import com.selmetec.wen.view.fragment.GuideFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/guide")
public class GuideActivity extends BaseActivity  {

    public static String TAG = GuideActivity.class.getSimpleName();

    @BindView(R.id.view_pager)
    ViewPager viewPager;


    public static void navigation() {
        ARouter.getInstance().build("/main/guide").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void setStatusBar() {
        Eyes.translucentStatusBar(this, true);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);

        List<GuideFragment> fragmentList = new ArrayList<>(2);
        // Each fragment receives its page number, 1 or 2.
        fragmentList.add(GuideFragment.newInstance(1));
        fragmentList.add(GuideFragment.newInstance(2));

        GuidePageAdapter adapter = new GuidePageAdapter(fragmentList, getSupportFragmentManager());
        // With only two pages, an off-screen limit of 2 keeps both fragments alive, so swiping
        // back does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(FinishEvent event) {
        // The tag is compared against TAG, the simple class name, so finish events meant for other
        // screens are ignored.
        if (event.getTag().equals(TAG)) {
            startMain();
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    public void startMain() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // The custom animation pair replaces the default transition for this move to the login
        // screen.
        overridePendingTransition(R.anim.default_anim_in, R.anim.default_anim_out);
        finish();
    }

    @Override
    public void onBackPressed() {
         // Back does more than close this page: ActivityManager.popAll runs first, then this
         // activity finishes.
         ActivityManager.getInstance().popAll();
         finish();
    }
}
