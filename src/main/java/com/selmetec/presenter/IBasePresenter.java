package com.selmetec.presenter;

/**
 * 定义 MVP 规范
 *
 * @param <R> View 类型
 */
public interface IBasePresenter<R> {

    /**
     * Must run before any subscription is added. detachView cancels the subscriptions added since
     * then.
     */
    void attachView(R r); // V 与 P 进行绑定

    void detachView(); // V 与 P 进行解除绑定
}
