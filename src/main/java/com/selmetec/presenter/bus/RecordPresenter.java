/*
 * Sends sharing-record calls whose results reach no view. Each subscriber prints errors and logs a
 * success. On an invalid-token response it posts InvalidTokenEvent on the default EventBus for
 * handlers elsewhere. Both methods share this handling and differ only in the request they send: a
 * map run through encodeParams, or a single id passed as is.
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.IBaseView;
import com.selmetec.presenter.InvalidTokenEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RecordPresenter extends BasePresenter<IBaseView> {

    /**
     * request goes through encodeParams before the call, so callers supply the map unencoded.
     */
    public void addSharingRecord(Map<String, String> request) {
        addSubscription(ApiComponentHolder.apiComponent
                .apiService()
                .addSharingRecord(encodeParams(request))
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new SimpleSubscriber<BaseResponse>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; no event is posted and the caller is not told.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The invalid check comes first and returns, so a response flagged invalid
                        // never reaches the success branch, even if it also reports success.
                        if (response.isInvalid()) {
                            EventBus.getDefault().post(new InvalidTokenEvent());
                            return;
                        }
                        // A response that is neither invalid nor successful is ignored, with no
                        // log or callback.
                        if (response.isSuccess()) {
                            MyLog.log("添加分享记录成功");
                        }
                    }
                }));
    }

    /**
     * Unlike addSharingRecord, the id goes to the API without encodeParams; the response handling
     * is identical.
     */
    public void addSecondSharing(String sharingRecordId) {
        addSubscription(ApiComponentHolder.apiComponent
                .apiService()
                .addSecondSharing(sharingRecordId)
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
                        if (response.isInvalid()) {
                            EventBus.getDefault().post(new InvalidTokenEvent());
                            return;
                        }
                        if (response.isSuccess()) {
                            MyLog.log("添加分享记录成功");
                        }
                    }
                }));
    }
}
