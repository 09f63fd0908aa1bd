/*
 * Fetches poster templates without parameters. The attached view receives either the raw reply
 * data or the server message, tagged "getPosterTemplate".
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseObjectResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.BaseSubscriber;
import com.selmetec.presenter.IBaseView;

public class PosterPresenter extends BasePresenter<IBaseView> {
    public void getPosterTemplate() {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getPosterTemplate()
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new BaseSubscriber<BaseObjectResponse>(getView(), "getPosterTemplate") {
                    @Override
                    public void onNext(BaseObjectResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (PosterPresenter.this.getView() != null) {
                            // The normal state is restored before the outcome branch, so it runs
                            // whether or not the request succeeded.
                            PosterPresenter.this.getView().showNormal("getPosterTemplate");
                            if (baseResponse.isSuccess()) {
                                PosterPresenter.this.getView().requestSuccess("getPosterTemplate", baseResponse.data);
                            } else {
                                PosterPresenter.this.getView().requestFailed("getPosterTemplate", baseResponse.message);
                            }
                        }
                    }
                }));
    }
}
