/*
 * Shows one channel's courses as a two-column grid and opens the player when a course is tapped.
 * The channel code comes from the fragment arguments that CourseFragment sets, with a fixed
 * fallback. loadData asks the presenter for that channel's list, and requestSuccess appends the
 * returned items to the list shared with the adapter. A failed request switches the state view to
 * retry, which repeats the same request.
 */
package com.selmetec.wen.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.model.bean.News;
import com.selmetec.model.bean.NewsData;
import com.selmetec.presenter.news.NewsContract;
import com.selmetec.presenter.news.NewsListPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.CourseAdapter;
import com.selmetec.wen.view.activity.PlayerActivity;
import com.selmetec.wen.view.base.BaseNetFragment;
import com.selmetec.wen.widget.GridItemDecoration;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.List;

public class CourseListFragment extends BaseNetFragment implements NewsContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private String channelCode;
    /**
     * This list is shared by reference with CourseAdapter and is read by the item click listener.
     */
    private List<News> list = new ArrayList<>();
    private CourseAdapter adapter;
    private NewsListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_list;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // The same fallback code is used both when the key is missing and when there are no
            // arguments at all.
            channelCode = args.getString("channelCode", "72");
        } else {
            channelCode = "72";
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setNestedScrollingEnabled(false);
        // The grid cell spacing is read from a dimension resource as a pixel size.
        int space = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        GridItemDecoration decoration = new GridItemDecoration(space);
        recyclerView.addItemDecoration(decoration);
        adapter = new CourseAdapter(getContext(), R.layout.item_course, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                News news = list.get(position);

                Bundle bundle = new Bundle();
                // The tapped course is passed to PlayerActivity as a Parcelable under the key
                // course.
                bundle.putParcelable("course", news);
                PlayerActivity.navigation(bundle);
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
    protected void loadData() {
        super.loadData();

        // channelCode is passed as both arguments of getNewsList.
        presenter.getNewsList(channelCode, channelCode);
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
        stateView.showRetry();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // The retry repeats exactly the request made in loadData.
                presenter.getNewsList(channelCode, channelCode);
            }
        });
    }

    @Override
    public void requestSuccess(String tag, Object data) {
        NewsData newsData = (NewsData) data;
        // Returned items are appended to the current contents rather than replacing them, and
        // notifyDataSetChanged redraws the whole grid.
        list.addAll(newsData.body);
        adapter.notifyDataSetChanged();
    }
}
