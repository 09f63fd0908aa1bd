/*
 * Lists the user's favourite news items, opens one in the content screen, and removes items by
 * swipe or when that screen returns result 200. initData2 requests the list through
 * FavourPresenter, and requestSuccess appends the results to the list shared with FavourAdapter,
 * while a StateView over flContent shows loading, error and retry. A tap formats the item's
 * publishDate in place before passing it on, saving the raw value and position for
 * onActivityResult to restore. A swipe sends an update built from the item's fields, and an
 * emptied list swaps the content frame for the rlNo placeholder.
 */
package com.selmetec.wen.view.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.News;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.FavourPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.FavourAdapter;
import com.selmetec.wen.util.TimeUtils;
import com.selmetec.wen.view.activity.news.NewsContentActivity;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.CustomRecyclerView;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/login/favour")
public class FavourActivity extends BaseNetActivity implements OnItemSwipeListener {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rl_no)
    RelativeLayout rlNo;
    @BindView(R.id.recycler_view)
    CustomRecyclerView recyclerView;

    private FavourAdapter adapter;
    private StateView stateView;
    /**
     * Backing list shared with the adapter; each change here is followed by the matching adapter
     * notification.
     */
    private List<News> list = new ArrayList<>();
    private FavourPresenter presenter;
    /**
     * Position and raw publishDate of the last tapped item, held until onActivityResult for
     * request 100 restores them.
     */
    private int position;
    private String rawDate;

    public static void navigation() {
        ARouter.getInstance().build("/login/favour").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle params) {
        setContentView(R.layout.activity_favour);
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new FavourPresenter();
        presenter.attachView(this);
    }


    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("我的收藏");
        stateView = StateView.inject(flContent);
        // The list is fetched once here; the retry listener re-issues the same call, and each
        // success appends to list.
        presenter.getFavourList(ShardPreUtils.getUserId());
        adapter = new FavourAdapter(this, R.layout.item_news_one_pic, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FavourActivity.this.position = position;
                News news = list.get(position);
                // Used when publishDate is not a number; any parse error is swallowed, so the date
                // shown falls back to this value.
                long l = 1533206733;//解析失败时的默认值
                try {
                    l = Long.parseLong(news.publishDate);
                } catch (Exception e) {

                }
                // Sets publishDate on the list item to the formatted string while it is passed on;
                // onActivityResult puts the raw value back.
                rawDate = news.publishDate;
                news.publishDate = TimeUtils.timestamp2string(l);
                Bundle bundle = new Bundle();
                bundle.putParcelable("news", news);
                bundle.putBoolean("fromEnable", false);
                // Request code 100 is matched in onActivityResult, and fromEnable false is passed
                // along with the item.
                NewsContentActivity.navigation(FavourActivity.this, 100, bundle, null);
            }
        });
        // Routes swipe gestures to the adapter's swipe handling; enableSwipeItem turns it on, and
        // swipe events reach this activity through OnItemSwipeListener.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.enableSwipeItem();
        adapter.setOnItemSwipeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MyLog.log(requestCode + ":" + resultCode);
        // Any return from request 100 restores the raw publishDate, so the stored item keeps its
        // original value.
        if (requestCode == 100) {
            list.get(position).publishDate = rawDate;
        }
        // Result 200 removes the remembered item. For example, with three items and position 1,
        // the list shrinks to two and that row animates out. An emptied list shows the
        // placeholder.
        if (requestCode == 100 && resultCode == 200) {
            MyLog.log("接收返回-------------------------------------------------------");
            list.remove(position);
            adapter.notifyItemRemoved(position);
            if (list.size() == 0) {
                flContent.setVisibility(View.GONE);
                rlNo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * These state hooks do not check the request tag, so an updateFavour call from a swipe drives
     * the same StateView as the list fetch.
     */
    @Override
    public void showLoading(String data) {
        stateView.showLoading();
    }

    @Override
    public void showNormal(String data) {
        stateView.showContent();
    }

    @Override
    public void requestFailed(String data, String errorMsg) {
        stateView.showError();
    }

    @Override
    public void requestError(String data, String message) {
        stateView.showError();
    }

    @Override
    public void networkUnavailable(String data) {
        stateView.showRetry();
        // The retry always re-fetches the list, whichever request found the network unavailable.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.getFavourList(ShardPreUtils.getUserId());
            }
        });
    }

    @Override
    public void requestSuccess(String data, Object object) {
        if ("getFavourList".equals(data)) {
            List<News> temp = (List<News>) object;
            // Non-empty results are appended rather than replacing list; a null or empty result
            // hides the content frame and shows rlNo.
            if (temp != null && temp.size() > 0) {
                rlNo.setVisibility(View.GONE);
                list.addAll(temp);
                adapter.notifyDataSetChanged();
            } else {
                flContent.setVisibility(View.GONE);
                rlNo.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }


    /**
     * These swipe hooks only log, or do nothing; removal and the server update happen in
     * onItemSwiped.
     */
    @Override
    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
        MyLog.log("onItemSwipeStart:" + pos);
    }

    @Override
    public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
    }

    @Override
    public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
        MyLog.log("clearView:" + pos);
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
        // The swiped row is removed after this call: the list empties when it is the last one.
        if (list.size() == 1) {
            flContent.setVisibility(View.GONE);
            rlNo.setVisibility(View.VISIBLE);
        }
        // The item's publishDate is formatted only for the request, so the list item keeps its raw
        // value.
        News news = list.get(pos);
        //修改收藏表
        Map<String, String> map = new HashMap<>(7);
        map.put("contentId", news.cid);
        map.put("userId", ShardPreUtils.getUserId());
        map.put("title", news.title);
        map.put("author", news.author);
        map.put("cover", news.pic);
        // Same fallback as for taps when publishDate does not parse.
        long l = 1533206733;//解析失败时的默认值
        try {
            l = Long.parseLong(news.publishDate);
        } catch (Exception e) {

        }
        map.put("publishDate", TimeUtils.timestamp2string(l));
        map.put("detailedUrl", news.from);
        // requestSuccess acts only on getFavourList, so the update's response changes no local
        // state.
        presenter.updateFavour(map);
    }
}
