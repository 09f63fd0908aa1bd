/*
 * Sends six team-related API calls and reports each one to the view. They all share one shape: the
 * call runs on the shared schedulers and goes to a CustomSubscriber tagged with the method name.
 * Its onNext sends showNormal and then either requestSuccess or requestFailed with the server
 * message. The calls differ only in what success carries: decoded ManagerData or TeamCode, the raw
 * data, or null. The tag is how the view tells the results apart.
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.ManagerData;
import com.selmetec.model.bean.TeamCode;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.Map;

import retrofit2.http.Body;

public class TeamManagerPresenter extends BasePresenter<IBaseView> {

    /**
     * The token is forwarded unchanged. Each call registers its own subscription, so overlapping
     * requests report separately under their own tags.
     */
    public void getManagerInfo(String token) {
        addSubscription(ApiComponentHolder.apiComponent
                .apiService()
                .getManagerInfo(token)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getManagerInfo") {

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);

                        if (getView() != null) {
                            getView().showNormal("getManagerInfo");
                            if (response.isSuccess()) {
                                // data is decoded into ManagerData before it reaches the view, so
                                // the view receives a typed object rather than raw data.
                                getView().requestSuccess("getManagerInfo", decode(response.data, ManagerData.class));
                            } else {
                                getView().requestFailed("getManagerInfo", response.message);
                            }
                        }
                    }
                }));
    }

    public void stopAccount(String token) {
        addSubscription(ApiComponentHolder.apiComponent
                .apiService()
                .stopAccount(token)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "stopAccount") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);

                        if (getView() != null) {
                            getView().showNormal("stopAccount");
                            if (response.isSuccess()) {
                                // Unlike getManagerInfo, the raw data goes to the view undecoded.
                                getView().requestSuccess("stopAccount", response.data);
                            } else {
                                getView().requestFailed("stopAccount", response.message);
                            }
                        }
                    }
                }));
    }

    public void makeAdmin(String token) {
        addSubscription(ApiComponentHolder.apiComponent
                .apiService()
                .makeAdmin(token)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "makeAdmin") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);

                        if (getView() != null) {
                            getView().showNormal("makeAdmin");
                            if (response.isSuccess()) {
                                // Success carries null, so the view can tell only from the tag
                                // which call succeeded and gets no data to read.
                                getView().requestSuccess("makeAdmin", null);
                            } else {
                                getView().requestFailed("makeAdmin", response.message);
                            }
                        }
                    }
                }));
    }

    public void cancelAdmin(String token) {
        addSubscription(ApiComponentHolder.apiComponent
                .apiService()
                .cancelAdmin(token)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "cancelAdmin") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);

                        if (getView() != null) {
                            getView().showNormal("cancelAdmin");
                            if (response.isSuccess()) {
                                // As with makeAdmin, success passes null and only the failure path
                                // carries a value, the server message.
                                getView().requestSuccess("cancelAdmin", null);
                            } else {
                                getView().requestFailed("cancelAdmin", response.message);
                            }
                        }
                    }
                }));
    }

    public void updateTeamCode(String token) {
        addSubscription(ApiComponentHolder.apiComponent
                .apiService()
                .updateTeamCode(token)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "updateTeamCode") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);

                        if (getView() != null) {
                            getView().showNormal("updateTeamCode");
                            if (response.isSuccess()) {
                                // The returned code arrives in data and is decoded into TeamCode,
                                // so the view receives a typed object.
                                getView().requestSuccess("updateTeamCode", decode(response.data, TeamCode.class));
                            } else {
                                getView().requestFailed("updateTeamCode", response.message);
                            }
                        }
                    }
                }));
    }

    /**
     * The request map goes to the API as is, without encodeParams, unlike the map-based calls in
     * RecordPresenter and SharePresenter.
     */
    public void checkSubRenew(@Body Map<String, String> request) {
        addSubscription(ApiComponentHolder.apiComponent
                .apiService()
                .checkSubRenew(request)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "checkSubRenew") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);

                        if (getView() != null) {
                            getView().showNormal("checkSubRenew");
                            if (response.isSuccess()) {
                                // The result is forwarded raw, leaving its interpretation to the
                                // view.
                                getView().requestSuccess("checkSubRenew", response.data);
                            } else {
                                getView().requestFailed("checkSubRenew", response.message);
                            }
                        }
                    }
                }));
    }
}
