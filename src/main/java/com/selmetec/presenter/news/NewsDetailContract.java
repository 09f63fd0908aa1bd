/*
 * Declares the view and abstract presenter for news detail: loading a detail by id or by URL, and
 * loading, submitting, reporting and liking comments. NewsDetailPresenter implements all six
 * operations.
 */
package com.selmetec.presenter.news;

import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.IBaseView;

import java.util.HashMap;

/**
 * @Class Name: NewsDetailContract
 */
public interface NewsDetailContract {

    /**
     * Adds nothing to IBaseView, so results reach the view through its generic tagged callbacks.
     */
    interface View extends IBaseView {
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getDetailNews(String newsId);

        public abstract void getDetailByUrl(String url);

        /**
         * 加载评论
         *
         * @param params
         */
        public abstract void getComment(HashMap<String, String> params);

        /**
         * 提交评论内容
         *
         * @param params
         */
        public abstract void submitComment(HashMap<String, String> params);

        /**
         * 举报
         *
         * @param params
         */
        public abstract void report(HashMap<String, String> params);

        /**
         * 给评论点赞
         *
         * @param params
         */
        public abstract void like(HashMap<String, String> params);
    }
}
