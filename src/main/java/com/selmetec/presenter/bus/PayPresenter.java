/*
 * Requests payment signatures, prices and trade results for memberships and agents from the API
 * service, and reports each reply to the attached IBaseView. Every method takes the same path: the
 * request passes through SchedulersCompat.applyNewSchedulers and is registered with
 * addSubscription. In onNext the subscriber's own handling runs first, the view is returned to
 * normal, then requestSuccess gets the raw data or requestFailed gets the server message. Each tag
 * equals the method name, which often differs from the service method it calls. The presenter
 * keeps no state between calls, so pairing a signature request with a later result query is up to
 * the caller.
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.AgentPay;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseObjectResponse;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.BaseSubscriber;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.Map;

// 获取支付信息
public class PayPresenter extends BasePresenter<IBaseView> {

    /**
     * Asks getVipAlipayTradeInfo for a membership trade signature. The data reaches the view
     * without decoding, so the view reads whatever object the response carries.
     */
    public void getVipAndAliTradeSign(Map<String, String> map) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getVipAlipayTradeInfo(map)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new BaseSubscriber<BaseObjectResponse>(getView(), "getVipAndAliTradeSign") {
                    @Override
                    public void onNext(BaseObjectResponse baseResponse) {
                        // The subscriber's own onNext runs first, and the view is touched only
                        // afterwards.
                        super.onNext(baseResponse);
                        // If there is no view when the reply arrives, the signature is dropped
                        // after the subscriber's own handling.
                        if (PayPresenter.this.getView() != null) {
                            PayPresenter.this.getView().showNormal("getVipAndAliTradeSign");
                            if (baseResponse.isSuccess()) {
                                // baseResponse.data is passed on as it arrives; nothing in this
                                // class decodes payment replies.
                                PayPresenter.this.getView().requestSuccess("getVipAndAliTradeSign", baseResponse.data);
                            } else {
                                PayPresenter.this.getView().requestFailed("getVipAndAliTradeSign", baseResponse.message);
                            }
                        }
                    }
                }));
    }

    /**
     * Fetches a signature from getVipAlipayAgainInfo and reports it under "getVipAndAliAgainSign".
     * Like the other map-based requests here, it sends the map as given, without encodeParams.
     */
    public void getVipAndAliAgainSign(Map<String, String> map) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getVipAlipayAgainInfo(map)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new BaseSubscriber<BaseObjectResponse>(getView(), "getVipAndAliAgainSign") {
                    @Override
                    public void onNext(BaseObjectResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (PayPresenter.this.getView() != null) {
                            PayPresenter.this.getView().showNormal("getVipAndAliAgainSign");
                            if (baseResponse.isSuccess()) {
                                PayPresenter.this.getView().requestSuccess("getVipAndAliAgainSign", baseResponse.data);
                            } else {
                                PayPresenter.this.getView().requestFailed("getVipAndAliAgainSign", baseResponse.message);
                            }
                        }
                    }
                }));
    }

    /**
     * Gets a signature from getVipRenewAlipaySign. The tag uses a different word order from the
     * service name, so views must match on "getVipAndAliRenewSign".
     */
    public void getVipAndAliRenewSign(Map<String, String> map) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getVipRenewAlipaySign(map)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new BaseSubscriber<BaseObjectResponse>(getView(), "getVipAndAliRenewSign") {
                    @Override
                    public void onNext(BaseObjectResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (PayPresenter.this.getView() != null) {
                            PayPresenter.this.getView().showNormal("getVipAndAliRenewSign");
                            if (baseResponse.isSuccess()) {
                                PayPresenter.this.getView().requestSuccess("getVipAndAliRenewSign", baseResponse.data);
                            } else {
                                PayPresenter.this.getView().requestFailed("getVipAndAliRenewSign", baseResponse.message);
                            }
                        }
                    }
                }));
    }

    /**
     * Requests a membership signature from getVipWechatTradeInfo and reports it under
     * "getVipAndWeTradeSign". The similarly named getVipAndWeTradeResult is a separate call that
     * nothing here triggers.
     */
    public void getVipAndWeTradeSign(Map<String, String> map) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getVipWechatTradeInfo(map)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new BaseSubscriber<BaseObjectResponse>(getView(), "getVipAndWeTradeSign") {
                    @Override
                    public void onNext(BaseObjectResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (PayPresenter.this.getView() != null) {
                            PayPresenter.this.getView().showNormal("getVipAndWeTradeSign");
                            if (baseResponse.isSuccess()) {
                                PayPresenter.this.getView().requestSuccess("getVipAndWeTradeSign", baseResponse.data);
                            } else {
                                PayPresenter.this.getView().requestFailed("getVipAndWeTradeSign", baseResponse.message);
                            }
                        }
                    }
                }));
    }

    /**
     * This is the only signature request built from an AgentPay bean rather than a map. The bean
     * goes to getAgentTradeInfo unchanged, and the reply data goes to the view raw.
     */
    public void getAgentAndAliTradeSign(AgentPay pay) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getAgentTradeInfo(pay)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new BaseSubscriber<BaseObjectResponse>(getView(), "getAgentAndAliTradeSign") {
                    @Override
                    public void onNext(BaseObjectResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (PayPresenter.this.getView() != null) {
                            PayPresenter.this.getView().showNormal("getAgentAndAliTradeSign");
                            if (baseResponse.isSuccess()) {
                                PayPresenter.this.getView().requestSuccess("getAgentAndAliTradeSign", baseResponse.data);
                            } else {
                                PayPresenter.this.getView().requestFailed("getAgentAndAliTradeSign", baseResponse.message);
                            }
                        }
                    }
                }));
    }

    /**
     * This is the one method here that uses CustomSubscriber over BaseResponse. It calls
     * getSinglePrice but reports under "getVipPrice".
     */
    public void getVipPrice(Map<String, String> map) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getSinglePrice(map)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber<BaseResponse>(null, getView(), "getVipPrice") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Handling matches the other methods even though the response type
                        // differs: undecoded data on success, the message on failure.
                        super.onNext(baseResponse);
                        if (PayPresenter.this.getView() != null) {
                            PayPresenter.this.getView().showNormal("getVipPrice");
                            if (baseResponse.isSuccess()) {
                                PayPresenter.this.getView().requestSuccess("getVipPrice", baseResponse.data);
                            } else {
                                PayPresenter.this.getView().requestFailed("getVipPrice", baseResponse.message);
                            }
                        }
                    }
                }));
    }

    /**
     * Takes no parameters, since the service call getAgentPrice receives none. The reply data goes
     * to the view as it arrives.
     */
    public void getAgentPrice() {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getAgentPrice()
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new BaseSubscriber<BaseObjectResponse>(getView(), "getAgentPrice") {
                    @Override
                    public void onNext(BaseObjectResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (PayPresenter.this.getView() != null) {
                            PayPresenter.this.getView().showNormal("getAgentPrice");
                            if (baseResponse.isSuccess()) {
                                PayPresenter.this.getView().requestSuccess("getAgentPrice", baseResponse.data);
                            } else {
                                PayPresenter.this.getView().requestFailed("getAgentPrice", baseResponse.message);
                            }
                        }
                    }
                }));
    }

    /**
     * Queries getVipTradeResult with the caller's map. Nothing here checks that a signature
     * request came first.
     */
    public void getVipTradeResult(Map<String, String> map) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getVipTradeResult(map)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new BaseSubscriber<BaseObjectResponse>(getView(), "getVipTradeResult") {
                    @Override
                    public void onNext(BaseObjectResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (PayPresenter.this.getView() != null) {
                            PayPresenter.this.getView().showNormal("getVipTradeResult");
                            if (baseResponse.isSuccess()) {
                                PayPresenter.this.getView().requestSuccess("getVipTradeResult", baseResponse.data);
                            } else {
                                PayPresenter.this.getView().requestFailed("getVipTradeResult", baseResponse.message);
                            }
                        }
                    }
                }));
    }

    /**
     * Follows the same flow for getVipAgainResult. The tag "getVipAgainResult" must stay identical
     * in the subscriber constructor and all three view calls so the view can tell replies apart.
     */
    public void getVipAgainResult(Map<String, String> map) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getVipAgainResult(map)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new BaseSubscriber<BaseObjectResponse>(getView(), "getVipAgainResult") {
                    @Override
                    public void onNext(BaseObjectResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (PayPresenter.this.getView() != null) {
                            PayPresenter.this.getView().showNormal("getVipAgainResult");
                            if (baseResponse.isSuccess()) {
                                PayPresenter.this.getView().requestSuccess("getVipAgainResult", baseResponse.data);
                            } else {
                                PayPresenter.this.getView().requestFailed("getVipAgainResult", baseResponse.message);
                            }
                        }
                    }
                }));
    }

    /**
     * Result query through getVipAndWeTradeResult. A failed reply still triggers showNormal before
     * requestFailed.
     */
    public void getVipAndWeTradeResult(Map<String, String> map) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getVipAndWeTradeResult(map)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new BaseSubscriber<BaseObjectResponse>(getView(), "getVipAndWeTradeResult") {
                    @Override
                    public void onNext(BaseObjectResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (PayPresenter.this.getView() != null) {
                            PayPresenter.this.getView().showNormal("getVipAndWeTradeResult");
                            if (baseResponse.isSuccess()) {
                                PayPresenter.this.getView().requestSuccess("getVipAndWeTradeResult", baseResponse.data);
                            } else {
                                PayPresenter.this.getView().requestFailed("getVipAndWeTradeResult", baseResponse.message);
                            }
                        }
                    }
                }));
    }

    /**
     * Result query for the agent path through getAgentTradeResult. It takes a map, whereas
     * getAgentAndAliTradeSign took an AgentPay bean.
     */
    public void getAgentTradeResult(Map<String, String> map) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getAgentTradeResult(map)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new BaseSubscriber<BaseObjectResponse>(getView(), "getAgentTradeResult") {
                    @Override
                    public void onNext(BaseObjectResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (PayPresenter.this.getView() != null) {
                            PayPresenter.this.getView().showNormal("getAgentTradeResult");
                            if (baseResponse.isSuccess()) {
                                PayPresenter.this.getView().requestSuccess("getAgentTradeResult", baseResponse.data);
                            } else {
                                PayPresenter.this.getView().requestFailed("getAgentTradeResult", baseResponse.message);
                            }
                        }
                    }
                }));
    }
}
