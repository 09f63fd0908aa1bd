/*
 * Provides a Transformer for compose() that runs an Observable's subscription on a new thread and
 * delivers its results on the Android main thread.
 */
package com.selmetec.lib.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 线程切换：在新线程中执行，在主线程中回调
 */
public class SchedulersCompat {

    public static <T> Observable.Transformer<T, T> applyNewSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Each subscription gets its own thread; observeOn moves onNext, onError and
                // onCompleted to the main looper.
                return observable.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
