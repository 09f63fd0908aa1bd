/*
 * Reads and writes the user's bank card data through the API service for an IBaseView. getBank
 * returns a typed card list. updateBank and saveBank run their params through encodeParams before
 * sending. All three follow the same reply path: super.onNext, a null check on getView(),
 * showNormal, then requestSuccess or requestFailed tagged with the method name. The two write
 * calls differ in what they report on success: updateBank sends an empty string, while saveBank
 * sends response.data.
 */
package com.selmetec.presenter.bus;

import com.google.gson.reflect.TypeToken;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.BankCard;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 银行卡相关P层
 */
public class BankPresenter extends BasePresenter<IBaseView> {


    public void getBank(String token) {//获取银行卡信息
        Observable<BaseResponse> observable = ApiComponentHolder.apiComponent.apiService().getBankCard(token);
        // The token is the only input; the reply is handled by a CustomSubscriber built with a
        // null first argument and this presenter's current view.
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getBank") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (BankPresenter.this.getView() != null) {
                            BankPresenter.this.getView().showNormal("getBank");
                            if (response.isSuccess()) {
                                // The reply is decoded as List<BankCard> via a TypeToken, so a
                                // user with several cards gets them all in one list.
                                BankPresenter.this.getView().requestSuccess("getBank", BankPresenter.this.decode(response.data, new TypeToken<List<BankCard>>() {

                                }.getType()));
                            } else {
                                BankPresenter.this.getView().requestFailed("getBank", response.message);
                            }
                        }
                    }
                })
        );
    }

    /**
     * params go through encodeParams before sending, as in saveBank. EquityPresenter.exitTeam sends
     * its params without that step.
     */
    public void updateBank(Map<String, String> params) {//修改银行卡
        Observable<BaseResponse> observable = ApiComponentHolder.apiComponent.apiService().updateBankCard(encodeParams(params));
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "updateBank") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (BankPresenter.this.getView() != null) {
                            BankPresenter.this.getView().showNormal("updateBank");
                            if (response.isSuccess()) {
                                // A successful update reports an empty string instead of
                                // response.data, so the view gets no server payload under the tag
                                // updateBank.
                                BankPresenter.this.getView().requestSuccess("updateBank", "");
                            } else {
                                BankPresenter.this.getView().requestFailed("updateBank", response.message);
                            }
                        }
                    }
                })
        );
    }

    public void saveBank(Map<String, String> params) {//保存银行卡信息
        // The map passes through encodeParams before it reaches saveBankCard; the caller's map is
        // what gets encoded.
        Observable<BaseResponse> observable = ApiComponentHolder.apiComponent.apiService().saveBankCard(encodeParams(params));
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "saveBank") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (BankPresenter.this.getView() != null) {
                            BankPresenter.this.getView().showNormal("saveBank");
                            if (response.isSuccess()) {
                                // Unlike updateBank, the raw response.data is forwarded on
                                // success, undecoded.
                                BankPresenter.this.getView().requestSuccess("saveBank", response.data);
                            } else {
                                BankPresenter.this.getView().requestFailed("saveBank", response.message);
                            }
                        }
                    }
                })
        );
    }
}
