/*
 * Fetches the message list for a token. The attached view receives either a List<Message> or the
 * server message, both under the tag "getMessageList".
 */
package com.selmetec.presenter.bus;

import com.google.gson.reflect.TypeToken;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.Message;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.List;

public class MessagePresenter extends BasePresenter<IBaseView> {

    public void getMessageList(String token) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getMessageList(token)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber<BaseResponse>(null, getView(), "getMessageList") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The base subscriber sees the reply first, and only after that does this
                        // code touch the view.
                        super.onNext(baseResponse);
                        // If the view is gone by reply time, no callback is made at all.
                        if (MessagePresenter.this.getView() != null) {
                            MessagePresenter.this.getView().showNormal("getMessageList");
                            if (baseResponse.isSuccess()) {
                                // The TypeToken gives decode the full List<Message> type, which a
                                // class literal cannot express.
                                MessagePresenter.this.getView().requestSuccess("getMessageList",
                                        MessagePresenter.this.decode(baseResponse.data, new TypeToken<List<Message>>() {
                                        }.getType()));
                            } else {
                                MessagePresenter.this.getView().requestFailed("getMessageList", baseResponse.message);
                            }
                        }
                    }
                }));
    }
}
