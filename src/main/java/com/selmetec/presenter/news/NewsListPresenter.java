/*
 * Loads a channel's news list and the list of news channels through the API component's services,
 * and reports progress and results to the attached view. Each request is registered with
 * addSubscription and handled by a subscriber whose onStart shows loading and whose onNext or
 * onError restores the normal state and passes on the data or a failure. Results are keyed by the
 * channel id, or by the literal "getNewsChannel" for the channel request. Every callback checks
 * getView() for null first, so nothing is sent to a detached view. The start field links onStart
 * and onNext of getNewsList to hold back a result until at least 500 ms after loading began.
 */
package com.selmetec.presenter.news;

import android.os.Handler;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.lib.util.NetWorkUtils;
import com.selmetec.model.bean.Channel;
import com.selmetec.model.bean.NewsData;
import com.selmetec.model.dagger.ApiComponentHolder;

import java.util.List;

import retrofit2.HttpException;

public class NewsListPresenter extends NewsContract.Presenter {

    /**
     * Time in milliseconds at which the latest getNewsList request began loading; there is one
     * field for all such requests, so each onStart replaces the previous value.
     */
    private long start;

    @Override
    public void getNewsList(final String channelId, String page) {
        addSubscription(ApiComponentHolder.apiComponent.newsListService().getNewsList(channelId, page)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new SimpleSubscriber<NewsData>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().showNormal(channelId);
                            // Any HttpException is reported to the view with the string "404",
                            // while every other error passes null.
                            if (e instanceof HttpException) {
                                getView().requestFailed(channelId, "404");
                            } else {
                                getView().requestFailed(channelId, null);
                            }
                        }
                    }

                    @Override
                    public void onNext(final NewsData newsData) {
                        if (getView() != null) {
                            // keep the loading state visible for at least 500 ms
                            long millis = 500 + start - System.currentTimeMillis();
                            if (millis < 0) {
                                getView().showNormal(channelId);
                                getView().requestSuccess(channelId, newsData);
                            } else {
                                // A Handler built with no arguments uses the looper of the thread
                                // that runs onNext, so onNext must be delivered on a thread that
                                // has a looper.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The view may have detached while the delay ran, so it is
                                        // checked again before use.
                                        if (getView() == null) {
                                            return;
                                        }
                                        getView().showNormal(channelId);
                                        getView().requestSuccess(channelId, newsData);
                                    }
                                }, millis);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (getView() != null) {
                            // start is recorded only while a view is attached, as is the loading
                            // indicator.
                            start = System.currentTimeMillis();
                            getView().showLoading(null);
                        }
                    }
                })
        );
    }

    @Override
    public void getNewsChannel(String type) {
        addSubscription(ApiComponentHolder.apiComponent.newsEditService().getNewsChannel(type)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new SimpleSubscriber<List<Channel>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (getView() != null) {
                            // With no network the view is told and the subscription ends here, and
                            // no loading state is shown.
                            if (!NetWorkUtils.isNetworkAvailable()) {
                                getView().networkUnavailable("getNewsChannel");
                                unsubscribe();
                            } else {
                                getView().showLoading(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            // The fixed tag "getNewsChannel" takes the place of a channel id so
                            // the view can tell this request apart from list requests.
                            getView().showNormal("getNewsChannel");
                            getView().requestFailed("getNewsChannel", null);
                        }
                    }

                    @Override
                    public void onNext(List<Channel> channels) {
                        if (getView() != null) {
                            getView().showNormal("getNewsChannel");
                            getView().requestSuccess("getNewsChannel", channels);
                        }
                    }
                })
        );
    }
}
