/*
 * Fetches trade details for an agency payment. getTradeInfo sends an AgentPay object to the API
 * and gives the view the reply's data, or the server message on failure, after first setting it
 * back to normal.
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.AgentPay;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseObjectResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.BaseSubscriber;
import com.selmetec.presenter.IBaseView;

/**
* 代理支付
*/
public class AgentPayPresenter extends BasePresenter<IBaseView> {

    public AgentPayPresenter() {
    }

    /**
     * 获取交易详情
     */
    public void getTradeInfo(AgentPay payInfo) {
        // The whole AgentPay bean is the request argument, unlike the map-based requests. The
        // stream carries BaseObjectResponse, so the subscriber is a BaseSubscriber built from only
        // the view and the tag.
        addSubscription(ApiComponentHolder.apiComponent.apiService().getAgentTradeInfo(payInfo)
                .compose(SchedulersCompat.<BaseObjectResponse>applyNewSchedulers())
                .subscribe(new BaseSubscriber( getView(), "getTradeInfo") {
                    @Override
                    public void onNext(BaseObjectResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (getView() != null) {
                            getView().showNormal("getTradeInfo");
                            if (baseResponse.isSuccess()){
                                // The data goes to the view as it is, with no decode call.
                                getView().requestSuccess("getTradeInfo",baseResponse.data);
                            }else {
                                getView().requestFailed("getTradeInfo",baseResponse.message);
                            }
                        }
                    }
                })
        );

    }
}
