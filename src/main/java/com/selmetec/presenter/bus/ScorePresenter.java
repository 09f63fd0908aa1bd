/*
 * Loads the user's score and the score record list for the view. getScore uses CustomSubscriber
 * with a plain BaseResponse, while getRecordList uses BaseSubscriber with a BaseObjectResponse.
 * Both call showNormal and then forward response.data undecoded, tagged with the method name.
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseObjectResponse;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.BaseSubscriber;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

public class ScorePresenter extends BasePresenter<IBaseView> {

    public void getScore(String token) {
        addSubscription(ApiComponentHolder.apiComponent
                .apiService()
                .getScore(token)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getScore") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (getView() != null) {
                            getView().showNormal("getScore");
                            if (response.isSuccess()) {
                                // data is handed over as received, so the view must interpret it
                                // itself, unlike presenters here that decode it before
                                // requestSuccess.
                                getView().requestSuccess("getScore", response.data);
                            } else {
                                getView().requestFailed("getScore", response.message);
                            }
                        }
                    }
                }));
    }


    /**
     * The token is passed to the API unchanged, with no null or empty check here.
     */
    public void getRecordList(String token) {
        addSubscription(ApiComponentHolder.apiComponent
                .apiService()
                .getScoreRecordList(token)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new BaseSubscriber(getView(), "getRecordList") {

                    @Override
                    public void onNext(BaseObjectResponse response) {
                        super.onNext(response);
                        // Checked again at response time because getView() can return null when
                        // the response arrives. In that case no callback is made.
                        if (getView() != null) {
                            getView().showNormal("getRecordList");
                            if (response.isSuccess()) {
                                getView().requestSuccess("getRecordList", response.data);
                            } else {
                                getView().requestFailed("getRecordList", response.message);
                            }
                        }
                    }
                }));
    }
}
