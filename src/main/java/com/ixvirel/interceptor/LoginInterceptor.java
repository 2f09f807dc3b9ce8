/*
 * Reads the status field of each JSON reply. On either re-login status, it posts to the main
 * thread a request to open the login screen with InterceptorLogin=true. peekBody reads a copy, so
 * the response passed back up the chain keeps its own unread body. openLogin skips when the login
 * screen is already the current activity, or when it opened less than a second ago. lastOpened is
 * a static field shared by all instances.
 */
package com.ixvirel.interceptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.gartetro.base.util.AppContext;
import com.gartetro.base.util.AppManager;
import com.ixvirel.http.exception.ErrorType;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * On a "log in again" reply (status -1 or -2) opens the app's LoginActivity with
 * InterceptorLogin=true; the reply itself goes on unchanged, so the subscriber still sees it.
 */
public class LoginInterceptor implements Interceptor {

    private static final String LOGIN_ACTIVITY = "com.dw.onlyenough.ui.loginreg.LoginActivity";
    /**
     * Time of the last opening in milliseconds, shared by all instances. A value of 0 lets the
     * first re-login reply open the screen.
     */
    private static long lastOpened;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        int status;
        try {
            // A reply without a status counts as success. A body that is not a JSON object throws,
            // and the reply is returned unchanged.
            status = new JSONObject(response.peekBody(Long.MAX_VALUE).string()).optInt("status", ErrorType.SUCCESS);
        } catch (Exception e) {
            return response;
        }
        if (status == ErrorType.RE_LOGIN || status == ErrorType.RE_LOGIN2) {
            // openLogin is posted because intercept runs on the call's thread, while the current
            // activity is read and the screen started on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    openLogin();
                }
            });
        }
        return response;
    }

    private static void openLogin() {
        // Parallel requests failing together open the screen once.
        long now = System.currentTimeMillis();
        Activity current = AppManager.getAppManager().currentActivity();
        if (now - lastOpened < 1000 || (current != null && current.getClass().getName().equals(LOGIN_ACTIVITY))) {
            return;
        }
        lastOpened = now;
        // With no current activity, the application context starts the screen, which needs
        // FLAG_ACTIVITY_NEW_TASK below.
        Context context = current != null ? current : AppContext.getAppContext();
        Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY).putExtra("InterceptorLogin", true);
        if (current == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
