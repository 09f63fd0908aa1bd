/*
 * Pairs a news view with an abstract presenter that declares news-list loading and news-channel
 * loading, for a subclass to implement.
 */
package com.selmetec.presenter.news;

import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.IBaseView;

public interface NewsContract {
    interface View extends IBaseView {
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getNewsList(String newsId, String channelId);

        public abstract void getNewsChannel(String channel);

    }
}
