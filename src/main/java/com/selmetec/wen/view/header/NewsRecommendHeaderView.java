/*
 * Shows recommended news in a RecyclerView inflated from a layout. updateUI installs a fresh
 * adapter over the given list; a tap opens the article screen with the tapped item, a set of flags
 * and the remaining items as that screen's recommendations. Construction binds the RecyclerView,
 * so it must happen before updateUI.
 */
package com.selmetec.wen.view.header;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.model.bean.News;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.news.RecommendNewsAdapter;
import com.selmetec.wen.view.activity.news.NewsContentActivity;

import java.util.ArrayList;

public class NewsRecommendHeaderView extends FrameLayout {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private Context mContext;

    public NewsRecommendHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public NewsRecommendHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsRecommendHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.header_news_recommend, this);
        ButterKnife.bind(this, NewsRecommendHeaderView.this);

        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off, so this list does not scroll on its own inside a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

    }

    /**
     * Each call replaces the adapter; the flags are captured by the click listener and forwarded
     * unchanged.
     */
    public void updateUI(final ArrayList<News> newsList, final boolean editEnable, final boolean hideOrDel, final boolean fromMain, final boolean fromCollection, final boolean fromRecommend) {

        final RecommendNewsAdapter adapter = new RecommendNewsAdapter(mContext, R.layout.item_recommend_news, newsList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes newsList directly, the same list the adapter was built from.
                News news = newsList.get(position);

                Bundle bundle = new Bundle();
                bundle.putParcelable("news", news);
                bundle.putBoolean("editEnable", editEnable);
                // The key names differ from the parameter names: hideOrDel is stored under
                // fromEnable and fromMain under hideAd.
                bundle.putBoolean("fromEnable", hideOrDel);
                bundle.putBoolean("hideAd", fromMain);

                // A copy without the tapped item becomes the next screen's recommendations:
                // tapping position 1 of four items passes the other three in their original order,
                // and newsList itself is left unchanged.
                ArrayList<News> needRecommendList = new ArrayList<>(newsList.size());
                needRecommendList.addAll(newsList);
                needRecommendList.remove(position);
                NewsContentActivity.navigation(bundle, fromCollection, fromRecommend, needRecommendList);
            }
        });
    }


}
