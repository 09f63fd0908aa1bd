/*
 * Shows a header with a top article title and a row of shortcut entries; each shortcut opens a
 * category screen, and a tap on the top row opens the stored article. The constructors inflate the
 * layout and bind its views. updateUI stores the article and shows its title, and setList keeps a
 * copy of articles from which AppUtils.getRandomNews picks one for the article screen. hideHeader
 * and hideTop only change visibility, so onViewClicked routes taps the same way for whatever stays
 * visible.
 */
package com.selmetec.wen.view.header;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetec.model.bean.News;
import com.selmetec.wen.R;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.view.activity.agent.AgentOtherActivity;
import com.selmetec.wen.view.activity.news.NewsContentActivity;

import java.util.ArrayList;

public class NewsTopHeaderView extends FrameLayout {

    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_guide)
    TextView tvGuide;
    @BindView(R.id.tv_master)
    TextView tvMaster;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_primary)
    TextView tvPrimary;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_high)
    TextView tvHigh;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    private Context mContext;
    private News news;
    /**
     * Owned copy filled by setList; it starts empty, so a top-row tap before setList hands
     * getRandomNews an empty list.
     */
    private ArrayList<News> list = new ArrayList<>();

    public NewsTopHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public NewsTopHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsTopHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflates into this view itself, so bind must come after it, because every annotated view
        // is required and must already exist.
        inflate(mContext, R.layout.header_news_top, this);
        ButterKnife.bind(this, this);
    }

    /**
     * 更新ui
     * @param news 数据
     */
    public void updateUI(News news){
        // The article is kept for the top-row click and must not be null, since its title is read
        // right away.
        this.news = news;
        tvTop.setText(news.title);
    }

    public void hideHeader(){
        iv1.setVisibility(GONE);
        tvGuide.setVisibility(GONE);
        tvMaster.setVisibility(GONE);
        tvPrimary.setVisibility(GONE);
        tvMiddle.setVisibility(GONE);
        tvHigh.setVisibility(GONE);
        tvHot.setVisibility(GONE);
        view1.setVisibility(GONE);
    }

    public void setList(ArrayList<News> list) {
        // Clearing first makes repeated calls replace rather than append, and the caller's list
        // object is not kept.
        this.list.clear();
        this.list.addAll(list);
    }

    public void hideTop(){
        llTop.setVisibility(GONE);
    }

    @OnClick({R.id.tv_guide, R.id.tv_hot, R.id.ll_top,R.id.tv_master
    ,R.id.tv_primary,R.id.tv_middle,R.id.tv_high})
    public void onViewClicked(View view) {
        // Every shortcut calls AgentOtherActivity.navigation with a title, an id string and a
        // flag, all passed on unchanged; only the top row builds a bundle instead.
        switch (view.getId()) {
            case R.id.tv_guide:
                AgentOtherActivity.navigation("新人手册","98",true);
                break;
            case R.id.tv_hot:
                AgentOtherActivity.navigation("享闻热点","87",false);
                break;
            case R.id.ll_top:
                Bundle bundle = new Bundle();
                bundle.putParcelable("news", this.news);
                bundle.putBoolean("hideAd",true);
                // The stored article goes in the bundle while a randomly picked one from the list
                // is passed separately, so updateUI and setList should both have run before this
                // row is tapped.
                NewsContentActivity.navigation(bundle, true, true, AppUtils.getRandomNews(list));
                break;
            case R.id.tv_master:
                AgentOtherActivity.navigation("大咖风采","84",false);
                break;
            case R.id.tv_primary:
                AgentOtherActivity.navigation("初班必学","99",true);
                break;
            case R.id.tv_middle:
                AgentOtherActivity.navigation("中班进阶","100",true);
                break;
            case R.id.tv_high:
                AgentOtherActivity.navigation("高班提升","101",true);
                break;
        }
    }
}
