/*
 * Shows a paged news list for one code passed in through the router, with an optional header that
 * features the first item of the first page. initData2 builds the adapter and asks the presenter
 * for page 1 at once. The presenter answers through showLoading, showNormal, requestSuccess and
 * requestFailed. Scrolling to the end calls onLoadMoreRequested, which raises page and requests
 * the next key. All callbacks share page to tell a first load, which uses the full-screen state
 * view, from a load-more, which uses the adapter footer.
 */
package com.selmetec.wen.view.activity.agent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.News;
import com.selmetec.model.bean.NewsData;
import com.selmetec.presenter.news.NewsContract;
import com.selmetec.presenter.news.NewsListPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.news.RecommendNewsAdapter;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.util.UIUtils;
import com.selmetec.wen.view.activity.news.NewsContentActivity;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.view.header.NewsTopHeaderView;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;

/**
 * The path here must match the one built in navigation, or the router finds no target for it.
 */
@Route(path = "/agent/agent_other")
public class AgentOtherActivity extends BaseNetActivity implements BaseQuickAdapter.RequestLoadMoreListener, NewsContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private RecommendNewsAdapter adapter;
    private NewsTopHeaderView headerView;

    private NewsListPresenter presenter;

    /**
     * Starts this screen through the router; initData2 reads title, code and isHide back under the
     * same keys, and isHide set to true leaves out the header.
     */
    public static void navigation(String title, String code, boolean isHide) {
        ARouter.getInstance().build("/agent/agent_other").withString("title", title).withString("code", code).withBoolean("isHide", isHide).navigation();
    }

    /**
     * Current page number, starting at 1; raised before each load-more request and lowered again
     * if that request fails, so a retry asks for the same page.
     */
    private int page = 1;
    private String code;
    private StateView stateView;

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.view_base);
    }

    private boolean isHide;
    /**
     * Cleared only by a 404 reply to a later page; once false, load-more calls end the list
     * without sending a request.
     */
    private boolean isHas = true;

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        stateView = StateView.inject(this);
        setTitleText(getIntent().getStringExtra("title"));
        code = getIntent().getStringExtra("code");
        isHide = getIntent().getBooleanExtra("isHide", false);
        // Starts with null data; requestSuccess fills the list later through setNewData or
        // addData.
        adapter = new RecommendNewsAdapter(this, R.layout.item_recommend_news, null);
        if (!isHide) {
            headerView = new NewsTopHeaderView(this);
            adapter.addHeaderView(headerView);
            headerView.hideHeader();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // presenter is created in initView, so this call relies on initView having run before
        // initData2. For the first page both arguments are the bare code; later pages append "_"
        // and the page number to the second one.
        presenter.getNewsList(code, code);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the activity's adapter field, because the callback's adapter parameter
                // shadows it here.
                News news = (News) AgentOtherActivity.this.adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("news", news);
                bundle.putBoolean("hideAd", true);
                // Copies the current list and drops the tapped entry, so the random pick passed on
                // is drawn from the other entries.
                ArrayList<News> news1 = new ArrayList<News>(AgentOtherActivity.this.adapter.getData().size());
                news1.addAll(AgentOtherActivity.this.adapter.getData());
                news1.remove(position);
                NewsContentActivity.navigation(bundle, true, true, AppUtils.getRandomNews(news1));
            }
        });
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The adapter shows this view when its data list is empty: centred gray text on white,
        // filling the list area.
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        textView.setText("暂时没有数据，敬请期待");
        textView.setTextSize(14);
        textView.setTextColor(UIUtils.getColor(R.color.text_gray));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(UIUtils.getColor(R.color.white));
        textView.setLayoutParams(params);
        adapter.setEmptyView(textView);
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
        // Only the first page drives the full-screen state view; later pages rely on the adapter's
        // load-more footer.
        if (page == 1) {
            stateView.showLoading();
        }
    }

    @Override
    public void showNormal(String tag) {
        if (page == 1) {
            stateView.showContent();
        }
    }

    @Override
    public void requestFailed(String tag, String info) {
        // A 404 on a later page means there is no more data, so load-more is closed for good. A
        // 404 on page 1 changes nothing on screen.
        if ("404".equals(info)) {
            if (page > 1) {
                isHas = false;
                adapter.loadMoreEnd();
            }
        } else {
            if (page > 1) {
                // Steps back so the next load-more retries the page that failed. For example, a
                // failed page 3 leaves page at 2, and the retry asks for 3 again.
                page--;
                adapter.loadMoreFail();
            } else {
                stateView.showError();
            }
        }
    }

    @Override
    public void requestSuccess(String tag, Object o) {
        NewsData newsData = (NewsData) o;
        // On the first page, with the header present, the first item moves from the list into the
        // header, so it does not also show as a row. An empty first page hides the header's top
        // part instead.
        if (!isHide && page == 1) {
            if (newsData.body.size() == 0) {
                headerView.hideTop();
            } else {
                News news = newsData.body.remove(0);
                if (news != null) {
                    headerView.updateUI(news);
                }
            }
        }
        // Page 1 replaces whatever the adapter held; later pages append to it.
        if (page == 1) {
            adapter.setNewData(newsData.body);
        } else {
            adapter.addData(newsData.body);
        }
        adapter.loadMoreComplete();
        // headerView is null when isHide was set, so the full list is handed over only when the
        // header exists.
        if (headerView != null) {
            headerView.setList((ArrayList<News>) adapter.getData());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        MyLog.log("----------------isHas:" + isHas);
        if (isHas) {
            page++;
            // Example: with code "abc", the first load-more raises page from 1 to 2 and sends
            // "abc" and "abc_2".
            presenter.getNewsList(code, code +"_"+ page);
        } else {
            adapter.loadMoreEnd();
        }
    }
}
