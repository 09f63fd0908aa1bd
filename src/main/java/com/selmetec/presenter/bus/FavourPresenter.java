/*
 * Lists, updates and queries the user's saved favourites. getFavourList uses the shared
 * CustomSubscriber flow: super.onNext, a null check on getView(), showNormal, then a tagged
 * success or failure decoded as a News list. updateFavour and queryFavourStatus instead use a
 * SimpleSubscriber with their own handling. On an invalid token they post an InvalidTokenEvent on
 * the default EventBus and stop. Otherwise they report only success to the view; failures are
 * logged and errors printed. Neither of those two calls showNormal.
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

import rx.Observable;

/**
 * 收藏
 */
public class FavourPresenter extends BasePresenter<IBaseView> {

    public void getFavourList(String token) {//收藏列表
        Observable<BaseResponse> observable = ApiComponentHolder.apiComponent.apiService().getFavourList(token);
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getFavourList") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (FavourPresenter.this.getView() != null) {
                            FavourPresenter.this.getView().showNormal("getFavourList");
                            if (response.isSuccess()) {
                                // Decoded as List<News> through a TypeToken, so favourites reach
                                // the view as news items.
                                FavourPresenter.this.getView().requestSuccess("getFavourList", FavourPresenter.this.decode(response.data, new TypeToken<List<News>>() {
                                }.getType()));
                            } else {
                                FavourPresenter.this.getView().requestFailed("getFavourList", response.message);
                            }
                        }
                    }
                })
        );
    }

    public void updateFavour(Map<String, String> params) {//更新收藏状态
        // params go to updateFavour unchanged, with no encodeParams step.
        Observable<BaseResponse> observable = ApiComponentHolder.apiComponent.apiService().updateFavour(params);
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new SimpleSubscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; the view gets no callback, so it receives no
                        // notice when the request fails.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The token check comes before the view check, so the InvalidTokenEvent is
                        // posted even when the view is already gone.
                        if (response.isInvalid()) {
                            EventBus.getDefault().post(new InvalidTokenEvent());
                            // Returning here keeps an invalid-token reply from also being treated
                            // as a normal success or failure.
                            return;
                        }
                        if (FavourPresenter.this.getView() != null) {
                            if (response.isSuccess()) {
                                // On success the view receives the fixed string "success" rather
                                // than any server data.
                                FavourPresenter.this.getView().requestSuccess("updateFavour", "success");
                            } else {
                                // A failed update is only logged; requestFailed is not called, so
                                // the view hears nothing.
                                MyLog.log("-----------------更新收藏状态失败------------------------");
                            }
                        }
                    }
                })
        );
    }

    public void queryFavourStatus(Map<String, String> params) {
        // Like updateFavour, the map is sent as given, and the same SimpleSubscriber rules apply
        // to the reply.
        Observable<BaseResponse> observable = ApiComponentHolder.apiComponent.apiService().queryFavourStatus(params);
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new SimpleSubscriber<BaseResponse>() {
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
                        if (FavourPresenter.this.getView() != null) {
                            if (response.isSuccess()) {
                                // The favourite status is forwarded as raw response.data without
                                // decode.
                                FavourPresenter.this.getView().requestSuccess("queryFavourStatus", response.data);
                            } else {
                                // As with updateFavour, failure only writes a log line and the
                                // view receives no callback.
                                MyLog.log("-----------------查询收藏状态失败------------------------");
                            }
                        }
                    }
                })
        );
    }
}
