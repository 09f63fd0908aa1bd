/*
 * RxJava subscriber base that drives a view's loading state for one tagged request. onStart checks
 * the network and shows loading, onError restores the view and shows one of two messages, and
 * onNext handles only replies flagged invalid. Subclasses that override onNext must call
 * super.onNext to keep that handling. Every view call is guarded, so a null view is allowed.
 */
package com.selmetec.presenter;

import com.selmetec.lib.util.NetWorkUtils;
import com.selmetec.model.response.BaseObjectResponse;

import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 一般 Subscriber，处理 onStart 与 onError，onNext 中只处理 token 失效
 */
public abstract class BaseSubscriber<T extends BaseObjectResponse> extends Subscriber<T> {

    private IBaseView view;
    private String tag;

    public BaseSubscriber(IBaseView view, String tag) {
        super();
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null view also skips the network check, so the request proceeds.
        if (view != null) {
            if (!NetWorkUtils.isNetworkAvailable()) {
                view.networkUnavailable(tag);
                // With no network the request is cancelled before loading is shown, and the view
                // only receives networkUnavailable.
                unsubscribe();
                return;
            }
            view.showLoading(tag);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T response) {
        // An invalid status resets the view and posts InvalidTokenEvent on the default EventBus,
        // then returns without any request callback.
        if (response.isInvalid()) {
            if (view != null) {
                view.showNormal(tag);
            }
            EventBus.getDefault().post(new InvalidTokenEvent());
            return;
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (view != null) {
            view.showNormal(tag);
            // A timeout gets a cannot-connect message; every other error, including parse
            // failures, gets a server-busy message.
            if (e instanceof SocketTimeoutException) {
                view.requestError(tag, "无法连接到服务器");
            } else {
                view.requestError(tag, "服务器繁忙，请稍后重试");
            }
        }
    }
}
