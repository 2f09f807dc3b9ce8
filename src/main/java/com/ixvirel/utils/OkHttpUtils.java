package com.ixvirel.utils;

import com.ixvirel.interceptor.LoginInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one shared client; LoginInterceptor is an application interceptor, so callers can take it
 * out of newBuilder().interceptors().
 */
public class OkHttpUtils {

    private static OkHttpClient client;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new LoginInterceptor())
                    .build();
        }
        return client;
    }
}
