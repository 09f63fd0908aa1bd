/*
 * Fetches two JSON documents over HTTP, an app-update list and an ad-image description, and hands
 * the parsed result to the attached view. Each method wraps one URL in an Observable and runs a
 * blocking GET inside map. Any IOException becomes the string "failure", which the subscriber
 * checks before parsing. The subscriber parses the body with Gson only when a view is attached and
 * the sentinel is absent. It then calls requestSuccess with a tag naming the request. A failed
 * fetch is only printed and never reaches the view.
 */
package com.selmetec.presenter.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.AdImg;
import com.selmetec.model.bean.AppUpdate;
import com.selmetec.model.dagger.ApiModule;
import com.selmetec.model.util.ApiUtils;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.IBaseView;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * @Class Name: AppPresenter
 */
public class AppPresenter extends BasePresenter<IBaseView> {

    public void updateApp() {

        Observable.just(ApiUtils.APP_UPDATE_URL)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String url) {
                        // A new ApiModule is created on every call, and the client comes from its
                        // provideOkHttpClient rather than from ApiComponentHolder.
                        ApiModule module = new ApiModule();
                        OkHttpClient client = module.provideOkHttpClient();

                        Request request = new Request.Builder().get().url(url).build();
                        Call call = client.newCall(request);
                        Response response;
                        try {
                            // execute() blocks until the response arrives, so the compose step
                            // below decides which thread waits. string() reads the whole body into
                            // memory and closes it.
                            response = call.execute();
                            return response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Returning a sentinel instead of throwing keeps the stream going to
                            // onNext. Other exceptions thrown in this map go to onError instead.
                            return "failure";
                        }
                    }
                })
                .compose(SchedulersCompat.<String>applyNewSchedulers())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String o) {
                        // The view may be null by the time the body arrives, and the sentinel must
                        // never be handed to Gson.
                        if (getView() != null && !"failure".equals(o)) {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps List<AppUpdate> at runtime.
                            // Passing a plain List.class would make Gson build maps instead of
                            // AppUpdate elements.
                            List<AppUpdate> list = gson.fromJson(o, new TypeToken<List<AppUpdate>>() {
                            }.getType());
                            getView().requestSuccess("updateApp", list);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                });
    }

    /**
     * 加载广告图片
     */
    public void loadAdImg() {

        Observable.just("http://cdn.example/version/homeAds.js")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String url) {
                        ApiModule module = new ApiModule();
                        OkHttpClient client = module.provideOkHttpClient();

                        Request request = new Request.Builder().get().url(url).build();
                        Call call = client.newCall(request);
                        Response response;
                        try {
                            response = call.execute();
                            String s = response.body().string();
                            // The raw body is logged before parsing, including bodies that will
                            // not parse.
                            MyLog.log(s);
                            return s;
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
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String o) {
                        if (getView() != null && !"failure".equals(o)) {
                            Gson gson = new Gson();
                            // Parsed as a single AdImg object, not as a list like updateApp.
                            AdImg adImg = gson.fromJson(o, AdImg.class);
                            getView().requestSuccess("loadAdImg", adImg);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                });
    }
}
