/*
 * Requests the score ranking, which needs no token, and delivers it to the view as a decoded list
 * under the tag "getRank".
 */
package com.selmetec.presenter.bus;

import com.google.gson.reflect.TypeToken;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.ScoreRank;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.List;

public class RankPresenter extends BasePresenter<IBaseView> {

    /**
     * 获取得分排名清单
     */
    public void getRank() {
        addSubscription(ApiComponentHolder.apiComponent
                .apiService()
                .getScoreRank()
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getRank") {

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);

                        if (getView() != null) {
                            // showNormal is sent under the same tag before either outcome, so the
                            // view gets it on success and on failure alike.
                            getView().showNormal("getRank");
                            if (response.isSuccess()) {
                                // response.data is decoded into List<ScoreRank> through a
                                // TypeToken. On failure only the server message goes to
                                // requestFailed.
                                getView().requestSuccess("getRank", decode(response.data, new TypeToken<List<ScoreRank>>() {
                                }.getType()));
                            } else {
                                getView().requestFailed("getRank", response.message);
                            }
                        }
                    }
                }));
    }
}
