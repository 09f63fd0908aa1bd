/*
 * Asks the server to send an SMS and tells the view whether it did, under the tag "sendSms". It
 * checks the network before subscribing. It uses a plain SimpleSubscriber, so unlike the
 * CustomSubscriber-based presenters it never calls showNormal and handles stream errors itself.
 */
package com.selmetec.presenter.common;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.lib.util.NetWorkUtils;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.IBaseView;

import java.util.Map;

/**
 * @Class Name: SMSPresenter
 */
public class SMSPresenter extends BasePresenter<IBaseView> {

    /**
     * 发送短信
     * @param params
     */
    public void sendSms(Map<String, String> params) {
        if(!NetWorkUtils.isNetworkAvailable()) {
            getView().requestFailed("sendSms", "当前网络不可用");
            return;
        }

        addSubscription(
                ApiComponentHolder.apiComponent.apiService().sendSMS(encodeParams(params))
                        .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                        .subscribe(new SimpleSubscriber<BaseResponse>() {
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                if (getView() != null) {
                                    getView().requestFailed("sendSms", "服务器连接失败");
                                }
                            }

                            @Override
                            public void onNext(BaseResponse response) {
                                if (getView() != null) {
                                    if (response.isSuccess()) {
                                        // Success passes the tag itself as the payload;
                                        // response.data is not used.
                                        getView().requestSuccess("sendSms", "sendSms");
                                    } else {
                                        getView().requestFailed("sendSms", response.message);
                                    }
                                }
                            }
                        })
        );
    }
}
