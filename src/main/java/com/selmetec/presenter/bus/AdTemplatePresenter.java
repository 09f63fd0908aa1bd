/*
 * Loads ad template data and records template use. Three reads share one flow: options, templates,
 * and the styles for a template id. Each applies the scheduler transform, uses a CustomSubscriber
 * tagged with the method name, then calls showNormal followed by success with decoded data or
 * failure with the server message. addTemplateUsedCount differs: it uses a SimpleSubscriber, never
 * touches the view, and only logs the outcome.
 */
package com.selmetec.presenter.bus;

import com.google.gson.reflect.TypeToken;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.AdOption;
import com.selmetec.model.bean.AdTemplate;
import com.selmetec.model.bean.TemplateStyle;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.List;
import java.util.Map;

/**
* 广告模板
*/
public class AdTemplatePresenter extends BasePresenter<IBaseView> {

    public AdTemplatePresenter() {
    }

    /**
     * Takes no arguments, and success data decodes to a single AdOption object.
     */
    public void getTemplateOption() {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getAdOptions()
                .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getTemplateOption") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // getView() is checked on arrival rather than relied on from subscription
                        // time, because it can be null by then.
                        if (getView() != null) {
                            getView().showNormal("getTemplateOption");
                            if (baseResponse.isSuccess()){
                                getView().requestSuccess("getTemplateOption",
                                        decode(baseResponse.data,AdOption.class));
                            }else {
                                getView().requestFailed("getTemplateOption",baseResponse.message);
                            }
                        }
                    }
                })
        );
    }

    /**
     * The option map goes through unchanged. Success data decodes to List<AdTemplate> by way of an
     * anonymous TypeToken subclass, which is how Gson keeps the element type.
     */
    public void getAdTemplate(Map<String, String> option) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getAdTemplate(option)
                .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getAdTemplate") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (getView() != null) {
                            getView().showNormal("getAdTemplate");
                            if (baseResponse.isSuccess()){
                                getView().requestSuccess("getAdTemplate",
                                        decode(baseResponse.data,new TypeToken<List<AdTemplate>>(){}.getType()));
                            }else {
                                getView().requestFailed("getAdTemplate",baseResponse.message);
                            }
                        }
                    }
                })
        );

    }

    /**
     * The int id is passed straight to getTemplateStyle, and success decodes to
     * List<TemplateStyle> the same way templates do.
     */
    public void getAdTemplateStyle(int id) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getTemplateStyle(id)
                .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getAdTemplateStyle") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (getView() != null) {
                            getView().showNormal("getAdTemplateStyle");
                            if (baseResponse.isSuccess()){
                                getView().requestSuccess("getAdTemplateStyle",
                                        decode(baseResponse.data,new TypeToken<List<TemplateStyle>>(){}.getType()));
                            }else {
                                getView().requestFailed("getAdTemplateStyle",baseResponse.message);
                            }
                        }
                    }
                })
        );
    }

    /**
     * This is a fire-and-forget counter update with no loading state and no view callbacks. Its
     * outcome appears only in the log or, on error, in the printed stack trace.
     */
    public void addTemplateUsedCount(Map<String, String> option) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().addTemplateUsedCount(option)
                .compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new SimpleSubscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Success logs a fixed template-added text; any other reply logs the
                        // server message instead.
                        if (baseResponse.isSuccess()) {
                            MyLog.log("添加模板成功");
                        } else {
                            MyLog.log(baseResponse.message);
                        }
                    }
                })
        );
    }
}
