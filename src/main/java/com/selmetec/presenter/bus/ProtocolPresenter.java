/*
 * Fetches the protocol list for a token and passes it to the attached view. The API call runs
 * through the shared scheduler transform and its subscription is registered with addSubscription.
 * The CustomSubscriber's onNext then reports back under the tag "getProtocolList".
 */
package com.selmetec.presenter.bus;

import com.google.gson.reflect.TypeToken;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.Protocol;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.List;

public class ProtocolPresenter extends BasePresenter<IBaseView> {

    /**
     * 获取协议列表
     */
    public void getProtocolList(String token) {
        addSubscription(ApiComponentHolder.apiComponent
                .apiService()
                .getProtocolList(token)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getProtocolList") {

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        // The view is read again when the response arrives because getView() can
                        // return null by then; in that case nothing more is done after
                        // super.onNext.
                        if (getView() != null) {
                            getView().showNormal("getProtocolList");
                            if (response.isSuccess()) {
                                // The anonymous TypeToken subclass keeps the generic type
                                // List<Protocol>, which a plain class literal cannot express, so
                                // decode can build a typed list.
                                getView().requestSuccess("getProtocolList", decode(response.data, new TypeToken<List<Protocol>>() {
                                }.getType()));
                            } else {
                                getView().requestFailed("getProtocolList", response.message);
                            }
                        }
                    }
                }));
    }
}
