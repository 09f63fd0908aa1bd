/*
 * Shows the signed-in user's browsing history as a news list and opens a tapped item in the news
 * content screen. The presenter is created in initView and fetches the list for
 * ShardPreUtils.getUserId() from initData2. Its results come back through the view callbacks
 * below, which switch between the content frame and the empty-record tip. The content frame
 * carries a StateView with loading, error and retry states. The adapter shares the list field with
 * requestSuccess, which appends each non-empty result to it.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.model.bean.News;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.HistoryViewPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.FavourAdapter;
import com.selmetec.wen.util.TimeUtils;
import com.selmetec.wen.view.activity.news.NewsContentActivity;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

@Route(path = "/login/history_view")
public class HistoryViewActivity extends BaseNetActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private List<News> list = new ArrayList<>();
    /**
     * Tracks by object identity which items have already had publishDate turned from a raw
     * timestamp string into display text. Each instance is converted once, whatever News.equals
     * says, and a second tap on the same item never re-parses the formatted string.
     */
    private final Set<News> formattedNews = Collections.newSetFromMap(new IdentityHashMap<News, Boolean>());
    private FavourAdapter adapter;
    private StateView stateView;
    private HistoryViewPresenter presenter;
    @BindView(R.id.rl_no)
    RelativeLayout rlNo;
    @BindView(R.id.tv_tip)
    TextView tvTip;


    public static void navigation(){
        ARouter.getInstance().build("/login/history_view").navigation();
    }


    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_favour);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        // The content frame starts hidden and the empty-record tip starts shown. A non-empty
        // response or an unavailable network hides the tip and shows the content frame.
        super.initData2(savedInstanceState);
        setTitleText(R.string.text_history_record);
        tvTip.setText("您还没有浏览记录");
        stateView = StateView.inject(flContent);
        flContent.setVisibility(View.GONE);
        rlNo.setVisibility(View.VISIBLE);
        adapter=new FavourAdapter(this,R.layout.item_news_one_pic,list);
        recyclerView.setAdapter(adapter);
        // presenter is only assigned in initView, so this call relies on initView having run
        // before initData2.
        presenter.getHistoryViewList(ShardPreUtils.getUserId());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                News news=list.get(position);
                // add returns true only the first time this instance is seen. If publishDate is
                // not a parseable long, the fixed fallback below is used, and the item is still
                // marked as converted.
                if (formattedNews.add(news)) {
                    // 解析失败时使用默认时间戳
                    long time = 1533206733L;
                    try {
                        time=Long.parseLong(news.publishDate);
                    }catch (Exception e){
                    }
                    news.publishDate= TimeUtils.timestamp2string(time);
                }
                Bundle bundle=new Bundle();
                bundle.putParcelable("news",news);
                NewsContentActivity.navigation(bundle,false,false,null);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The only place presenter is assigned; initData2 calls it, and releaseResources detaches
        // it.
        presenter=new HistoryViewPresenter();
        presenter.attachView(this);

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
    public void requestFailed(String tag, String message) {
        stateView.showError();
    }

    @Override
    public void requestError(String tag, String message) {
        stateView.showError();
    }

    /**
     * The retry view lives inside the content frame. Tapping retry repeats the history request for
     * the current user id.
     */
    @Override
    public void networkUnavailable(String tag) {
        rlNo.setVisibility(View.GONE);
        flContent.setVisibility(View.VISIBLE);
        stateView.showRetry();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.getHistoryViewList(ShardPreUtils.getUserId());
            }
        });
    }

    @Override
    public void requestSuccess(String tag, Object obj) {
        // The success payload is cast unchecked to a list of News. A null or empty result takes
        // the else branch and brings back the tip. Items are appended to list, never replacing
        // what is already there.
        List<News> pageList= (List<News>) obj;
       if(pageList!=null&&pageList.size()>0){
           rlNo.setVisibility(View.GONE);
           flContent.setVisibility(View.VISIBLE);
           list.addAll(pageList);
           adapter.notifyDataSetChanged();
       }else {
           flContent.setVisibility(View.GONE);
           rlNo.setVisibility(View.VISIBLE);
       }

    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }
}
