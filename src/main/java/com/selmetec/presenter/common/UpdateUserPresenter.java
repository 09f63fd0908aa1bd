/*
 * Sends a ready-built RequestBody to the user-update endpoint and reports the result to the view
 * under "updateUser". On success it passes the data decoded into a User; on failure it passes the
 * server's message.
 */
package com.selmetec.presenter.common;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.User;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import okhttp3.RequestBody;

public class UpdateUserPresenter extends BasePresenter<IBaseView> {

    /**
     * 更新用户信息
     * @param params
     */
    public void updateUser(RequestBody params) {
        // The body goes to the service exactly as given, without encodeParams, so the caller must
        // build its content and encoding.
        addSubscription(ApiComponentHolder.apiComponent.apiService().updateUser(params)
                        .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                        .subscribe(new CustomSubscriber(null, getView(), "updateUser") {
                            @Override
                            public void onNext(BaseResponse response) {
                                // As with the other CustomSubscriber handlers, super.onNext runs
                                // before any view callback.
                                super.onNext(response);
                                if (getView() != null) {
                                    getView().showNormal("updateUser");
                                    if (response.isSuccess()) {
                                        getView().requestSuccess("updateUser", decode(response.data, User.class));
                                    } else {
                                        getView().requestFailed("updateUser", response.message);
                                    }
                                }
                            }
                        })
        );
    }
}
