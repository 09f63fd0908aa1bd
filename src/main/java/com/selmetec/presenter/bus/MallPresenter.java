/*
 * Requests the mall goods list. The attached view then receives either the reply data decoded as
 * one MallData object or the server message.
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.MallData;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

public class MallPresenter extends BasePresenter<IBaseView> {

    public void getGoodsList() {
        // The service method is getMallList, but the subscriber and every view callback use the
        // tag "getGoodsList", so views must match on that tag.
        addSubscription(ApiComponentHolder.apiComponent.apiService().getMallList()
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber<BaseResponse>(null, getView(), "getGoodsList") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (MallPresenter.this.getView() != null) {
                            // The normal state is restored before the outcome is reported, on
                            // success and on failure alike.
                            MallPresenter.this.getView().showNormal("getGoodsList");
                            if (baseResponse.isSuccess()) {
                                MallPresenter.this.getView().requestSuccess("getGoodsList",
                                        MallPresenter.this.decode(baseResponse.data, MallData.class));
                            } else {
                                MallPresenter.this.getView().requestFailed("getGoodsList", baseResponse.message);
                            }
                        }
                    }
                }));
    }
}
