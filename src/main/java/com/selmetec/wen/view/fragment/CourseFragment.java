/*
 * Shows a course screen with an auto-playing three-image banner above a tabbed pager of channels.
 * initData requests the channel list from the presenter that initView creates and attaches. It
 * therefore relies on the base class calling initView first. Results come back through the
 * NewsContract.View callbacks. requestSuccess builds one CourseListFragment per returned Channel
 * and hands channels and pages to the adapter, then ties the tab strip to the pager. Visibility
 * changes start or pause the banner and post a status bar event, and releaseResources detaches the
 * presenter.
 */
package com.selmetec.wen.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.selmetec.lib.banner.MZBannerView;
import com.selmetec.lib.banner.holder.MZHolderCreator;
import com.selmetec.lib.banner.holder.MZViewHolder;
import com.selmetec.model.bean.Channel;
import com.selmetec.presenter.news.NewsContract;
import com.selmetec.presenter.news.NewsListPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.ChannelPagerAdapter;
import com.selmetec.wen.event.StatusBarEvent;
import com.selmetec.wen.view.activity.MainActivity;
import com.selmetec.wen.view.base.BaseNetFragment;
import com.selmetec.wen.widget.CustomViewPager;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseFragment extends BaseNetFragment implements NewsContract.View {

    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.tab_channel)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_content)
    CustomViewPager vpContent;

    private ChannelPagerAdapter pagerAdapter;
    private NewsListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("课程中心");

        // The same fixed channel code is sent again by the retry handler in networkUnavailable, so
        // the two calls must be kept in step.
        presenter.getNewsChannel("61");
        // The adapter is created here but filled and attached to the pager only in requestSuccess,
        // so the pager has no adapter until the channel list arrives.
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        initBanner();
    }

    private void initBanner() {
        // Banner pages are drawable resource ids, and BannerViewHolder sets each id directly on
        // its ImageView.
        List<Integer> list = new ArrayList<>(3);
        list.add(R.drawable.ic_course_top1);
        list.add(R.drawable.ic_course_top2);
        list.add(R.drawable.ic_course_top3);
        banner.setPages(list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new NewsListPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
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
        // A request failure shows the error state without registering a retry listener, unlike
        // networkUnavailable.
        stateView.showError();
    }

    @Override
    public void networkUnavailable(String tag) {
        stateView.showRetry();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.getNewsChannel("61");
            }
        });
    }

    @Override
    public void requestSuccess(String tag, Object data) {
        // This is an unchecked cast: the channel request must deliver a List<Channel>, and any
        // other type throws ClassCastException here.
        List<Channel> list = (List<Channel>) data;
        int size = list.size();
        List<Fragment> fragments = new ArrayList<>(size);
        Fragment fragment;
        // Pages are created in the same order as the channels, so tab i and page i refer to the
        // same channel. For example, three channels give three pages carrying the channelCode of
        // channel 0, 1 and 2.
        for (Channel channel : list) {
            fragment = new CourseListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("channelCode", channel.channelCode);
            fragment.setArguments(bundle);

            fragments.add(fragment);
        }

        pagerAdapter.setChannels(list);
        pagerAdapter.setFragments(fragments);

        vpContent.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so every channel page stays alive while
        // switching tabs. With 5 channels the limit is 5.
        vpContent.setOffscreenPageLimit(size);
        tabLayout.setViewPager(vpContent);
        // The tab strip is bound to the pager before the first tab is selected.
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The status bar event is tagged for MainActivity with value 1, while MallFragment
            // posts 3 for its own tab.
            EventBus.getDefault().post(new StatusBarEvent(MainActivity.TAG, 1));
            // The null check is needed because setUserVisibleHint can be called before the view
            // fields are bound.
            if (banner != null) {
                banner.start();
            }
        } else {
            if (banner != null) {
                banner.pause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        banner.pause();
    }

    /**
     * Each holder renders one banner page. createView inflates the page and keeps its ImageView,
     * and onBind later sets that page's drawable id, so onBind depends on createView having run on
     * the same instance.
     */
    public static class BannerViewHolder implements MZViewHolder<Integer> {

        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_course_banner, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            mImageView.setImageResource(data);
        }
    }

}
