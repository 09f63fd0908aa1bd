/*
 * Places an order from a parameter map. On success the attached view receives the reply data,
 * undecoded; on failure it receives the server message. Both use the tag "makeOrder".
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.Map;

public class OrderPresenter extends BasePresenter<IBaseView> {
    public void makeOrder(Map<String, Object> map) {
        // This map holds Object values, unlike the String-valued maps in the other presenters, and
        // it is sent without encodeParams.
        addSubscription(ApiComponentHolder.apiComponent.apiService().makeOrder(map)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber<BaseResponse>(null, getView(), "makeOrder") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (OrderPresenter.this.getView() != null) {
                            OrderPresenter.this.getView().showNormal("makeOrder");
                            if (baseResponse.isSuccess()) {
                                // The view gets the raw data field and must interpret it itself.
                                OrderPresenter.this.getView().requestSuccess("makeOrder", baseResponse.data);
                            } else {
                                OrderPresenter.this.getView().requestFailed("makeOrder", baseResponse.message);
                            }
                        }
                    }
                }));
    }
}
