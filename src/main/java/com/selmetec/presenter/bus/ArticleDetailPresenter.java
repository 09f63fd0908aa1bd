/*
 * Loads data for the article detail screen: a like ranking via getArticleRank and paged article
 * content via getArticleDetail. Both build the service Observable, apply applyNewSchedulers,
 * subscribe with a CustomSubscriber and register the subscription with addSubscription. After
 * super.onNext, and only while getView() is not null, the view gets showNormal and then a success
 * or failure callback tagged with the method name. Success data is decoded into a single
 * ArticleViewInfo or ArticleDetail object.
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.ArticleDetail;
import com.selmetec.model.bean.ArticleViewInfo;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import rx.Observable;

/**
 * 资讯详情
 */
public class ArticleDetailPresenter extends BasePresenter<IBaseView> {

    public void getArticleRank(String token) {//点赞排名
        Observable<BaseResponse> observable = ApiComponentHolder.apiComponent.apiService().getArticleRank(token);
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getArticleRank") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        // The view may be gone once the asynchronous reply arrives. Only
                        // super.onNext runs then.
                        if (ArticleDetailPresenter.this.getView() != null) {
                            ArticleDetailPresenter.this.getView().showNormal("getArticleRank");
                            if (response.isSuccess()) {
                                // The ranking is decoded as one ArticleViewInfo object rather than
                                // a list.
                                ArticleDetailPresenter.this.getView().requestSuccess("getArticleRank", ArticleDetailPresenter.this.decode(response.data, ArticleViewInfo.class));
                            } else {
                                ArticleDetailPresenter.this.getView().requestFailed("getArticleRank", response.message);
                            }
                        }
                    }
                })
        );
    }

    public void getArticleDetail(String id, int page, int pageSize) {//资讯详情
        // id, page and pageSize go straight to the service without range checks, so a value such
        // as page 0 or a negative pageSize reaches the server as given.
        Observable<BaseResponse> observable = ApiComponentHolder.apiComponent.apiService().getArticleDetail(id, page, pageSize);
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getArticleDetail") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);

                        if (ArticleDetailPresenter.this.getView() != null) {
                            ArticleDetailPresenter.this.getView().showNormal("getArticleDetail");
                            if (response.isSuccess()) {
                                // Decoded into a single ArticleDetail. A failure forwards
                                // response.message under the same tag.
                                ArticleDetailPresenter.this.getView().requestSuccess("getArticleDetail", ArticleDetailPresenter.this.decode(response.data, ArticleDetail.class));
                            } else {
                                ArticleDetailPresenter.this.getView().requestFailed("getArticleDetail", response.message);
                            }
                        }
                    }
                })
        );
    }

}
