/*
 * Launch screen: on first run it goes straight to GuideActivity; otherwise it may show a cached ad
 * image with a skip countdown, refreshes the logged-in user, and then leaves for login or the main
 * screen. Meanwhile NewsListPresenter fetches the channel list and then news list "60", and both
 * are stored locally. With no ad, the news list arriving or any request error ends the splash
 * early. With an ad, it ends on the three-second timer, on skip or on an ad tap. initData2 uses
 * presenter, so initView must run first.
 */
package com.selmetec.wen.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.statusbar.Eyes;
import com.selmetec.model.bean.News;
import com.selmetec.model.bean.NewsData;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.UserPresenter;
import com.selmetec.presenter.news.NewsContract;
import com.selmetec.presenter.news.NewsListPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.entity.NewsRecord;
import com.selmetec.wen.util.AppConstant;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.util.NewsRecordHelper;
import com.selmetec.wen.view.activity.common.LoginActivity;
import com.selmetec.wen.view.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class SplashActivity extends BaseActivity implements NewsContract.View {

    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Countdown length in seconds; the label shows maxTime - tick - 1.
     */
    private int maxTime = 3;
    private Subscription timeSubscription;
    private NewsRecord record;
    private NewsListPresenter presenter;
    /**
     * True only when the ad bitmap was decoded and shown; the request callbacks check it so that
     * they do not cut an ad short.
     */
    private boolean hasAd;
    Gson gson = new Gson();

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void setStatusBar() {
        Eyes.translucentStatusBar(this, true);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);

        //获取频道
        presenter.getNewsChannel("21");

        //判断是否第一次运行app
        boolean firstRun = ShardPreUtils.firstRun();
        // The channel request above is sent before this check, so it is issued on first run too.
        if (firstRun) {
            startActivity(new Intent(this, GuideActivity.class));
            overridePendingTransition(R.anim.default_anim_in, R.anim.default_anim_out);
            finish();
        } else {
            final String control = ShardPreUtils.getAdControl();
            File f = new File(AppConstant.AD_IMG_PATH);
            // The ad is shown only when control is "1", the file exists and it decodes; an
            // undecodable file leaves hasAd false and the splash plain.
            if ("1".equals(control) && f.exists()) {
                //开启广告&&广告图片存在
                Bitmap bit = BitmapFactory.decodeFile(AppConstant.AD_IMG_PATH);
                if (bit != null) {
                    //可以显示广告
                    ivSplash.setImageBitmap(bit);
                    tvTime.setText("跳过 3s");
                    tvTime.setVisibility(View.VISIBLE);
                    hasAd = true;
                }
            }

            //更新用户信息
            if (AppUtils.isLogin()) {
                // A separate UserPresenter, local to this block, used only to ask for a refresh of
                // the stored user.
                UserPresenter presenter = new UserPresenter();
                presenter.updateUser(ShardPreUtils.getUserId());
            }

            //计时
            timeSubscription = Observable.interval(1, TimeUnit.SECONDS)
                    .compose(SchedulersCompat.<Long>applyNewSchedulers())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // Ticks are 0, 1, 2: the label reads 2s, 1s, then 0s, and at tick 2
                            // the value 0 is below 1, so the timer stops and the main flow starts
                            // about three seconds in.
                            tvTime.setText("跳过 " + (maxTime - aLong - 1) + "s");
                            if (maxTime - aLong - 1 < 1) {
                                timeSubscription.unsubscribe();
                                startToMain();

                                finish();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A timer error leaves the splash at once.
                            startToMain();
                            finish();
                        }
                    });

            // The skip label is made visible only when an ad is shown.
            tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.detachView();
                    startToMain();

                    finish();
                }
            });

            ivSplash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //是否显示广告
                    if (hasAd) {
                        // Opens the ad's target URL in WebViewActivity and closes the splash.
                        WebViewActivity.navigation(ShardPreUtils.getAdToUrl(), 0);
                        finish();
                    }
                }
            });
        }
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
    public void showLoading(String loadingMessage) {

    }

    @Override
    public void showNormal(String message) {

    }

    @Override
    public void requestError(String requestType, String message) {
        // Errors end the splash at once unless an ad is being shown, in which case the timer
        // decides.
        if (!hasAd) {
            startToMain();
            finish();
        }
    }

    @Override
    public void networkUnavailable(String message) {
        if (!hasAd) {
            startToMain();
            finish();
        }
    }

    @Override
    public void requestFailed(String requestType, String message) {
        // A failed channel request still fetches the news list, so the second request does not
        // depend on the first succeeding.
        if ("getNewsChannel".equals(requestType)) {
            presenter.getNewsList("60", "60");
        } else {
            if (!hasAd) {
                startToMain();
                finish();
            }
        }
    }

    @Override
    public void requestSuccess(String requestType, Object data) {
        // The news-list result carries request type "60"; its body is cached as JSON under the
        // same key.
        if ("60".equals(requestType)) {
            NewsData receives = (NewsData) data;
            ArrayList<News> newses = receives.body;
            NewsRecordHelper.save("60", gson.toJson(newses));

            if (!hasAd) {
                startToMain();
                finish();
            }
        } else if ("getNewsChannel".equals(requestType)) {
            // Channels are saved as JSON under "allChannels" before the news list is requested, so
            // the two requests run one after the other.
            ShardPreUtils.putString("allChannels", gson.toJson(data));
            presenter.getNewsList("60", "60");
        }
    }

    /**
     * 去主页
     */
    private void startToMain() {
        //1.如果已经登录，判断登录用户类型
        if (AppUtils.isLogin()) {

            User user = ShardPreUtils.getUser();
            // A logged-in user whose agentYn and xwMember are both 0 is still sent to the login
            // screen.
            if (user.agentYn == 0 && user.xwMember == 0) {
                //普通用户，去登录界面
                LoginActivity.navigation();
            } else {
                //其他用户，直接跳转到主界面
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.default_anim_in, R.anim.default_anim_out);
            }
        } else {
            //2.没有登录，跳转到登录界面
            LoginActivity.navigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so a later tick cannot start the main flow after the activity has
        // gone, for example after a skip or an ad tap.
        if (timeSubscription != null && !timeSubscription.isUnsubscribed()) {
            timeSubscription.unsubscribe();
        }
    }
}
