/*
 * Fetches the user's viewing history and records new views through the API service taken from
 * ApiComponentHolder. getHistoryViewList reports to the attached IBaseView. Each reply first
 * restores the normal state under the tag "getHistoryViewList", then the view receives either a
 * decoded list of News or the server message under that same tag. addHistoryView reports to no
 * view and only logs the outcome; a reply for which isInvalid() holds is posted as an
 * InvalidTokenEvent on the default EventBus instead. Both methods register their subscription with
 * addSubscription from the base presenter.
 */
package com.selmetec.presenter.bus;

import com.google.gson.reflect.TypeToken;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.News;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;
import com.selmetec.presenter.InvalidTokenEvent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HistoryViewPresenter extends BasePresenter<IBaseView> {

    public void getHistoryViewList(String token) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getHistoryViewList(token)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber<BaseResponse>(null, getView(), "getHistoryViewList") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // The view is read again when the reply arrives, not kept from subscribe
                        // time. If it is null then, every callback is skipped.
                        if (HistoryViewPresenter.this.getView() != null) {
                            HistoryViewPresenter.this.getView().showNormal("getHistoryViewList");
                            if (baseResponse.isSuccess()) {
                                // A generic List<News> has no class literal, so decode gets the
                                // full type through an anonymous Gson TypeToken.
                                HistoryViewPresenter.this.getView().requestSuccess("getHistoryViewList",
                                        HistoryViewPresenter.this.decode(baseResponse.data, new TypeToken<List<News>>() {
                                        }.getType()));
                            } else {
                                HistoryViewPresenter.this.getView().requestFailed("getHistoryViewList", baseResponse.message);
                            }
                        }
                    }
                }));
    }

    // 添加浏览记录
    public void addHistoryView(Map<String, String> map) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().addHistoryView(map)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new SimpleSubscriber<BaseResponse>() {
                    // Errors only reach the stack trace, because this subscriber has no view to
                    // tell.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // An invalid reply ends handling here: the event is posted and neither the
                        // success nor the failure log line is written.
                        if (baseResponse.isInvalid()) {
                            EventBus.getDefault().post((new InvalidTokenEvent()));
                            return;
                        }
                        if (baseResponse.isSuccess()) {
                            MyLog.log("----------------添加浏览记录成功--------------------");
                        } else {
                            MyLog.log("添加浏览记录失败：" + baseResponse.message);
                        }
                    }
                }));
    }
}
