/*
 * Sends a join-team request built from the encoded parameter map. On success it gives the attached
 * view the reply data decoded as a User, and on failure the server message, both under the tag
 * "joinTeam".
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.User;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.Map;

public class JoinTeamPresenter extends BasePresenter<IBaseView> {
    public void joinTeam(Map<String, String> map) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().joinTeam(encodeParams(map))
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber<BaseResponse>(null, getView(), "joinTeam") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (JoinTeamPresenter.this.getView() != null) {
                            // showNormal runs before the success check, so it runs whatever the
                            // outcome; the view is skipped only when it is null.
                            JoinTeamPresenter.this.getView().showNormal("joinTeam");
                            if (baseResponse.isSuccess()) {
                                JoinTeamPresenter.this.getView().requestSuccess("joinTeam", JoinTeamPresenter.this.decode(baseResponse.data, User.class));
                            } else {
                                JoinTeamPresenter.this.getView().requestFailed("joinTeam", baseResponse.message);
                            }
                        }
                    }
                }));
    }
}
