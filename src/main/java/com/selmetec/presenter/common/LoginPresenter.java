/*
 * Sends encoded login parameters through the shared API service and reports the outcome to the
 * view under the tag "login". On success it passes the data decoded into a User; on failure it
 * passes the server's message.
 */
package com.selmetec.presenter.common;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.User;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.Map;

/**
 * @Class Name: LoginPresenter
 */
public class LoginPresenter extends BasePresenter<IBaseView> {

    /**
     * 用户登陆
     * @param params
     */
    public void login(Map<String, String> params) {
        addSubscription(
                ApiComponentHolder.apiComponent.apiService().login(encodeParams(params))
                        .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                        .subscribe(new CustomSubscriber(null, getView(), "login") {
                            @Override
                            public void onNext(BaseResponse response) {
                                // super.onNext runs before the view calls. The view given to the
                                // constructor is the one current when login was called, while the
                                // checks below read getView() again at delivery time.
                                super.onNext(response);
                                if (getView() != null) {
                                    getView().showNormal("login");
                                    if (response.isSuccess()) {
                                        getView().requestSuccess("login", decode(response.data, User.class));
                                    } else {
                                        getView().requestFailed("login", response.message);
                                    }
                                }
                            }
                        })
        );
    }

}
