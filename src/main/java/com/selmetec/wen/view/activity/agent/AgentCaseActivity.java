/*
 * Shows a paged list of shared cases loaded through a NewsListPresenter, and lets the user share a
 * case as a web page. initView creates and attaches the presenter, and initData2 builds the list
 * and asks for the first page. Results come back through showLoading, showNormal, requestSuccess
 * and requestFailed. The page counter and the isHas flag are shared by the load-more callback and
 * these results. Page 1 drives the full-screen StateView and replaces the list, while later pages
 * only drive the adapter's load-more footer and append rows.
 */
package com.selmetec.wen.view.activity.agent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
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
import com.selmetec.wen.adapter.agent.AgentCaseAdapter;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.util.ShareUtils;
import com.selmetec.wen.util.UIUtils;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.StateView;

@Route(path = "/agent/agent_case")
public class AgentCaseActivity extends BaseNetActivity implements BaseQuickAdapter.RequestLoadMoreListener, NewsContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private StateView stateView;
    private AgentCaseAdapter adapter;
    /**
     * The first page passes this code twice. Later pages pass the code and the page number joined
     * by "_" as the second argument, e.g. "103_2".
     */
    private final String CODE = "103";
    private int page = 1;
    /**
     * Becomes false once a later page answers 404, after which load-more stops asking the
     * presenter.
     */
    private boolean isHas = true;
    private NewsListPresenter presenter;

    public static void navigation() {
        ARouter.getInstance().build("/agent/agent_case").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle bundle) {
        setContentView(R.layout.view_base);
    }

    @Override
    protected void initData2(@Nullable Bundle bundle) {
        super.initData2(bundle);
        stateView = StateView.inject(flContent);
        setTitleText("案例分享");
        adapter = new AgentCaseAdapter(this, R.layout.item_agent_case);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // page is still 1 here, so the loading and result callbacks treat this request as the
        // first page.
        presenter.getNewsList(CODE, CODE);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the share button shares; a tap on any other child view just shows a hint. A
                // case without pic2 has no page to share.
                if (view.getId() == R.id.tv_share_case) {
                    News news = AgentCaseActivity.this.adapter.getData().get(position);
                    if (TextUtils.isEmpty(news.pic2)) {
                        showToast("此案例暂时不支持分享");
                    } else {
                        // pic becomes the thumbnail URL and pic2 the shared page address.
                        String url = AppUtils.transformPicUrl(news.pic);
                        String desUrl = transformUrl(news.pic2);
                        MyLog.log(desUrl);
                        ShareUtils.shareWeb(AgentCaseActivity.this, desUrl, url, news.title, news.descp, null);
                    }
                } else {
                    showToast("案例需要分享至第三方平台才看预览观看效果");
                }
            }
        });
        TextView emptyView = new TextView(this);
        // -1 is MATCH_PARENT for width and height, so the empty text fills the list area and is
        // centred in it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.CENTER;
        emptyView.setText("暂时没有数据，敬请期待");
        emptyView.setTextSize(14);
        emptyView.setTextColor(UIUtils.getColor(R.color.text_gray));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setBackgroundColor(UIUtils.getColor(R.color.white));
        emptyView.setLayoutParams(params);
        adapter.setEmptyView(emptyView);
    }

    /**
     * Unescapes "&amp;" in the part before "cover=", keeping the cover part unchanged.
     */
    private String transformUrl(String url) {
        // The text from "cover=" onward keeps "&amp;" as is. For example,
        // "a?x=1&amp;cover=b&amp;c" becomes "a?x=1&cover=b&amp;c".
        int index = url.indexOf("cover=");
        // A "cover=" at index 0 fails this test and falls to the branch that unescapes the whole
        // string.
        if (index > 0) {
            MyLog.log("--------------------------" + "index:" + index);
            String desUrl = url.substring(0, index).replaceAll("&amp;", "&");
            String cover = url.substring(index, url.length());
            return desUrl + cover;
        } else {
            return url.replaceAll("&amp;", "&");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // initData2 uses the presenter to request the first page, so it must exist before that
        // runs.
        presenter = new NewsListPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    @Override
    public void showLoading(String who) {
        // Loading of later pages is shown by the adapter footer, not the full-screen state view.
        if (page == 1)
            stateView.showLoading();
    }

    @Override
    public void showNormal(String who) {
        if (page == 1)
            stateView.showContent();
    }

    @Override
    public void requestFailed(String who, String code) {
        // For other failures, page is decremented so the next load-more asks for the same page
        // again. A failure fetching page 3 leaves page at 2, and the next load-more raises it back
        // to 3. A first-page failure shows the error state.
        if ("404".equals(code)) {
            if (page > 1) {
                isHas = false;
                adapter.loadMoreEnd();
            }
        } else {
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            } else {
                stateView.showError();
            }
        }
    }

    @Override
    public void requestSuccess(String who, Object object) {
        NewsData bean = (NewsData) object;
        // Later pages are appended, and loadMoreComplete then resets the footer so further
        // load-more events can fire.
        if (page == 1) {
            adapter.setNewData(bean.body);
        } else {
            adapter.addData(bean.body);
        }
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        if (isHas) {
            // Raised before the request, so the result callbacks see the number of the page being
            // fetched.
            page++;
            presenter.getNewsList(CODE, CODE + "_" + page);
        } else {
            adapter.loadMoreEnd();
        }
    }

}
