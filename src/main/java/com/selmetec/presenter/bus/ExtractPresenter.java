/*
 * Submits a withdrawal request and queries withdrawal status for an IBaseView. Both calls
 * subscribe with a CustomSubscriber, register through addSubscription and, after super.onNext,
 * call showNormal and then requestSuccess or requestFailed while getView() is not null. extract
 * forwards response.data raw, while getExtractState decodes it into ExtractState.
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.ExtractState;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.Map;

import retrofit2.http.Body;
import rx.Observable;

/**
 * 提现
 */
public class ExtractPresenter extends BasePresenter<IBaseView> {


    public void extract(@Body Map<String, String> params) {//提现
        // The params map is passed to agentExtract as given, without encodeParams, unlike
        // BankPresenter.saveBank.
        Observable<BaseResponse> observable = ApiComponentHolder.apiComponent.apiService().agentExtract(params);
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "extract") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (ExtractPresenter.this.getView() != null) {
                            ExtractPresenter.this.getView().showNormal("extract");
                            if (response.isSuccess()) {
                                // The success payload is response.data undecoded, so its type is
                                // whatever BaseResponse carries.
                                ExtractPresenter.this.getView().requestSuccess("extract", response.data);
                            } else {
                                ExtractPresenter.this.getView().requestFailed("extract", response.message);
                            }
                        }
                    }
                })
        );
    }


    public void getExtractState(String token) { //提现状态
        // Only the token is sent. The reply is handled in the same order as extract: showNormal
        // first, then the result.
        Observable<BaseResponse> observable = ApiComponentHolder.apiComponent.apiService().getExtractState(token);
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getExtractState") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (ExtractPresenter.this.getView() != null) {
                            ExtractPresenter.this.getView().showNormal("getExtractState");
                            if (response.isSuccess()) {
                                // Decoded into a single ExtractState, the same bean
                                // AgentPresenter.getAgentExtract produces.
                                ExtractPresenter.this.getView().requestSuccess("getExtractState", ExtractPresenter.this.decode(response.data, ExtractState.class));
                            } else {
                                ExtractPresenter.this.getView().requestFailed("getExtractState", response.message);
                            }
                        }
                    }
                })
        );
    }
}
