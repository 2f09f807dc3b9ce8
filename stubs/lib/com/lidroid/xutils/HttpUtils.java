// Replacement for the xUtils HTTP client (HttpUtils): form posts over OkHttp, one cookie jar per instance, callbacks on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    private final List<Cookie> cookies = new ArrayList<>();

    private final OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> list) {
            synchronized (cookies) {
                for (Cookie c : list) {
                    for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
                        Cookie o = it.next();
                        if (o.name().equals(c.name()) && o.domain().equals(c.domain()) && o.path().equals(c.path())) it.remove();
                    }
                    cookies.add(c);
                }
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> out = new ArrayList<>();
            synchronized (cookies) {
                for (Cookie c : cookies) {
                    if (c.expiresAt() > System.currentTimeMillis() && c.matches(url)) out.add(c);
                }
            }
            return out;
        }
    }).build();

    /** Body parameters go as a form with POST (a GET has no body), query parameters in the URL. The result is the body text, or its bytes when the callback is a RequestCallBack&lt;byte[]&gt;. */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        FormBody.Builder form = new FormBody.Builder();
        HttpUrl.Builder u = HttpUrl.parse(url).newBuilder();
        for (String[] p : params.params) form.add(p[0], p[1]);
        for (String[] p : params.query) u.addQueryParameter(p[0], p[1]);
        Request.Builder rb = new Request.Builder().url(u.build());
        if (method == HttpRequest.HttpMethod.POST) rb.post(form.build());
        final boolean bytes = callBack.getClass().getGenericSuperclass() instanceof ParameterizedType
                && ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0] == byte[].class;
        // Nothing is returned to cancel the request with, unlike the xUtils send, which returns an
        // HttpHandler.
        client.newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callBack, null, new HttpException(e.getMessage(), e));
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliver(callBack, null, new HttpException("HTTP " + response.code() + " " + response.message(), null));
                    } else {
                        deliver(callBack, new ResponseInfo<T>((T) (bytes ? response.body().bytes() : response.body().string())), null);
                    }
                } catch (IOException e) {
                    deliver(callBack, null, new HttpException(e.getMessage(), e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(final RequestCallBack<T> cb, final ResponseInfo<T> info, final HttpException e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (e == null) cb.onSuccess(info);
                else cb.onFailure(e, e.getMessage());
            }
        });
    }
}
