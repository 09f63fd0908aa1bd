/*
 * Implements the news-detail operations. Detail loads by id and by URL show loading in onStart,
 * return the view to normal on every outcome, and report a result or a null-message failure under
 * the method's name. The comment, report and like calls skip the loading display. report passes a
 * result only when isSuccess holds. getComment and submitComment pass on any delivered list. like
 * ignores its response. Of these four, only submitComment reports errors to the view, through
 * requestError; the rest only print them.
 */
package com.selmetec.presenter.news;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.model.bean.Comment;
import com.selmetec.model.bean.NewsDetail;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.dagger.ApiModule;
import com.selmetec.model.response.BaseResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * @Class Name: NewsDetailPresenter
 */
public class NewsDetailPresenter extends NewsDetailContract.Presenter {
    @Override
    public void getDetailNews(String newsId) {
        addSubscription(
                ApiComponentHolder.apiComponent.newsDetailService().getNewsDetail(newsId)
                        .compose(SchedulersCompat.<NewsDetail>applyNewSchedulers())
                        .subscribe(new SimpleSubscriber<NewsDetail>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // getView() is read again in each callback and may be null, so
                                // every view call is guarded.
                                if (getView() != null) {
                                    getView().showLoading(null);
                                }
                            }

                            @Override
                            public void onNext(NewsDetail httpResult) {
                                if (getView() != null) {
                                    getView().showNormal("getDetailNews");
                                    // showNormal clears the loading display set in onStart before
                                    // the result is handled.
                                    getView().requestSuccess("getDetailNews", httpResult);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getView() != null) {
                                    getView().showNormal("getDetailNews");
                                    // The failure carries no message; the view receives null as
                                    // the reason.
                                    getView().requestFailed("getDetailNews", null);
                                }
                            }
                        })
        );
    }

    @Override
    public void getDetailByUrl(String url) {

        addSubscription(Observable.just(url)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String url) {
                        // The client comes from a new ApiModule, not from ApiComponentHolder as in
                        // the other methods here.
                        ApiModule module = new ApiModule();
                        OkHttpClient client = module.provideOkHttpClient();

                        Request request = new Request.Builder().get().url(url).build();
                        Call call = client.newCall(request);
                        Response response;
                        try {
                            response = call.execute();
                            // isSuccessful is true only for codes 200 to 299, so a 404 yields
                            // "failure". On that path the unread body is closed, since OkHttp
                            // bodies must be closed to release the connection. string() below
                            // closes it on the success path.
                            if (!response.isSuccessful()) {
                                response.body().close();
                                return "failure";
                            }
                            return response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "failure";
                        }
                    }
                })
                .compose(SchedulersCompat.<String>applyNewSchedulers())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        // Exceptions other than IOException thrown in map end here and get the
                        // same report as the sentinel case.
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().showNormal("getDetailByUrl");
                            getView().requestFailed("getDetailByUrl", null);
                        }
                    }

                    @Override
                    public void onNext(String o) {
                        if (getView() != null) {
                            // The "failure" sentinel marks a caught IOException or an HTTP error
                            // status. Other exceptions arrive in onError instead.
                            if ("failure".equals(o)) {
                                getView().showNormal("getDetailByUrl");
                                getView().requestFailed("getDetailByUrl", null);
                            } else {
                                getView().showNormal("getDetailByUrl");
                                getView().requestSuccess("getDetailByUrl", o);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        // Loading is shown before the request starts and cleared by showNormal on
                        // the success, failure and onError paths.
                        super.onStart();
                        if (getView() != null) {
                            getView().showLoading(null);
                        }
                    }
                }));
    }

    @Override
    public void report(HashMap<String, String> params) {
        // The params map goes to the service unencoded, unlike the calls in the common presenters.
        addSubscription(
                ApiComponentHolder.apiComponent.apiService().report(params)
                        .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                        .subscribe(new SimpleSubscriber<BaseResponse>() {
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(BaseResponse response) {
                                // A response with isSuccess false is not reported to the view;
                                // only a successful report produces a callback.
                                if (response.isSuccess() && getView() != null) {
                                    getView().requestSuccess("report", "report");
                                }
                            }
                        })
        );
    }

    @Override
    public void getComment(HashMap<String, String> params) {
        addSubscription(
                ApiComponentHolder.apiComponent.newsEditService().comment(params)
                        .compose(SchedulersCompat.<List<Comment>>applyNewSchedulers())
                        .subscribe(new SimpleSubscriber<List<Comment>>() {
                            @Override
                            public void onError(Throwable e) {
                                // Errors are only printed, so the view receives nothing when
                                // comments fail to load.
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(List<Comment> response) {
                                if (getView() != null) {
                                    getView().requestSuccess("getComment", response);
                                }
                            }
                        })
        );
    }

    @Override
    public void submitComment(HashMap<String, String> params) {
        addSubscription(
                ApiComponentHolder.apiComponent.newsEditService().comment(params)
                        .compose(SchedulersCompat.<List<Comment>>applyNewSchedulers())
                        .subscribe(new SimpleSubscriber<List<Comment>>() {
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                if (getView() != null) {
                                    // Errors go through requestError rather than requestFailed,
                                    // with a fixed busy-server message.
                                    getView().requestError("submitComment", "服务器繁忙，请稍后重试");
                                }
                            }

                            @Override
                            public void onNext(List<Comment> response) {
                                if (getView() != null) {
                                    getView().requestSuccess("submitComment", response);
                                }
                            }
                        })
        );
    }

    @Override
    public void like(HashMap<String, String> params) {
        addSubscription(
                ApiComponentHolder.apiComponent.newsEditService().like(params)
                        .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                        .subscribe(new SimpleSubscriber<BaseResponse>() {
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            // The like response is discarded; the view gets no callback on success
                            // or error.
                            @Override
                            public void onNext(BaseResponse o) {
                            }
                        })
        );
    }
}
