package com.ixvirel.transformer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Threads only: the request runs on io and the result arrives on the main thread unchanged.
 */
public class SchedulerTransformer<T> implements Observable.Transformer<T, T> {

    public static <T> SchedulerTransformer<T> getInstance() {
        return new SchedulerTransformer<T>();
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
