/*
 * Base class for request subscribers. Subclasses write onNext, onCompleted and the typed onError,
 * while the Throwable overload sorts each failure by type.
 */
package com.ixvirel.subscribers;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.http.exception.ErrorType;

import org.json.JSONException;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Maps every failure to an ApiException with an ErrorType code before it reaches onError(ApiException).
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        ApiException ex;
        // An ApiException keeps its own code and message, such as the status DefaultTransformer
        // throws for a failed reply.
        if (e instanceof ApiException) {
            ex = (ApiException) e;
        } else if (e instanceof HttpException) {
            ex = new ApiException(e, ErrorType.HTTP_ERROR, "网络错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof MalformedJsonException) {
            ex = new ApiException(e, ErrorType.PARSE_ERROR, "解析错误");
        } else if (e instanceof IOException) {
            ex = new ApiException(e, ErrorType.NETWORD_ERROR, "网络连接失败");
        } else {
            ex = new ApiException(e, ErrorType.UNKNOWN, "未知错误");
        }
        // This calls the abstract overload, because ex is declared as ApiException.
        onError(ex);
    }

    protected abstract void onError(ApiException ex);
}
