/*
 * Search screen: the user types a query or taps a saved or hot label, SearchPresenter runs
 * searchNews, and the results fill a news list highlighted with the query. Recent queries are kept
 * in shared preferences under TAG as one comma-joined string. They are loaded once in initData2
 * and rewritten by addHistory and the delete button. The hot list starts with built-in titles and
 * is replaced when getHotTitleList answers. requestSuccess tells the two kinds of request apart by
 * their flag, and initView must create the presenter before initData2 uses it.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.News;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.SearchPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.SearchLabelAdapter;
import com.selmetec.wen.adapter.news.NewsAdapter;
import com.selmetec.wen.util.ScreenUtils;
import com.selmetec.wen.view.activity.news.NewsContentActivity;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.CustomDecoration;
import com.selmetec.wen.widget.CustomRecyclerView;
import com.selmetec.wen.widget.EmojiFilter;
import com.selmetec.wen.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@Route(path = "/main/search")
public class SearchActivity extends BaseNetActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_history)
    RecyclerView recyclerHistory;
    @BindView(R.id.ll_history)
    RelativeLayout llHistory;
    @BindView(R.id.recycler_hot)
    RecyclerView recyclerHot;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.recycler_view)
    CustomRecyclerView recyclerView;

    /**
     * Also serves as the shared-preferences key for the history, so renaming the class changes
     * where history is stored.
     */
    private static String TAG = SearchActivity.class.getSimpleName();

    /**
     * Scratch list that addHistory reuses to build the new history order.
     */
    private List<String> list ;
    /**
     * Last query sent; requestSuccess passes it to the adapter as the text to highlight.
     */
    private String text ;//要搜索的内容

    private List<String> hotList = new ArrayList<>();
    private List<String> historyList = new ArrayList<>();
    private List<News> newsList = new ArrayList<>();

    private SearchPresenter presenter;
    private SearchLabelAdapter labelAdapter1;
    private SearchLabelAdapter labelAdapter2;
    private NewsAdapter adapter;

    public static void navigation() {
        ARouter.getInstance().build("/main/search").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        etSearch.setFilters(new InputFilter[]{new EmojiFilter()});
        // Built-in hot titles, shown until getHotTitleList succeeds; requestSuccess then clears
        // this list and refills it.
        hotList.add(new String("廉价的母爱，正在废掉我们的下一代"));
        hotList.add(new String("越自由，越孤独"));
        hotList.add(new String("让巴西醉糟心的美国诅咒又来了"));
        hotList.add(new String("人只要脾气好，凡事就会好"));
        hotList.add(new String("喝酒养生？不存在的，一滴酒也会造成损伤"));
        hotList.add(new String("你不愿意吃奋斗的苦，就会吃婚姻的苦"));
        hotList.add(new String("中医西医，你支持谁"));
        hotList.add(new String("薛定谔式的“防水”"));
        hotList.add(new String("刘德华"));
        hotList.add(new String("你与销冠只差这一堂课的距离"));

        presenter.getHotTitleList();

        // An empty stored string means no history: the section is hidden and labelAdapter1 stays
        // null, so initListener must check it before attaching a click listener.
        String searchHitory = ShardPreUtils.getString(TAG , "");
        if (TextUtils.isEmpty(searchHitory)) {
            llHistory.setVisibility(View.GONE);
        } else {
            MyLog.log("history:" + searchHitory);
            // Splits on ASCII commas only. addHistory turns commas inside a query into full-width
            // ones, so each stored query comes back as one entry; for example, the stored "a，b,c"
            // yields ["a，b", "c"].
            String[] strings = searchHitory.split(",");
            historyList.addAll(Arrays.asList(strings));
            labelAdapter1 = new SearchLabelAdapter(R.layout.item_search_hot, historyList);
            recyclerHistory.setLayoutManager(new LinearLayoutManager(this));
            CustomDecoration decoration = new CustomDecoration(this, 1,
                    ContextCompat.getColor(this,R.color.background), ScreenUtils.dp2px(this,1), 0,0);
            decoration.setEndPosition(1);
            recyclerHistory.addItemDecoration(decoration);
            recyclerHistory.setAdapter(labelAdapter1);
        }

        labelAdapter2 = new SearchLabelAdapter(R.layout.item_search_hot, hotList);
        // Hot labels are laid out in two columns.
        recyclerHot.setLayoutManager(new GridLayoutManager(this,2));
        recyclerHot.addItemDecoration(new GridItemDecoration(ScreenUtils.dp2px(this , 5)));
        recyclerHot.setAdapter(labelAdapter2);

        adapter = new NewsAdapter("", newsList);
        recyclerView.setAdapter(adapter);

        initListener();
    }

    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is consumed. An empty or all-space query is
                // swallowed with no request, and other actions return false so the default
                // handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String str = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(str)) {
                        text = str ;
                        presenter.searchNews(str);
                        addHistory(text);
                    }
                    return  true ;
                }
                return false;
            }
        });
        // A tap on a history label sends the saved query again but does not call addHistory, so
        // the history order stays the same.
        if (labelAdapter1!=null)
        labelAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                text = historyList.get(position);
                presenter.searchNews(text);
                etSearch.setText(text);
                etSearch.setSelection(text.length());
            }
        });
        // A tap on a hot label also records the query through addHistory and moves the cursor to
        // the end of the filled-in text.
        labelAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                text = hotList.get(position);
                presenter.searchNews(text);
                addHistory(text);
                etSearch.setText(text);
                etSearch.setSelection(text.length());
            }
        });

       adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
           @Override
           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // position indexes newsList, the list the adapter was built with.
               News item = newsList.get(position);
               Bundle bundle = new Bundle();
               bundle.putParcelable("news", item);
               bundle.putBoolean("editEnable", true);
               bundle.putBoolean("fromEnable", false);
               NewsContentActivity.navigation(bundle,true,true,null);
           }
       });
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new SearchPresenter();
        presenter.attachView(this);
    }

    @Override
    public void showLoading(String flag) {
        showLoading2();
    }

    @Override
    public void showNormal(String flag) {
        dismissLoading();
    }

    @Override
    public void requestFailed(String flag, String message) {

        // The flag is ignored here, so a failed hot-title request also shows the search-failed
        // dialog.
        showFailureDialog("搜索失败" , message);
    }

    @Override
    public void requestSuccess(String flag, Object object) {
        // Any successful search hides both the history and hot sections, even one that finds
        // nothing.
        if ("searchNews".equals(flag)) {
            llHistory.setVisibility(View.GONE);
            llHot.setVisibility(View.GONE);
            List<News> beanList = (List<News>)object;
            // Null or empty results leave the previous list on screen and only show a toast;
            // otherwise the list is replaced, not appended.
            if (beanList!=null && beanList.size()>0) {
                newsList.clear();
                newsList.addAll(beanList);
                adapter.setHighlightText(text);
                adapter.notifyDataSetChanged();
            } else {
                MyLog.log("没有搜索到相关内容");
                showToast("没有搜索到相关内容");
            }
        } else if ("getHotTitleList".equals(flag)){
            // Server titles replace the built-in ones inside the list that labelAdapter2 was built
            // with.
            hotList.clear();
            hotList.addAll((List<String>)object);
            labelAdapter2.notifyDataSetChanged();
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    @OnClick({R.id.tv_cancel, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_delete:
                // Clears the history in memory and stores an empty string, which initData2 reads
                // as no history on the next launch.
                llHistory.setVisibility(View.GONE);
                if (historyList!=null) {
                    historyList.clear();
                }
                ShardPreUtils.putString(TAG , "");
                break;
        }
    }

    /*
    * 保存历史纪录
    * */
    private void addHistory(String text) {
        String replace = text.replaceAll("," , "，");//英文逗号替换为全角逗号，避免与分隔符冲突
        if (historyList==null) {
            historyList = new ArrayList<>();
            historyList.add(replace);
            ShardPreUtils.putString(TAG , replace);
        } else {
            // A query already in the history stays where it is and is not moved to the front.
            // Otherwise the new query goes first: history [a,b,c,d,e] plus x gives [x,a,b,c,d,e],
            // index 5 (e) is dropped, and "x,a,b,c,d" is saved.
            if (!historyList.contains(replace)) {
                if (list==null) {
                    list = new ArrayList<>();
                }
                list.clear();
                list.add(replace);
                // Inserting at index 1, right after the single new entry, places the old history
                // behind it.
                list.addAll(1 , historyList);
                // Only one entry is removed per call, so a stored history longer than five shrinks
                // by just one for each new query.
                if (list.size()>5) {//只保留前五个纪录
                    list.remove(5);
                }
                historyList.clear();
                historyList.addAll(list);
                // Joined with ASCII commas, the separator initData2 splits on.
                String join = StringUtils.join(historyList.toArray(), ",");
                ShardPreUtils.putString(TAG , join);
            }
        }

    }

}
