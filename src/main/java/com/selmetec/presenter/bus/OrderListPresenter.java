/*
 * Fetches the order list for a token. The attached view receives either a List<OrderData> decoded
 * from the reply or the server message, under the tag "getOrderList".
 */
package com.selmetec.presenter.bus;

import com.google.gson.reflect.TypeToken;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.OrderData;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.List;

public class OrderListPresenter extends BasePresenter<IBaseView> {
    public void getOrderList(String token) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getOrderList(token)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber<BaseResponse>(null, getView(), "getOrderList") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (OrderListPresenter.this.getView() != null) {
                            // showNormal comes before the branch, so it runs for both outcomes.
                            OrderListPresenter.this.getView().showNormal("getOrderList");
                            if (baseResponse.isSuccess()) {
                                // Decoding goes through a TypeToken because the target is a
                                // generic list of OrderData.
                                OrderListPresenter.this.getView().requestSuccess("getOrderList",
                                        OrderListPresenter.this.decode(baseResponse.data, new TypeToken<List<OrderData>>() {
                                        }.getType()));
                            } else {
                                OrderListPresenter.this.getView().requestFailed("getOrderList", baseResponse.message);
                            }
                        }
                    }
                }));
    }
}
