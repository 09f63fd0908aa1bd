/*
 * Shows an agent's home screen: the stored user's invite code, name and avatar, the agent's level
 * and points on a drawn progress track, today's order, income and sales figures, a notice banner,
 * and a paged news list. The presenters are created and attached in initView, then used by
 * initData2 to start three requests. Their results come back through requestSuccess and the
 * failure callbacks, which tell requests apart by tag or url string. Only the agent-data request
 * drives the whole-page loading, error and retry states. The news list pages on scroll through
 * onLoadMoreRequested, which shares page, isHas and startTime with the result callbacks.
 */
package com.selmetec.wen.view.activity.agent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.lib.statusbar.Eyes;
import com.selmetec.model.bean.AgentData;
import com.selmetec.model.bean.News;
import com.selmetec.model.bean.NewsData;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.AgentPresenter;
import com.selmetec.presenter.news.NewsContract;
import com.selmetec.presenter.news.NewsListPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.news.RecommendNewsAdapter;
import com.selmetec.wen.entity.ShareMsg;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.util.GlideUtils;
import com.selmetec.wen.util.ShareUtils;
import com.selmetec.wen.util.UIUtils;
import com.selmetec.wen.view.X5WebActivity;
import com.selmetec.wen.view.activity.news.NewsContentActivity;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.StateView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The route string must match the one built in navigation, or navigation finds no target.
 */
@Route(path = "/login/agent_home")
public class AgentHomeActivity extends BaseNetActivity implements BaseQuickAdapter.RequestLoadMoreListener, NewsContract.View {
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.tv_angle)
    TextView tvAngle;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_sold)
    TextView tvSold;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.tv_notice_msg)
    TextView tvNoticeMsg;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Injected in initData2; every callback that uses it checks for the "getAgentData" request
     * first.
     */
    private StateView stateView;
    private NewsListPresenter presenter;
    private AgentPresenter agentPresenter;
    private RecommendNewsAdapter adapter;
    /**
     * Current news page, starting at 1; it is incremented before each load-more request and
     * decremented again when that request fails.
     */
    private int page = 1;
    /**
     * Becomes false once a later page fails with message "404"; after that, every load-more call
     * ends loading.
     */
    private boolean isHas = true;
    /**
     * Stays null until the "92" request returns a non-empty list, so a notice tap before then does
     * nothing.
     */
    private News noticeNews;
    private AgentData data;
    private String thumb;
    private String code;
    /**
     * Time of the last successful "91" result; it is 0 until then, so the first load-more call is
     * never held back by the 3-second wait.
     */
    private long startTime;


    public static void navigation() {
        ARouter.getInstance().build("/login/agent_home").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_agent_home);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every start so the status bar keeps this screen's color after returning
        // from another activity.
        Eyes.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_3A2E29));
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        stateView = StateView.inject(this);
        // The name falls back to the phone number when the nickname is null or empty.
        User user = ShardPreUtils.getUser();
        code = user.inviCode;
        tvCode.setText("邀请码：" + code);
        String nickname = user.nickname;
        if (TextUtils.isEmpty(nickname)) {
            tvName.setText(user.phone);
        } else {
            tvName.setText(nickname);
        }
        GlideUtils.displayCircleImage(this, user.headImgUrl, ivPhoto);
        // Depends on initView having already created and attached agentPresenter; otherwise this
        // call has no presenter.
        agentPresenter.getAgentData(ShardPreUtils.getUserId());
        // Fixed banner text and image shown until the "92" result replaces them in requestSuccess.
        tvNoticeTitle.setText("小区长全国招募了");
        tvNoticeMsg.setText("今晚看完符合规划然后感慨放入");
        ivNotice.setImageResource(R.mipmap.ic_train1);
        adapter = new RecommendNewsAdapter(this, R.layout.item_recommend_news, null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // Registers this activity, so onLoadMoreRequested runs when the list is scrolled to its
        // end.
        adapter.setOnLoadMoreListener(this,recyclerView);
        // Two separate requests: the first item of the "92" result fills the notice banner, and
        // the "91" result fills the list.
        presenter.getNewsList("92", "92");
        presenter.getNewsList("91", "91");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                News news = AgentHomeActivity.this.adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("news", news);
                bundle.putBoolean("hideAd", true);
                // Copies the adapter's list and removes the tapped item, so the random news passed
                // along is always a different item from the one opened.
                ArrayList<News> strings = new ArrayList<>(AgentHomeActivity.this.adapter.getData().size());
                strings.addAll(AgentHomeActivity.this.adapter.getData());
                strings.remove(position);
                NewsContentActivity.navigation(bundle, true, true, AppUtils.getRandomNews(strings));
            }
        });
        // A 300 px high gray message is built here and shown by the adapter whenever the list
        // holds no data.
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300);
        layoutParams.gravity = Gravity.CENTER;
        textView.setText("暂时没有数据，敬请期待");
        textView.setTextSize(14f);
        textView.setTextColor(UIUtils.getColor(R.color.text_gray));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(UIUtils.getColor(R.color.white));
        textView.setLayoutParams(layoutParams);
        adapter.setEmptyView(textView);
    }

    @Override
    public void showLoading(String url) {
        // Only the agent-data request switches the whole page to its loading state; news requests
        // leave the page as it is.
        if ("getAgentData".equals(url))
            stateView.showLoading();
    }

    @Override
    public void showNormal(String url) {
        if ("getAgentData".equals(url))
            stateView.showContent();
    }

    @Override
    public void requestFailed(String url, String message) {
        if ("getAgentData".equals(url))
            stateView.showError();
        // This check does not look at url, so any request that fails with message "404" on page 2
        // or later marks the list as finished.
        if ("404".equals(message)&&page>1) {
            isHas = false;
            adapter.loadMoreEnd();
        } else if ("91".equals(url)&&page>1) {
            // Undoes the increment from onLoadMoreRequested so that the next attempt asks for the
            // same page again.
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void requestError(String url, String error) {
        if ("getAgentData".equals(url))
            stateView.showError();
    }

    @Override
    public void networkUnavailable(String url) {
        if ("getAgentData".equals(url)) {
            // The retry only asks for the agent data again; the news requests are not repeated.
            stateView.showRetry();
            stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    agentPresenter.getAgentData(ShardPreUtils.getUserId());
                }
            });
        }
    }

    @Override
    public void requestSuccess(String tag, Object bean) {
        if ("92".equals(tag)) {
            List<News> header = ((NewsData) bean).body;
            // An empty result leaves the banner as initData2 set it, and noticeNews stays null.
            if (header.size() > 0) {
                noticeNews = header.get(0);
                tvNoticeTitle.setText(noticeNews.title);
                tvNoticeMsg.setText(noticeNews.descp);
                thumb = AppUtils.transformPicUrl(noticeNews.pic);
                GlideUtils.load(this, thumb, ivNotice,-1);
            }
            return;
        } else if ("91".equals(tag)) {
            NewsData newsData = (NewsData) bean;
            // Page 1 replaces the list; later pages are appended to it.
            if (page == 1) {
                adapter.setNewData(newsData.body);
            } else {
                adapter.addData(newsData.body);
            }
            // Recorded for the 3-second wait in onLoadMoreRequested.
            startTime = System.currentTimeMillis();
            adapter.loadMoreComplete();
            return;
        } else if ("getAgentData".equals(tag)) {
            data = (AgentData) bean;
            // The figures are cut, not rounded, to two decimals, so 3.456 shows as "3.45" and 3
            // shows as "3.00".
            updateScoreUi();
            setUiText(tvOrder, data.getTodayOrder(), "今日订单(笔) >");
            setUiText(tvIncome, data.getTodayTotalMoney().setScale(2, BigDecimal.ROUND_DOWN).toString(), "今日收益(元) >");
            setUiText(tvSold, data.getTodaySaleMoney().setScale(2, BigDecimal.ROUND_DOWN).toString(), "今日销售额(元) >");
        }

    }

    /**
     * Puts the number on the first line and the label on the second. The white color and 0.6 size
     * span start at number.length(), so they cover the newline and the label. For example, with
     * "12" the span runs from index 2 to the end, and the digits keep the view's own size and
     * color.
     */
    private void setUiText(TextView textView, String number, String str) {
        SpannableString ss = new SpannableString(number + "\n" + str);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        ss.setSpan(span, number.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
        ss.setSpan(sizeSpan, number.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(ss);
    }

    /**
     * Draws the level track inside rlImg: a centered line, then three circles placed at start,
     * center and end, with the big circle marking the current level. Each call adds new views to
     * rlImg and removes none.
     */
    private void updateScoreUi() {
        //设置中间的线
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.qb_px_5));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_3);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_3);
        ImageView img = new ImageView(this);
        img.setImageResource(R.mipmap.ic_agent_line);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setLayoutParams(layoutParams);
        rlImg.addView(img);
        int bigWidth = getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        int smallWidth = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        // Level 0 and level 1 have their own branches; any other value, 2 or otherwise, takes the
        // last branch.
        if (data.getLevel() == 0) {
            img = new ImageView(this);
            img.setImageResource(R.mipmap.ic_big_circle);
            addImageView(img, bigWidth, 1);

            img = new ImageView(this);
            img.setImageResource(R.mipmap.ic_small_circle);
            addImageView(img, smallWidth, 2);

            img = new ImageView(this);
            img.setImageResource(R.mipmap.ic_small_circle);
            addImageView(img, smallWidth, 3);

            tvAngle.setText("天使代理商");
            tvAngle.getPaint().setFakeBoldText(true);
            tvAngle.invalidate();
            setUiClass(tvGold, "黄金代理商", "晋升积分≥5");
            setUiClass(tvDiamond, "钻石代理商", "晋升积分≥10");
            // Points left are counted against 5; with promotePoint 3 the message shows 3 and 2
            // points still needed.
            tvMessage.setText(String.format(Locale.CANADA, "我的积分%s（距离晋升还差%d积分）", data.getPromotePoint(),5-data.getPromotePoint()));
        } else if (data.getLevel() == 1) {
            img = new ImageView(this);
            img.setImageResource(R.mipmap.ic_small_circle);
            addImageView(img, smallWidth, 1);

            img = new ImageView(this);
            img.setImageResource(R.mipmap.ic_big_circle);
            addImageView(img, bigWidth, 2);

            img = new ImageView(this);
            img.setImageResource(R.mipmap.ic_small_circle);
            addImageView(img, smallWidth, 3);

            tvAngle.setText("天使代理商");
            setUiClass(tvGold, "黄金代理商", "晋升积分≥5");
            tvGold.getPaint().setFakeBoldText(true);
            tvGold.invalidate();
            setUiClass(tvDiamond, "钻石代理商", "晋升积分≥10");
            // Points left are counted against 10; with promotePoint 7 the message shows 7 and 3
            // still needed.
            tvMessage.setText(String.format(Locale.CANADA, "我的积分%s（距离晋升还差%d积分）", data.getPromotePoint(),10-data.getPromotePoint()));
        } else {
            img = new ImageView(this);
            img.setImageResource(R.mipmap.ic_small_circle);
            addImageView(img, smallWidth, 1);

            img = new ImageView(this);
            img.setImageResource(R.mipmap.ic_small_circle);
            addImageView(img, smallWidth, 2);

            img = new ImageView(this);
            img.setImageResource(R.mipmap.ic_big_circle);
            addImageView(img, bigWidth, 3);

            tvAngle.setText("天使代理商");
            setUiClass(tvGold, "黄金代理商", "晋升积分≥5");
            setUiClass(tvDiamond, "钻石代理商", "晋升积分≥10");
            tvDiamond.getPaint().setFakeBoldText(true);
            tvDiamond.invalidate();
            // The last level shows only the total points, with no points-to-next-level figure.
            tvMessage.setText(String.format(Locale.CANADA, "我的积分%d", data.getTotalPoint()));
        }
    }

    /**
     * Keeps the level name at full size and shrinks the newline and message that follow to 0.8 of
     * it.
     */
    private void setUiClass(TextView textView, String word, String message) {
        SpannableString ss = new SpannableString(word + "\n" + message);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
        ss.setSpan(sizeSpan, word.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(ss);
    }

    /**
     * Each circle is a width-by-width square. gravity 1 pins it to the start, 2 centers it, and
     * any other value pins it to the end, all centered vertically.
     */
    private void addImageView(ImageView imageView, int width, int gravity) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        if (gravity == 1) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
        } else if (gravity == 2) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(params);
        rlImg.addView(imageView);
    }

    @OnClick({R.id.tv_copy, R.id.bt_share, R.id.rl_notice, R.id.rl_course, R.id.rl_master, R.id.rl_quality,
            R.id.rl_cooperation, R.id.rl_hot, R.id.rl_material})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                //Creates a new text clip to be stored in the clipboard.
                ClipData clip = ClipData.newPlainText("copy", code);
                //将ClipData内容放到系统剪贴板里。
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // getSystemService can return null; in that case nothing is copied and no toast is
                // shown.
                if (cm != null) {
                    cm.setPrimaryClip(clip);
                    showToast("已复制");
                }
                break;
            case R.id.bt_share:
                startShare();
                break;
            case R.id.rl_notice:
                if (noticeNews != null) {
                    // noticeNews.pic2 is put into the share message and is also the first argument
                    // passed to X5WebActivity.navigation.
                    ShareMsg msg = new ShareMsg(noticeNews.title, noticeNews.descp, null,
                            thumb, noticeNews.pic2, null);
                    X5WebActivity.navigation(noticeNews.pic2, noticeNews.title, msg);
                }
                break;
            case R.id.rl_course:
                AgentTrainActivity.navigation();
                break;
            case R.id.rl_master:
                AgentCaseActivity.navigation();
                break;
            case R.id.rl_quality:
                // These three entries open the same activity with different title and id strings;
                // false is passed as the third argument each time.
                AgentOtherActivity.navigation("精品沙龙", "85", false);
                break;
            case R.id.rl_cooperation:
                AgentOtherActivity.navigation("战略合作", "86", false);
                break;
            case R.id.rl_hot:
                AgentOtherActivity.navigation("享闻热点", "87", false);
                break;
            case R.id.rl_material:
                AgentMaterialActivity.navigation();
                break;
        }
    }

    @OnClick({R.id.tv_notice_title, R.id.tv_notice_msg, R.id.tv_day_msg, R.id.tv_angle, R.id.iv_gold, R.id.tv_gold,
            R.id.iv_diamond, R.id.tv_diamond})
    public void turnToAgent() {
        // data is null until the agent-data request succeeds; a tap before then opens nothing.
        if (data == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("agentData", data);
        AgentActivity.navigation(bundle);
    }

    @Override
    protected void initView() {
        super.initView();
        // Both presenters take this activity as their view; releaseResources detaches them again.
        presenter = new NewsListPresenter();
        presenter.attachView(this);
        agentPresenter = new AgentPresenter();
        agentPresenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
        agentPresenter.detachView();
    }

    public void startShare() {
        // Shares a fixed web page with a title and description; the thumbnail and the last
        // argument are passed as null.
        ShareUtils.shareWeb(this,"http://share.agent.example/myAgent/myAgent.html",null,"邀请您加入享闻代理商",
                "享闻App,和好朋友一起赚钱，高额回报等你提现。",null);
    }

    @Override
    public void onLoadMoreRequested() {
        // A new page is requested only while more data is expected and more than 3000 ms have
        // passed since the last successful list load. For example, if the last load finished at
        // 10,000 ms and the list reaches its end at 12,000 ms, the gap is 2000, so no request is
        // made.
        if (isHas&&System.currentTimeMillis() - startTime > 3000) {
            page++;
            presenter.getNewsList("91", "91_" + page);
        } else {
            // When a request is held back, loading stops quietly while page is 5 or less and more
            // data is expected. Past page 5, or once isHas is false, the list is marked as ended.
            if (page <= 5&&isHas) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }
}
