/*
 * Fetches one product's detail by numeric id through the API service and, after super.onNext and
 * while getView() is not null, gives the view showNormal and then a GoodsDetail or the server's
 * message under the tag getGoodsDetail.
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.GoodsDetail;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import rx.Observable;

public class GoodsPresenter extends BasePresenter<IBaseView> {

    public void getGoodsDetail(int id) {//商品详情
        // The int id is passed straight to the service with no range check.
        Observable<BaseResponse> observable = ApiComponentHolder.apiComponent.apiService().getGoodsDetail(id);
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getGoodsDetail") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (GoodsPresenter.this.getView() != null) {
                            GoodsPresenter.this.getView().showNormal("getGoodsDetail");
                            if (response.isSuccess()) {
                                // The reply is decoded into one GoodsDetail object; failures
                                // forward response.message.
                                GoodsPresenter.this.getView().requestSuccess("getGoodsDetail", GoodsPresenter.this.decode(response.data, GoodsDetail.class));
                            } else {
                                GoodsPresenter.this.getView().requestFailed("getGoodsDetail", response.message);
                            }
                        }
                    }
                })
        );
    }
}
