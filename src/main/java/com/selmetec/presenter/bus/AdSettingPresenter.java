/*
 * Drives the ad settings screens: reading settings, updating one or many ads, changing the ad type
 * and deleting an ad. Each single request follows one pattern. The API observable gets the
 * new-scheduler transform, and a CustomSubscriber tagged with the method name receives the reply.
 * The view is then set normal and told of success with decoded data, or of failure with the server
 * message. updateMoreAdInfo instead checks the network first, runs one updateAdInfo call per
 * option map inside an RxJava map step, and reports each collected response to the view under a
 * single tag.
 */
package com.selmetec.presenter.bus;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.lib.util.NetWorkUtils;
import com.selmetec.model.bean.AdResult;
import com.selmetec.model.bean.AdSettingData;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;
import com.selmetec.presenter.InvalidTokenEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func1;

/**
* 广告设置
*/
public class AdSettingPresenter extends BasePresenter<IBaseView> {

    public AdSettingPresenter() {
    }

    /**
     * The option map goes to the API as given, with no encodeParams step, and success data decodes
     * to AdSettingData.
     */
    public void getAdInfo(Map<String, String> option) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getAdInfo(option)
                .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getAdInfo") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (getView() != null) {
                            getView().showNormal("getAdInfo");
                            if (baseResponse.isSuccess()){
                                getView().requestSuccess("getAdInfo",
                                        decode(baseResponse.data,AdSettingData.class));
                            }else {
                                getView().requestFailed("getAdInfo",baseResponse.message);
                            }
                        }
                    }
                })
        );
    }

    /**
     * 更新广告信息
     */
    public void updateAdInfo(Map<String, String> option) {
        // Success data decodes to AdResult, the same type updateMoreAdInfo uses for each response
        // in its batch.
        addSubscription(ApiComponentHolder.apiComponent.apiService().updateAdInfo(option)
                .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "updateAdInfo") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (getView() != null) {
                            getView().showNormal("updateAdInfo");
                            if (baseResponse.isSuccess()){
                                getView().requestSuccess("updateAdInfo",
                                        decode(baseResponse.data,AdResult.class));
                            }else {
                                getView().requestFailed("updateAdInfo",baseResponse.message);
                            }
                        }
                    }
                })
        );
    }

    // 同时更新多条广告信息
    public void updateMoreAdInfo(List<Map<String, String>> aodOption) {
        // With no network, the view gets networkUnavailable and the method returns, so no request
        // is made and no loading state is shown.
        if (!NetWorkUtils.isNetworkAvailable()) {
            if (getView() != null) {
                getView().networkUnavailable("updateMoreAdInfo");
            }
            return;
        }

        // Observable.from emits the option maps in list order. An empty list emits nothing, so no
        // per-ad result reaches the view.
        addSubscription(
                Observable.from(aodOption)
                .map(new Func1<Map<String, String>, List<BaseResponse>>() {
                    @Override
                    public List<BaseResponse> call(Map<String, String> updateOption) {
                        // Each option gets its own updateAdInfo call and its own list, which the
                        // call fills before the list is handed on. A failed call adds a failed
                        // response, so the view hears of it.
                        final List<BaseResponse> responses = new ArrayList<>(1);
                        // The inner request is subscribed directly, without the scheduler
                        // transform or addSubscription; only the outer stream is registered.
                        ApiComponentHolder.apiComponent.apiService().updateAdInfo(updateOption)
                                .subscribe(new SimpleSubscriber<BaseResponse>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                        // The built response carries status -1 and a fixed
                                        // busy-server text, which the outer loop then handles like
                                        // any server reply.
                                        BaseResponse failed = new BaseResponse();
                                        failed.status = -1;
                                        failed.message = "服务器繁忙，请稍后重试";
                                        responses.add(failed);
                                    }

                                    @Override
                                    public void onNext(BaseResponse baseResponse) {
                                        responses.add(baseResponse);
                                    }
                                });
                        return responses;

                    }
                })
                .compose(SchedulersCompat.<List<BaseResponse>>applyNewSchedulers())
                .subscribe(new SimpleSubscriber<List<BaseResponse>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (getView() != null) {
                            getView().showLoading(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().showNormal("updateMoreAdInfo");
                            getView().requestError("updateMoreAdInfo", "未知错误");
                        }
                    }

                    @Override
                    public void onNext(List<BaseResponse> baseResponses) {
                        for (BaseResponse baseResponse : baseResponses) {
                            // An invalid-token response posts InvalidTokenEvent on the default
                            // EventBus and returns, which skips the rest of this list only. Lists
                            // for later option maps still arrive in later onNext calls.
                            if (baseResponse.isInvalid()) {
                                EventBus.getDefault().post(new InvalidTokenEvent());
                                return;
                            }
                            if (getView() != null) {
                                getView().showNormal("updateMoreAdInfo");
                                if (baseResponse.isSuccess()) {
                                    getView().requestSuccess("updateMoreAdInfo", decode(baseResponse.data, AdResult.class));
                                } else {
                                    getView().requestFailed("updateMoreAdInfo", baseResponse.message);
                                }
                            }
                        }
                    }
                }));
    }

    public void updateAdType(Map<String, String> option) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().updateAdType(option)
                .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "updateAdType") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (getView() != null) {
                            getView().showNormal("updateAdType");
                            if (baseResponse.isSuccess()){
                                // Empty or null data still counts as success, and the view gets
                                // the literal "123". Otherwise the data decodes to a List of
                                // AdSettingData.Content.AdBean through a TypeToken, which keeps
                                // the generic element type for Gson.
                                if (TextUtils.isEmpty(baseResponse.data)){
                                    getView().requestSuccess("updateAdType","123");
                                }else {
                                    getView().requestSuccess("updateAdType",decode(baseResponse.data,
                                            new TypeToken<List<AdSettingData.Content.AdBean>>(){}.getType()));
                                }
                            }else {
                                getView().requestFailed("updateAdType",baseResponse.message);
                            }
                        }
                    }
                })
        );
    }

    public void deleteAd(String adId, String radiogroupId) {
        // Both ids go to deleteAdItem as separate arguments rather than in an option map.
        addSubscription(ApiComponentHolder.apiComponent.apiService().deleteAdItem(adId, radiogroupId)
                .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "deleteAd") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (getView() != null) {
                            getView().showNormal("deleteAd");
                            if (baseResponse.isSuccess()){
                                // Success sends an empty string, and any data in the reply is
                                // ignored.
                                getView().requestSuccess("deleteAd","");
                            }else {
                                getView().requestFailed("deleteAd",baseResponse.message);
                            }
                        }
                    }
                })
        );
    }
}
