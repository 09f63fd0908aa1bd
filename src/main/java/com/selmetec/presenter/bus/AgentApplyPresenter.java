/*
 * Submits an agency application and queries its result. Both methods call the API with the option
 * map as given and register the stream through addSubscription. On reply each sets the view to
 * normal and reports success, or the server message on failure, under a tag equal to the method
 * name.
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.Map;

/**
* 代理申请
*/
public class AgentApplyPresenter extends BasePresenter<IBaseView> {

    public AgentApplyPresenter() {
    }

    /**
     * 进行代理操作
     */
    public void agentApply(Map<String, String> option) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().agentApply(option)
                .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "agentApply") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (getView() != null) {
                            getView().showNormal("agentApply");
                            if (baseResponse.isSuccess()){
                                // Success passes the tag string itself as the payload, and the
                                // reply's data field is never read.
                                getView().requestSuccess("agentApply","agentApply");
                            }else {
                                getView().requestFailed("agentApply",baseResponse.message);
                            }
                        }
                    }
                })
        );
    }

    public void getApplyResult(Map<String, String> option) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getApplyResult(option)
                .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getApplyResult") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (getView() != null) {
                            getView().showNormal("getApplyResult");
                            if (baseResponse.isSuccess()){
                                // The result data is handed over undecoded, whereas agentApply
                                // sends no reply data at all.
                                getView().requestSuccess("getApplyResult",baseResponse.data);
                            }else {
                                getView().requestFailed("getApplyResult",baseResponse.message);
                            }
                        }
                    }
                })
        );
    }
}
