/*
 * Shows the user's messages on two swipeable tabs, each page being a MessageFragment inside a
 * ViewPager that is linked to a SlidingTabLayout. initView creates and attaches the
 * MessagePresenter, and initData2 then builds the pages and requests the message list for the
 * stored user id. The presenter reports back through the view callbacks. The loading, error and
 * retry callbacks switch the full-page StateView. requestSuccess splits the returned list by
 * message type and hands one part to each page.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.selmetec.model.bean.Message;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.MessagePresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.view.fragment.MessageFragment;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */

@Route(path = "/login/message")
public class MessageActivity extends BaseNetActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private MessagePresenter presenter;

    /**
     * Tab titles, indexed by page position in getPageTitle, so their order and count must match
     * the fragments list.
     */
    private String[] mTitles = {"系统消息", "订单消息"};
    private StateView stateView;
    /**
     * Index 0 is the system-message page and index 1 the order-message page; requestSuccess
     * depends on this order.
     */
    private List<MessageFragment> fragments;

    public static void navigation(){
        ARouter.getInstance().build("/login/message").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initView() {
        super.initView();

        // Attached here so that request results reach this activity's callbacks; releaseResources
        // detaches it again.
        presenter = new MessagePresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);

        setTitleText("我的消息");

        fragments = new ArrayList<>(2);
        fragments.add(MessageFragment.newInstance(1));
        fragments.add(MessageFragment.newInstance(2));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        vpContent.setAdapter(adapter);
        // A limit equal to the page count keeps both fragments alive when they are off screen, so
        // the hidden tab's fragment still exists to receive updateUI.
        vpContent.setOffscreenPageLimit(fragments.size());

        tabLayout.setViewPager(vpContent, mTitles);
        tabLayout.setCurrentTab(0);
        // The state callbacks below use stateView, so it is injected before the request on the
        // next line is issued.
        stateView = StateView.inject(this);

        // Results arrive asynchronously through showLoading, requestSuccess or one of the failure
        // callbacks.
        presenter.getMessageList(ShardPreUtils.getUserId());
    }

    @Override
    public void showLoading(String tag) {
        stateView.showLoading();
    }

    @Override
    public void showNormal(String tag) {
        stateView.showContent();
    }

    @Override
    public void requestFailed(String tag, String msg) {
        stateView.showError();
    }

    @Override
    public void requestError(String tag, String msg) {
        stateView.showError();
    }

    @Override
    public void networkUnavailable(String tag) {
        // Only a missing network offers a retry, and the retry issues the same request with the
        // same stored user id again.
        stateView.showRetry();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.getMessageList(ShardPreUtils.getUserId());
            }
        });
    }

    @Override
    public void requestSuccess(String tag, Object data) {
        // The data is cast without a check, so the presenter must deliver a List of Message here.
        List<Message> list = (List<Message>) data;
        List<Message> sysList = new ArrayList<>();
        List<Message> orderList = new ArrayList<>();
        // Type 1 goes to the order list and every other type goes to the system list; for types
        // [1, 0, 1, 3], two messages go to the order tab and two to the system tab.
        for (Message message : list) {
            if (message.getType() == 1){
                orderList.add(message);
            }else {
                sysList.add(message);
            }
        }
        // Both pages are updated on each success, and a page with no matching messages still
        // receives an empty list.
        fragments.get(0).updateUI(sysList);
        fragments.get(1).updateUI(orderList);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Detached after the base cleanup so that late results no longer reach a finished
        // activity.
        presenter.detachView();
    }

    /**
     * Reads the outer fragments list and mTitles directly, so it must only be created after
     * initData2 fills the list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter{
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
