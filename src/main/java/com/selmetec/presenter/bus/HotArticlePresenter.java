/*
 * Loads and adds headline articles through the API service and reports each outcome to the
 * attached IBaseView. Both methods pass their parameter map through the base presenter's
 * encodeParams before the request. Both follow one pattern: the subscriber's own onNext runs
 * first, then the view is returned to its normal state, then it is told of success or failure
 * under a tag equal to the method name.
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.HotData;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.Map;

public class HotArticlePresenter extends BasePresenter<IBaseView> {
    /**
     * 获取头条文章列表
     */
    public void getHotArticle(Map<String, String> map) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().getHotArticle(encodeParams(map))
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber<BaseResponse>(null, getView(), "getHotArticle") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The base subscriber's handling runs before any view callback.
                        super.onNext(baseResponse);
                        if (HotArticlePresenter.this.getView() != null) {
                            HotArticlePresenter.this.getView().showNormal("getHotArticle");
                            if (baseResponse.isSuccess()) {
                                // On success the data is decoded into a single HotData object.
                                HotArticlePresenter.this.getView().requestSuccess("getHotArticle", HotArticlePresenter.this.decode(baseResponse.data, HotData.class));
                            } else {
                                // On failure the view receives the server message, so it has
                                // reason text to show.
                                HotArticlePresenter.this.getView().requestFailed("getHotArticle", baseResponse.message);
                            }
                        }
                    }
                }));
    }

    /**
     * 添加头条文章
     */
    public void addHotArticle(Map<String, String> map) {
        addSubscription(ApiComponentHolder.apiComponent.apiService().addHotArticle(encodeParams(map))
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new CustomSubscriber<BaseResponse>(null, getView(), "addHotArticle") {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // If the view is null at reply time, every callback is skipped, showNormal
                        // included.
                        if (HotArticlePresenter.this.getView() != null) {
                            HotArticlePresenter.this.getView().showNormal("addHotArticle");
                            if (baseResponse.isSuccess()) {
                                // The success path carries no server data. The tag string itself
                                // is passed as the result, so the view only learns that the add
                                // went through.
                                HotArticlePresenter.this.getView().requestSuccess("addHotArticle", "addHotArticle");
                            } else {
                                HotArticlePresenter.this.getView().requestFailed("addHotArticle", baseResponse.message);
                            }
                        }
                    }
                }));
    }
}
