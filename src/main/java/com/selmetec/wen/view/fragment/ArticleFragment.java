/*
 * Hosts the news channel tabs: a ViewPager of NewsFragment pages under a sliding tab strip, with a
 * fixed first channel followed by the user's selected channels. Channel lists are cached as JSON
 * in shared preferences. When no full list is cached, the presenter fetches it and requestSuccess
 * builds the tabs; otherwise initChannel builds them directly, and both paths end in init(). Edits
 * arrive as ChannelChangedEvent on the main thread and change selectList and selectFragments in
 * place. Type 4 then rebuilds list and allFragments from them and refreshes the pager.
 */
package com.selmetec.wen.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmetec.model.bean.Channel;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.news.NewsContract;
import com.selmetec.presenter.news.NewsListPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.ChannelPagerAdapter;
import com.selmetec.wen.event.ChannelChangedEvent;
import com.selmetec.wen.event.StatusBarEvent;
import com.selmetec.wen.view.activity.ChannelEditActivity;
import com.selmetec.wen.view.activity.MainActivity;
import com.selmetec.wen.view.activity.SearchActivity;
import com.selmetec.wen.view.base.BaseFragment;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleFragment extends BaseFragment implements NewsContract.View {

    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tab_channel)
    SlidingTabLayout tabLayout;
    @BindView(R.id.iv_menu)
    ImageView ivEdit;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Set on page selection and used after a rebuild to keep the same page selected. It stays null
     * until the user changes page, so a rebuild then falls back to index 0.
     */
    private BaseFragment currentFragment;
    private NewsFragment defaultFragment;
    /**
     * Channels from the full cached list that are not selected. It is filled only when the edit
     * icon is clicked.
     */
    private ArrayList<Channel> unSelectList;
    private ArrayList<Channel> selectList;
    private Channel defaultChannel;
    /**
     * selectFragments matches selectList by index. allFragments is defaultFragment followed by
     * selectFragments, and list is defaultChannel followed by selectList, so tab and page
     * positions line up.
     */
    private List<NewsFragment> selectFragments = new ArrayList<>();
    private List<NewsFragment> allFragments = new ArrayList<>();
    private ArrayList<Channel> list = new ArrayList<>();
    private Gson gson = new Gson();
    private ChannelPagerAdapter channelPagerAdapter;
    private NewsListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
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
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initChannel();
    }

    private void init() {
        initFragments();
        channelPagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        channelPagerAdapter.setChannels(list);
        channelPagerAdapter.setFragments(allFragments);

        vpContent.setAdapter(channelPagerAdapter);
        // Keeps every page alive, so switching tabs does not recreate the NewsFragments.
        vpContent.setOffscreenPageLimit(allFragments.size());

        tabLayout.setViewPager(vpContent);
        tabLayout.setCurrentTab(0);
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);

        // Posted so it runs after layout, when measured widths are known. It widens the tab
        // strip's content by the edit icon's width.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup linearLayout = (ViewGroup) tabLayout.getChildAt(0);
                linearLayout.setMinimumWidth(linearLayout.getMeasuredWidth() + ivEdit.getMeasuredWidth());
            }
        });

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String allString = ShardPreUtils.getString("allChannels", "");
                // Reloads the full list and removes the selected channels using Channel equality.
                // The edit events below index into the remaining unSelectList.
                unSelectList = gson.fromJson(allString,
                        new TypeToken<List<Channel>>() {
                        }.getType());
                if (selectList.size() > 0) {
                    unSelectList.removeAll(selectList);
                }
                ChannelEditActivity.navigation();
            }
        });

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.navigation();
            }
        });

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes allFragments, which lines up with the adapter's pages.
                currentFragment = allFragments.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Tells listeners on the event bus when this tab becomes visible.
            EventBus.getDefault().post(new StatusBarEvent(MainActivity.TAG, 2));
        }
    }

    private void initChannel() {
        // The default channel is always at tab position 0 and is never in selectList, so the edit
        // events cannot move or remove it.
        defaultChannel = new Channel("推荐", "60");
        list.add(defaultChannel);

        String allString = ShardPreUtils.getString("allChannels", "");

        // Without a cached full list, the tabs are built later in requestSuccess once the fetch
        // succeeds.
        if (TextUtils.isEmpty(allString)) {
            presenter.getNewsChannel("21");
        } else {
            String selectString = ShardPreUtils.getString("selectChannels", "");
            ArrayList<Channel> addList = gson.fromJson(allString,
                    new TypeToken<List<Channel>>() {
                    }.getType());
            // With no saved selection, every channel is selected and that choice is saved.
            if (TextUtils.isEmpty(selectString)) {
                ShardPreUtils.putString("selectChannels", allString);
                selectList = new ArrayList<>(addList);
                list.addAll(addList);
            } else {
                selectList = gson.fromJson(selectString,
                        new TypeToken<List<Channel>>() {
                        }.getType());
                // Drops saved selections that are no longer in the full list, then saves the
                // pruned list back. For example, saved [A, B, X] with full list [A, B, C] gives
                // [A, B].
                selectList.retainAll(addList);
                list.addAll(selectList);
                ShardPreUtils.putString("selectChannels", gson.toJson(selectList));
            }
            init();
        }
    }


    private void initFragments() {
        // 第一个频道
        defaultFragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelCode", "60");
        defaultFragment.setArguments(bundle);
        allFragments.add(defaultFragment);

        // Creates one page per selected channel, in order, passing the channel's code as the
        // channelCode argument.
        for (Channel mChannel : selectList) {
            NewsFragment fragment = new NewsFragment();
            Bundle newBundle = new Bundle();
            newBundle.putString("channelCode", mChannel.channelCode);
            fragment.setArguments(newBundle);
            selectFragments.add(fragment);
        }
        allFragments.addAll(selectFragments);
    }

    @Override
    public void onStart() {
        super.onStart();
        registerEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void channelChangedlHandle(ChannelChangedEvent event) {
        // Types 1 to 3 only edit selectList and selectFragments in place. The pager, the tabs and
        // the saved selection change only when type 4 arrives.
        try {
            switch (event.type) {
                case 1:
                    // Moves the channel and its page together so the two lists stay aligned.
                    // Positions refer to selectList, not to tab indexes, which are one higher.
                    listMove(selectList, event.starPos, event.endPos);
                    listMove(selectFragments, event.starPos, event.endPos);
                    break;
                case 2:
                    channelPagerAdapter.setUpdateData(true);
                    // Takes the channel at starPos out of unSelectList, inserts it into selectList
                    // at endPos and appends a new page for it to selectFragments.
                    Channel addChannel = unSelectList.remove(event.starPos);
                    selectList.add(event.endPos, addChannel);

                    NewsFragment item = new NewsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("channelCode", addChannel.channelCode);
                    item.setArguments(bundle);
                    selectFragments.add(item);
                    break;
                case 3:
                    channelPagerAdapter.setUpdateData(true);
                    // Moves the channel from selectList back into unSelectList at endPos and drops
                    // its page.
                    unSelectList.add(event.endPos, selectList.remove(event.starPos));
                    selectFragments.remove(event.starPos);
                    break;
                case 4:
                    // Rebuilds the tab and page lists in the usual order, default first and then
                    // the selection, before the adapter is told to refresh.
                    list.clear();
                    list.add(defaultChannel);
                    list.addAll(selectList);
                    allFragments.clear();
                    allFragments.add(defaultFragment);
                    allFragments.addAll(selectFragments);
                    channelPagerAdapter.notifyDataSetChanged();
                    vpContent.setOffscreenPageLimit(list.size());

                    // Keeps the previously viewed page selected if it still exists. If it moved
                    // from index 3 to 1, tab 1 is selected; if it was removed or never set, tab 0
                    // is.
                    int targetIndex = 0;
                    if (allFragments.contains(currentFragment))
                        targetIndex = allFragments.indexOf(currentFragment);
                    tabLayout.setViewPager(vpContent);
                    tabLayout.setCurrentTab(targetIndex);
                    tabLayout.getTitleView(targetIndex).getPaint().setFakeBoldText(true);
                    tabLayout.getTitleView(targetIndex).invalidate();
                    tabLayout.notifyDataSetChanged();

                    ViewGroup linearLayout = (ViewGroup) tabLayout.getChildAt(0);
                    // Resets the minimum width and remeasures unconstrained, since measure(0, 0)
                    // means UNSPECIFIED on both axes, so the width reflects the new tab count. The
                    // edit icon's width is then added as in init().
                    linearLayout.setMinimumWidth(0);
                    linearLayout.measure(0, 0);
                    linearLayout.setMinimumWidth(linearLayout.getMeasuredWidth() + ivEdit.getMeasuredWidth());
                    ShardPreUtils.putString("selectChannels", gson.toJson(selectList));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes first and then inserts, so endPos is an index into the shortened list. For example,
     * [A, B, C] moved from 0 to 2 gives [B, C, A].
     */
    private void listMove(List list, int starPos, int endPos) {
        Object item = list.get(starPos);
        list.remove(starPos);
        list.add(endPos, item);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
        // Drops the page references and the pager's children; the null check covers a pager that
        // was already released.
        allFragments.clear();
        if (vpContent != null) {
            vpContent.removeAllViews();
            vpContent = null;
        }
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
    public void requestSuccess(String tag, Object data) {
        // data is taken as the full channel list. It is cached first, then the same selection
        // rules as initChannel are applied before building the tabs.
        List<Channel> addList = (List<Channel>) data;
        ShardPreUtils.putString("allChannels", gson.toJson(addList));
        String selectString = ShardPreUtils.getString("selectChannels", "");
        if (TextUtils.isEmpty(selectString)) {
            ShardPreUtils.putString("selectChannels", gson.toJson(addList));
            selectList = new ArrayList<>(addList);

            list.addAll(addList);
        } else {
            selectList = gson.fromJson(selectString,
                    new TypeToken<List<Channel>>() {
                    }.getType());
            selectList.retainAll(addList);
            list.addAll(selectList);
            ShardPreUtils.putString("selectChannels", gson.toJson(selectList));
        }
        init();
    }

    @Override
    public void requestError(String tag, String msg) {
        stateView.showError();
    }


    @Override
    public void networkUnavailable(String tag) {
        stateView.showRetry();
        // Retry repeats the channel request, and a success then goes through requestSuccess.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.getNewsChannel("21");
            }
        });
    }
}
