/*
 * Loads and saves edited news content through the news-edit service. Both subscribers check the
 * network in onStart, before the request starts. When a view is attached and the network is down,
 * they call networkUnavailable, unsubscribe and skip the loading display. Otherwise the view shows
 * loading and later returns to normal. It then receives either the result or a failure with a null
 * message. The load reports under the tag "getEditInfo", not under its method name.
 */
package com.selmetec.presenter.news;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.lib.util.NetWorkUtils;
import com.selmetec.model.bean.NewsItem;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.NewsResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.IBaseView;

import java.util.HashMap;
import java.util.List;

/**
 * @Class Name: NewsEditPresenter
 */
public class NewsEditPresenter extends BasePresenter<IBaseView> {

    public void getEditContent(String newsId) {
        addSubscription(
                ApiComponentHolder.apiComponent.newsEditService().getNewsContent(newsId)
                        .compose(SchedulersCompat.<List<NewsItem>>applyNewSchedulers())
                        .subscribe(new SimpleSubscriber<List<NewsItem>>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                if (getView() != null) {
                                    // The network check sits inside the view check. With no view
                                    // attached, the request proceeds regardless of connectivity.
                                    if (!NetWorkUtils.isNetworkAvailable()) {
                                        getView().networkUnavailable("getEditInfo");
                                        unsubscribe();
                                        // The return skips showLoading, so the view is never put
                                        // into a loading state after being told the network is
                                        // down.
                                        return;
                                    }

                                    getView().showLoading(null);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                if (getView() != null) {
                                    // The loading display from onStart is cleared before the
                                    // failure is reported; no message is given.
                                    getView().showNormal("getEditInfo");
                                    getView().requestFailed("getEditInfo", null);
                                }
                            }

                            @Override
                            public void onNext(List<NewsItem> o) {
                                if (getView() != null) {
                                    getView().showNormal("getEditInfo");
                                    getView().requestSuccess("getEditInfo", o);
                                }
                            }
                        })
        );
    }

    public void saveContent(HashMap<String, String> params) {
        addSubscription(
                ApiComponentHolder.apiComponent.newsEditService().saveContent(params)
                        .compose(SchedulersCompat.<NewsResponse>applyNewSchedulers())
                        .subscribe(new SimpleSubscriber<NewsResponse>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                if (getView() != null) {
                                    if (!NetWorkUtils.isNetworkAvailable()) {
                                        getView().networkUnavailable("saveContent");
                                        unsubscribe();
                                        return;
                                    }

                                    // Unlike getEditContent, which passes null, loading is shown
                                    // with the tag "saveContent".
                                    getView().showLoading("saveContent");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                if (getView() != null) {
                                    getView().showNormal("saveContent");
                                    getView().requestFailed("saveContent", null);
                                }
                            }

                            @Override
                            public void onNext(NewsResponse response) {
                                if (getView() != null) {
                                    getView().showNormal("saveContent");
                                    // The whole NewsResponse is passed on with no isSuccess check,
                                    // so any delivered response reaches the view as a success.
                                    getView().requestSuccess("saveContent", response);
                                }
                            }
                        })
        );
    }
}
