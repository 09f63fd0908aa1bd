/*
 * Sends registration, code-check and getDemand requests, each as one API call with encoded
 * parameters. Each call reports to the view under a tag equal to its method name. register and
 * checkNum refuse to start when NetWorkUtils reports no network, and report a failure at once
 * instead; getDemand makes no such check. Each response is routed by isSuccess either to
 * requestSuccess or to requestFailed with the server's message. showNormal always runs first,
 * while a view is attached.
 */
package com.selmetec.presenter.common;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.util.NetWorkUtils;
import com.selmetec.model.bean.User;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.Map;

/**
 * @Class Name: RegisterPresenter
 */
public class RegisterPresenter extends BasePresenter<IBaseView> {

    /**
     * 用户注册
     * @param params
     */
    public void register(Map<String, String> params) {
        // The check runs before any subscription exists. With no network the service is never
        // called, and the view gets a fixed unavailable-network message as the failure reason.
        if(!NetWorkUtils.isNetworkAvailable()) {
            getView().requestFailed("register", "当前网络不可用");
            return;
        }

        addSubscription(
                ApiComponentHolder.apiComponent.apiService().register(encodeParams(params))
                        .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                        .subscribe(new CustomSubscriber(null, getView(), "register") {
                            @Override
                            public void onNext(BaseResponse response) {
                                super.onNext(response);
                                if (getView() != null) {
                                    getView().showNormal("register");
                                    if (response.isSuccess()) {
                                        // response.data is decoded into a User before it reaches
                                        // the view. getDemand below passes its data on undecoded.
                                        getView().requestSuccess("register", decode(response.data, User.class));
                                    } else {
                                        getView().requestFailed("register", response.message);
                                    }
                                }
                            }
                        })
        );
    }

    /**
     * 检查验证码与验证码有效性
     * @param params
     */
    public void checkNum(Map<String, String> params) {
        if(!NetWorkUtils.isNetworkAvailable()) {
            getView().requestFailed("checkNum", "当前网络不可用");
            return;
        }

        addSubscription(
                ApiComponentHolder.apiComponent.apiService().checkNum(encodeParams(params))
                        .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                        .subscribe(new CustomSubscriber(null, getView(), "checkNum") {
                            @Override
                            public void onNext(BaseResponse response) {
                                super.onNext(response);
                                if (getView() != null) {
                                    getView().showNormal("checkNum");
                                    if (response.isSuccess()) {
                                        // Success carries no payload, so the tag itself is passed
                                        // as the result.
                                        getView().requestSuccess("checkNum", "checkNum");
                                    } else {
                                        getView().requestFailed("checkNum", response.message);
                                    }
                                }
                            }
                        })
        );
    }

    /**
     * Unlike register and checkNum, this call goes straight to the service without a network
     * check.
     */
    public void getDemand (Map<String, String> params) {
        addSubscription(
                ApiComponentHolder.apiComponent.apiService().getDemand(encodeParams(params))
                        .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                        .subscribe(new CustomSubscriber(null, getView(), "getDemand") {
                            @Override
                            public void onNext(BaseResponse response) {
                                super.onNext(response);
                                if (getView() != null) {
                                    getView().showNormal("getDemand");
                                    if (response.isSuccess()) {
                                        // response.data is handed over as is, leaving any decoding
                                        // to the view.
                                        getView().requestSuccess("getDemand", response.data);
                                    } else {
                                        getView().requestFailed("getDemand", response.message);
                                    }
                                }
                            }
                        })
        );
    }
}
