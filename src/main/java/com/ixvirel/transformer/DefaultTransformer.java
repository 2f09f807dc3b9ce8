/*
 * Used through compose on a Retrofit Observable of HttpResult. It first makes the request run on
 * io with results on the main thread, then turns each envelope into its data or an error.
 */
package com.ixvirel.transformer;

import com.ixvirel.bean.HttpResult;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.http.exception.ErrorType;

import rx.Observable;
import rx.functions.Func1;

/**
 * Status 1 gives data (possibly null); any other status becomes an ApiException with that status
 * and message.
 */
public class DefaultTransformer<T> implements Observable.Transformer<HttpResult<T>, T> {

    @Override
    public Observable<T> call(Observable<HttpResult<T>> observable) {
        return observable.compose(SchedulerTransformer.<HttpResult<T>>getInstance())
                .map(new Func1<HttpResult<T>, T>() {
                    @Override
                    public T call(HttpResult<T> result) {
                        // Throwing inside map ends the stream with onError. BaseSubscriber passes
                        // the ApiException on with its status as the code.
                        if (result.getStatus() != ErrorType.SUCCESS) {
                            throw new ApiException(result.getStatus(), result.getMessage());
                        }
                        // On success, data may be null, and the map passes that null on to onNext.
                        return result.getData();
                    }
                });
    }
}
