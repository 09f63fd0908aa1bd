/*
 * Provides search: a list of hot titles and a news search by title. The hot-title request is
 * quiet: it sends no showNormal and no failure callback, and only prints errors. searchNews
 * follows the full tagged sequence of showNormal and then success or failure through
 * BaseSubscriber.
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseObjectResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.BaseSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.List;

public class SearchPresenter extends BasePresenter<IBaseView> {

    public void getHotTitleList() {
        addSubscription(ApiComponentHolder.apiComponent
                .apiService()
                .getHotWorld()
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new SimpleSubscriber<BaseObjectResponse<List<String>>>() {

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseObjectResponse<List<String>> response) {

                        // A failed response or a missing view leaves the view untouched, so it is
                        // never told that the hot-title request ended.
                        if (getView() != null && response.isSuccess()) {
                            getView().requestSuccess("getHotTitleList", response.data);
                        }
                    }
                }));
    }

    /**
     * searchTitle is passed to the API unchanged; empty or null titles are not filtered here.
     */
    public void searchNews(String searchTitle) {
        addSubscription(ApiComponentHolder.apiComponent
                .apiService()
                .searchNews(searchTitle)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new BaseSubscriber(getView(), "searchNews") {
                    @Override
                    public void onNext(BaseObjectResponse response) {
                        super.onNext(response);
                        if (getView() != null) {
                            getView().showNormal("searchNews");
                            if (response.isSuccess()) {
                                getView().requestSuccess("searchNews", response.data);
                            } else {
                                getView().requestFailed("searchNews", response.message);
                            }
                        }
                    }
                }));
    }
}
