/*
 * Requests a sharing id and returns it to the view decoded as ShareBean under the tag
 * "getSharingId". Only success reaches the view. An invalid token raises InvalidTokenEvent, and
 * any other failure or error is silent apart from a printed stack trace.
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.model.bean.ShareBean;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.IBaseView;
import com.selmetec.presenter.InvalidTokenEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.Body;

public class SharePresenter extends BasePresenter<IBaseView> {

    public void getSharingId(@Body Map<String, String> requestMap) {
        addSubscription(ApiComponentHolder.apiComponent
                .apiService()
                .getSharingId(encodeParams(requestMap))
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new SimpleSubscriber<BaseResponse>() {

                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // This check runs before the view check, so an invalid token posts the
                        // event even when no view is attached.
                        if (response.isInvalid()) {
                            EventBus.getDefault().post(new InvalidTokenEvent());
                            return;
                        }
                        if (getView() != null && response.isSuccess()) {
                            getView().requestSuccess("getSharingId", decode(response.data, ShareBean.class));
                        }
                    }
                }));
    }
}
