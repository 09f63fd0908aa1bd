/*
 * Shows a paged list of news items on a "培训课程" screen, loaded through a NewsListPresenter that
 * reports back through the NewsContract.View callbacks. Page 1 is requested when the data is set
 * up. Each load-more request asks for the next page with a page-suffixed key. The first item of
 * page 1 is moved into a header view, and the rest fill the RecyclerView adapter. The field page
 * picks how progress and errors are shown: page 1 uses the full-screen StateView, and later pages
 * use the adapter's load-more footer.
 */
package com.selmetec.wen.view.activity.agent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

@Route(path = "/agent/agent_train")
public class AgentTrainActivity extends BaseNetActivity implements BaseQuickAdapter.RequestLoadMoreListener, NewsContract.View {

    /*********Adapter*********/
    private NewsTopHeaderView headerView;
    private RecommendNewsAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /*********逻辑相关*********/
    private NewsListPresenter presenter;
    private StateView stateView;
    /**
     * Number of the last page requested, starting at 1; it is raised before each load-more request
     * and lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Becomes false once a later page answers "404", and nothing here sets it back, so every later
     * load-more request ends at once.
     */
    private boolean isHas = true;

    public static void navigation() {
        ARouter.getInstance().build("/agent/agent_train").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.view_base);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // The StateView must exist before the presenter's showLoading callback can arrive for page
        // 1.
        stateView = StateView.inject(this);
        setTitleText("培训课程");
        adapter = new RecommendNewsAdapter(this, R.layout.item_recommend_news, null);
        adapter.setEnableLoadMore(true);
        // Passing the RecyclerView lets the adapter trigger onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Requests page 1 with the plain key; later pages use the same first argument with "_" and
        // the page number added. The presenter must already be built in initView, or this call
        // fails.
        presenter.getNewsList("102", "102");
        headerView = new NewsTopHeaderView(this);
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used as an index into the adapter's data list, so it must not
                // count the header view.
                News news = (News) AgentTrainActivity.this.adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("news", news);
                bundle.putBoolean("hideAd", true);
                ArrayList<News> newses = new ArrayList<>(AgentTrainActivity.this.adapter.getData().size());
                newses.addAll(AgentTrainActivity.this.adapter.getData());
                // Removes the clicked item from a copy, so the random pick for the next screen
                // never repeats it. For example, with 5 items and a click on the third, the pick
                // is made from the other 4.
                newses.remove(position);
                NewsContentActivity.navigation(bundle, true, true, AppUtils.getRandomNews(newses));
            }
        });
        // Keeps the header visible while the empty view is shown, so an empty page 1 still shows
        // the header above the message.
        adapter.setHeaderAndEmpty(true);
        TextView emptyView = new TextView(this);
        // The empty message fills the width and is a fixed 500 pixels tall, centred.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500);
        params.gravity = Gravity.CENTER;
        emptyView.setText("暂时没有数据，敬请期待");
        emptyView.setTextSize(14);
        emptyView.setTextColor(UIUtils.getColor(R.color.text_gray));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setBackgroundColor(UIUtils.getColor(R.color.white));
        emptyView.setLayoutParams(params);
        adapter.setEmptyView(emptyView);
    }


    @Override
    protected void initView() {
        super.initView();
        // Builds and attaches the presenter that initData2 and releaseResources rely on.
        // releaseResources detaches it again.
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
        // Only the first page shows the full-screen loading state. Later pages rely on the
        // adapter's load-more footer.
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
    public void requestFailed(String tag, String errorMessage) {
        // A "404" on a later page means no more pages: further loading stops and the footer shows
        // the end. A "404" on page 1 changes nothing here.
        if ("404".equals(errorMessage)) {
            if (page > 1) {
                isHas = false;
                adapter.loadMoreEnd();
            }
        } else if (page > 1) {
            // Steps page back so the next load-more asks for the same page again. For example, a
            // failed page 3 sets page to 2, and the next scroll to the end requests 3 once more.
            page--;
            adapter.loadMoreFail();
        } else {
            stateView.showError();
        }
    }

    @Override
    public void requestSuccess(String tag, Object newsBean) {
        NewsData newsData = (NewsData) newsBean;
        if (page == 1) {
            if (newsData.body.size() == 0) {
                headerView.hideTop();
            } else {
                // The first item of page 1 is taken out of the list and shown only in the header,
                // so the list starts from the second item.
                News news = newsData.body.remove(0);
                if (news != null) {
                    headerView.updateUI(news);
                }
            }
            // Page 1 replaces the whole list. Later pages append to it.
            adapter.setNewData(newsData.body);
        } else {
            adapter.addData(newsData.body);
        }
        adapter.loadMoreComplete();
        // Gives the header the full current list after every successful page.
        headerView.setList((ArrayList<News>) adapter.getData());
    }

    @Override
    public void onLoadMoreRequested() {
        if (isHas) {
            page++;
            presenter.getNewsList("102", "102_" + page);
        } else {
            adapter.loadMoreEnd();
        }
    }
}
