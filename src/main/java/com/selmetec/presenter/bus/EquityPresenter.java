/*
 * Loads membership privilege details and sends a leave-team request for an IBaseView. getVipInfo
 * encodes its params with encodeParams and decodes the reply into a VipInfo. exitTeam sends its
 * map unchanged and reports success with a null payload. Both register their subscriptions through
 * addSubscription and, after super.onNext, notify the view only while getView() is not null.
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.VipInfo;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.Map;

import rx.Observable;

/**
 * 特权
 */
public class EquityPresenter extends BasePresenter<IBaseView> {

    /**
     * params go through encodeParams before sending. The reply is decoded as a single VipInfo.
     */
    public void getVipInfo(Map<String, String> params) {
        Observable<BaseResponse> observable = ApiComponentHolder.apiComponent.apiService().getVipInfo(encodeParams(params));
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getVipInfo") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (EquityPresenter.this.getView() != null) {
                            EquityPresenter.this.getView().showNormal("getVipInfo");
                            if (response.isSuccess()) {
                                // On success the view receives one VipInfo object; on failure it
                                // receives response.message, both under the tag getVipInfo.
                                EquityPresenter.this.getView().requestSuccess("getVipInfo", EquityPresenter.this.decode(response.data, VipInfo.class));
                            } else {
                                EquityPresenter.this.getView().requestFailed("getVipInfo", response.message);
                            }
                        }
                    }
                })
        );
    }

    public void exitTeam(Map<String, String> params) {
        // params are sent as given, without encodeParams, unlike getVipInfo in this class.
        Observable<BaseResponse> observable = ApiComponentHolder.apiComponent.apiService().exitTeam(params);
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "exitTeam") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (EquityPresenter.this.getView() != null) {
                            EquityPresenter.this.getView().showNormal("exitTeam");
                            if (response.isSuccess()) {
                                // Success carries null data, so a view handling the exitTeam tag
                                // must not dereference the payload.
                                EquityPresenter.this.getView().requestSuccess("exitTeam", null);
                            } else {
                                // The server's message is forwarded unchanged when the request is
                                // rejected.
                                EquityPresenter.this.getView().requestFailed("exitTeam", response.message);
                            }
                        }
                    }
                })
        );
    }
}
