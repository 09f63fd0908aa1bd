/*
 * Same network, loading, error and invalid-status handling as BaseSubscriber, but for BaseResponse
 * replies and chained to another subscriber. When the view is null, only the EventBus post on an
 * invalid reply still takes effect.
 */
package com.selmetec.presenter;

import com.selmetec.lib.util.NetWorkUtils;
import com.selmetec.model.response.BaseResponse;

import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 一般 Subscriber，处理 onStart、onNext 与 onError
 */
public abstract class CustomSubscriber<T extends BaseResponse> extends Subscriber<T> {

    private IBaseView view;
    private String tag;

    public CustomSubscriber(Subscriber<?> subscriber, IBaseView view, String tag) {
        // RxJava's Subscriber(Subscriber) constructor shares the given subscriber's subscription
        // list and backpressure. Unsubscribing either one therefore unsubscribes both, and that
        // includes the unsubscribe in onStart.
        super(subscriber);
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (view != null) {
            if (!NetWorkUtils.isNetworkAvailable()) {
                view.networkUnavailable(tag);
                // Without network, loading is never shown and the shared subscription is
                // cancelled.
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
    public void onError(Throwable e) {
        e.printStackTrace();
        if (view != null) {
            view.showNormal(tag);
            // A timeout gets a cannot-connect message; any other failure gets a server-busy
            // message.
            if (e instanceof SocketTimeoutException) {
                view.requestError(tag, "无法连接到服务器");
            } else {
                view.requestError(tag, "服务器繁忙，请稍后重试");
            }
        }
    }

    @Override
    public void onNext(T response) {
        // Relies on BaseResponse.isInvalid. When it returns true, the view is reset and
        // InvalidTokenEvent is posted, and every other reply is left to subclasses after they call
        // super.
        if (response.isInvalid()) {
            if (view != null) {
                view.showNormal(tag);
            }
            EventBus.getDefault().post(new InvalidTokenEvent());
            return;
        }
    }
}
