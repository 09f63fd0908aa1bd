/*
 * Submits a password change with encoded parameters. When the response arrives it returns the view
 * to normal display. It then reports either the data decoded as a User or the server's message,
 * under the tag "updatePsd".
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

public class PasswordPresenter extends BasePresenter<IBaseView> {

    /**
     * 修改密码
     * @param params
     */
    public void updatePsd(Map<String, String> params) {
        addSubscription(
                ApiComponentHolder.apiComponent.apiService().updatePsd(encodeParams(params))
                        .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                        .subscribe(new CustomSubscriber(null, getView(), "updatePsd") {
                            @Override
                            public void onNext(BaseResponse response) {
                                super.onNext(response);
                                if (getView() != null) {
                                    // showNormal comes before both branches, so the view leaves
                                    // its loading display whatever the server answered.
                                    getView().showNormal("updatePsd");
                                    if (response.isSuccess()) {
                                        getView().requestSuccess("updatePsd", decode(response.data, User.class));
                                    } else {
                                        getView().requestFailed("updatePsd", response.message);
                                    }
                                }
                            }
                        })
        );
    }
}
