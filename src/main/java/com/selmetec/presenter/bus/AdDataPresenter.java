/*
 * Fetches ad data for an IBaseView. getAdData sends the option map through encodeParams to the API
 * and registers the stream with addSubscription. On reply the view is set back to normal, then
 * told of success with the data decoded into AdData, or of failure with the server message, each
 * callback tagged "getAdData".
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.AdData;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.Map;

/**
* 广告数据
*/
public class AdDataPresenter extends BasePresenter<IBaseView> {

    public AdDataPresenter() {
    }

    public void getAdData(Map<String, String> option) {
        // The map goes through encodeParams before it reaches getAdDate, a step the other
        // presenters here leave out.
        addSubscription(ApiComponentHolder.apiComponent.apiService().getAdDate(encodeParams(option))
                .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getAdData") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // The view is read again on arrival because it can be null by then, in
                        // which case nothing is shown.
                        if (getView() != null) {
                            getView().showNormal("getAdData");
                            if (baseResponse.isSuccess()){
                                getView().requestSuccess("getAdData", decode(baseResponse.data,AdData.class));
                            }else {
                                getView().requestFailed("getAdData",baseResponse.message);
                            }
                        }
                    }
                })
        );
    }
}
