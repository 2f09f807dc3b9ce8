/*
 * Builds Retrofit implementations of service interfaces against one fixed base URL. Gson parses
 * the bodies, and the RxJava 1 call adapter lets service methods return Observables.
 */
package com.ixvirel.http;

import com.ixvirel.utils.OkHttpUtils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services on the backend, with Gson and RxJava 1 Observables.
 */
public class ServiceFactory {

    public static final String BASE_URL = "https://backend.example/";

    /**
     * Services made here use the shared client from OkHttpUtils, with its timeouts and its
     * LoginInterceptor.
     */
    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, OkHttpUtils.getOkHttpClient());
    }

    /**
     * Each call builds a new Retrofit instance around the given client.
     */
    public static <S> S createService(Class<S> serviceClass, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build()
                .create(serviceClass);
    }
}
