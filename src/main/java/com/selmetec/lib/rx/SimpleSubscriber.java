package com.selmetec.lib.rx;

import rx.Subscriber;

/**
 * 只需关心 onNext 与 onError 的 Subscriber
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }
}
