/*
 * Hosts a menu-and-pager screen for ad settings. A RecyclerView menu built from a string array
 * drives a ViewPager holding seven ad fragments, and page changes feed back into the shared fields
 * lastPosition and mCurrentPosition. On setup it requests ad info through AdSettingPresenter, and
 * the presenter's callbacks switch a StateView over the content frame between loading, content,
 * error and retry states. A successful result is rebroadcast as an InitEvent on EventBus, and the
 * right-hand title button runs every listener added through setSaveClickListener.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.AdSettingPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.ad.AdMenuAdapter;
import com.selmetec.wen.adapter.ad.AdSettingPageAdapter;
import com.selmetec.wen.event.InitEvent;
import com.selmetec.wen.event.RefreshUserEvent;
import com.selmetec.wen.view.base.BaseFragment;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.view.fragment.ad.AdCodeFragment;
import com.selmetec.wen.view.fragment.ad.AdContentFragment;
import com.selmetec.wen.view.fragment.ad.AdFloatFragment;
import com.selmetec.wen.view.fragment.ad.AdPhoneFragment;
import com.selmetec.wen.view.fragment.ad.AdSplashFragment;
import com.selmetec.wen.view.fragment.ad.BaseAdFragment;
import com.selmetec.wen.widget.MyViewPage;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/login/ad_setting")
public class AdSettingActivity extends BaseNetActivity implements ViewPager.OnPageChangeListener{
    public static String TAG = AdSettingActivity.class.getSimpleName();

    /**
     * Bundle key under which the selected page index survives recreation.
     */
    private static final String SAVE_STATE_POSITION = "save_state_position";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_pager)
    MyViewPage viewPager;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Pager pages in menu order: a click on menu index i moves the pager to page i, so this order
     * pairs each menu entry with its fragment.
     */
    private List<BaseFragment> fragments;
    /**
     * Last page shown, updated by menu clicks, swipes and restore, and used to ignore a click on
     * the entry already shown.
     */
    private int lastPosition;
    /**
     * Page index written to the saved state; it stays -1 until initData2 sets it.
     */
    private int mCurrentPosition = -1;
    private AdSettingPresenter presenter;
    private StateView stateView;

    /**
     * Listeners run in the order added when the right-hand title button is tapped.
     */
    private List<View.OnClickListener> listeners = new ArrayList<>(7);

    public static void navigation() {
        Postcard build = ARouter.getInstance()
                .build("/login/ad_setting");
        build.navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_ad_setting);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("我的广告设置");
        // StateView is attached to flContent, so loading, error and retry views replace the
        // content frame.
        stateView = StateView.inject(flContent);

        List<String> menuList = Arrays.asList(getResources().getStringArray(R.array.ad));
        final AdMenuAdapter menuAdapter = new AdMenuAdapter();
        menuAdapter.setList(menuList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(menuAdapter);

        fragments = new ArrayList<>(menuList.size());
        // Each page gets a fixed string argument; AdFloatFragment and AdContentFragment each
        // appear twice with different arguments.
        fragments.add(AdSplashFragment.newInstance("1"));
        fragments.add(AdFloatFragment.newInstance("5"));
        fragments.add(AdFloatFragment.newInstance("6"));
        fragments.add(AdContentFragment.newInstance("2"));
        fragments.add(AdContentFragment.newInstance("3"));
        fragments.add(AdPhoneFragment.newInstance("8"));
        fragments.add(AdCodeFragment.newInstance("9"));


        AdSettingPageAdapter adapter = new AdSettingPageAdapter(fragments, getSupportFragmentManager());
        // Keeping as many offscreen pages as menu entries keeps every page alive, so a page's
        // state survives switching to other entries.
        viewPager.setOffscreenPageLimit(menuList.size());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        lastPosition = 0;

        menuAdapter.setOnItemClickListener(new AdMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, RecyclerView.ViewHolder vh) {
                // lastPosition follows menu clicks and swipes, so clicking the entry of the page
                // shown does nothing.
                if (lastPosition != position) {
                    lastPosition = position;
                    menuAdapter.setItemChecked(position);
                    viewPager.setCurrentItem(position);
                }
            }
        });
        //初始化广告信息
        Map<String, String> infoMap = new HashMap<>(3);
        // The presenter must already exist from initView, and getUser() must return a user, since
        // its fields are read directly; numbers become strings by concatenation, e.g. member 1
        // becomes "1".
        infoMap.put("uid", ShardPreUtils.getUserId());
        User user = ShardPreUtils.getUser();
        infoMap.put("member", user.xwMember + "");
        infoMap.put("orgId", user.orgId + "");
        presenter.getAdInfo(infoMap);

        // A restored position re-marks the menu entry and moves the pager to that page.
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(SAVE_STATE_POSITION);
            menuAdapter.setItemChecked(mCurrentPosition);
            viewPager.setCurrentItem(mCurrentPosition);
            // ViewPager reports a page change through onPageSelected, which sets both fields, but
            // a restored index of 0 causes no change, so the field is also set here.
            lastPosition = mCurrentPosition;
        } else {
            mCurrentPosition = 0;
            // The pager was already moved to page 0 above, so only the menu mark is needed.
            menuAdapter.setItemChecked(0);
        }
        if (tvRight != null) {
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every registered listener gets the same clicked view, in registration order.
                    for (View.OnClickListener listener : listeners) {
                        listener.onClick(v);
                    }
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lets refreshUserInfo receive RefreshUserEvent on the main thread.
        registerEventBus(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // initData2 and releaseResources both use this presenter.
        presenter = new AdSettingPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved value is read back in initData2 to restore the menu mark and page.
        outState.putInt(SAVE_STATE_POSITION, mCurrentPosition);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes and setCurrentItem calls both land here, keeping the saved position and the click
        // guard in step with the visible page.
        mCurrentPosition = position;
        lastPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Acts only when fragment.isUsed() is true: positions 3, 2 and 1 each show their own label,
     * and any other position hides the button, e.g. position 0 hides it. When isUsed() is false,
     * the button keeps its current text and visibility.
     */
    public void changeRightView(BaseAdFragment fragment, int position) {
        MyLog.log(fragment.toString());
        if (fragment.isUsed()) {
            if (tvRight != null) {
                if (position == 3) {
                    tvRight.setText("排序");
                    tvRight.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    tvRight.setText("保存");
                    tvRight.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    tvRight.setText("编辑");
                    tvRight.setVisibility(View.VISIBLE);
                } else {
                    tvRight.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserEvent refreshUserEvent) {
        User user = refreshUserEvent.getUser();
        // A refreshed user whose xwMember is 1 closes this screen.
        if (user.xwMember == 1) {
            finish();
        }
    }

    public void setSaveClickListener(View.OnClickListener listener) {
        // A null listener is ignored, and a listener added twice runs twice.
        if (listener != null)
            listeners.add(listener);
    }

    @Override
    public void showLoading(String block) {
        // The block argument is not used by these state callbacks.
        stateView.showLoading();
    }

    @Override
    public void showNormal(String block) {
        stateView.showContent();
    }

    @Override
    public void requestError(String block, String requestCode) {
        stateView.showError();
    }

    @Override
    public void networkUnavailable(String block) {
        stateView.showRetry();
        // A retry rebuilds the query from the currently stored user, so any change since the first
        // attempt is picked up.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                //初始化广告信息
                Map<String, String> infoMap = new HashMap<>(3);
                infoMap.put("uid", ShardPreUtils.getUserId());
                User user = ShardPreUtils.getUser();
                infoMap.put("member", user.xwMember + "");
                infoMap.put("orgId", user.orgId + "");
                presenter.getAdInfo(infoMap);
            }
        });
    }

    @Override
    public void requestFailed(String block, String msg) {
        // A failure only shows a dialog; the StateView is left as it was.
        showFailureDialog("加载失败", msg);
    }

    @Override
    public void requestSuccess(String block, Object data) {
        // The raw result is relayed unchanged to subscribers on the default bus.
        EventBus.getDefault().post(new InitEvent(data));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }
}
