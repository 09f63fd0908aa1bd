/*
 * Reads and saves the user's mail information through the API service and reports each reply to
 * the attached IBaseView under a tag matching the method name. getMailInfo takes a token and
 * delivers a decoded List<MailInfo>. saveMailInfo sends a MailInfo object as it stands and passes
 * the reply data on without decoding.
 */
package com.selmetec.presenter.bus;

import com.google.gson.reflect.TypeToken;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.MailInfo;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.List;

public class MailPresenter extends BasePresenter<IBaseView> {

    public void getMailInfo(String token) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getMailInfo(token)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber<BaseResponse>(null, getView(), "getMailInfo") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (MailPresenter.this.getView() != null) {
                            MailPresenter.this.getView().showNormal("getMailInfo");
                            if (baseResponse.isSuccess()) {
                                // The anonymous TypeToken subclass keeps the List<MailInfo>
                                // element type, which a class literal would lose to erasure, so
                                // decode can build MailInfo elements.
                                MailPresenter.this.getView().requestSuccess("getMailInfo", MailPresenter.this.decode(baseResponse.data, new TypeToken<List<MailInfo>>() {
                                }.getType()));
                            } else {
                                MailPresenter.this.getView().requestFailed("getMailInfo", baseResponse.message);
                            }
                        }
                    }
                }));
    }

    public void saveMailInfo(MailInfo info) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().saveMailInfo(info)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber<BaseResponse>(null, getView(), "saveMailInfo") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // If there is no view at reply time, nothing is shown and the reply is
                        // dropped after the subscriber's own handling.
                        if (MailPresenter.this.getView() != null) {
                            MailPresenter.this.getView().showNormal("saveMailInfo");
                            if (baseResponse.isSuccess()) {
                                // The raw data field is passed on, so the view has to handle
                                // whatever type the response holds.
                                MailPresenter.this.getView().requestSuccess("saveMailInfo", baseResponse.data);
                            } else {
                                MailPresenter.this.getView().requestFailed("saveMailInfo", baseResponse.message);
                            }
                        }
                    }
                }));
    }
}
