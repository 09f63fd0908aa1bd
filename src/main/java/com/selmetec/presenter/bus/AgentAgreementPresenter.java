/*
 * Requests the agency agreement content. getServiceDate calls the API with no parameters, sets the
 * view back to normal on reply, and hands over either the raw data or the server message, both
 * tagged "getServiceDate".
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

/**
* 代理协议
*/
public class AgentAgreementPresenter extends BasePresenter<IBaseView> {

    public AgentAgreementPresenter() {
    }

    public void getServiceDate() {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getServiceDate()
                .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getServiceDate") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (getView() != null) {
                            getView().showNormal("getServiceDate");
                            if (baseResponse.isSuccess()){
                                // The data field is passed on as it arrives with no decode step,
                                // so the view receives it in whatever form the response holds.
                                getView().requestSuccess("getServiceDate",baseResponse.data);
                            }else {
                                getView().requestFailed("getServiceDate",baseResponse.message);
                            }
                        }
                    }
                })
        );
    }
}
