// Replacement for the update-check library's UpdateBuilder: asks the backend's version URL (set once by config) and compares its version_code with the app's;
// a newer version is offered in a dialog on the resumed activity.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateBuilder {
    private static String checkUrl;
    private static int versionCode;
    private static Activity top;
    private UpdateCheckCB cb;

    /** Called once at start-up with the version URL and the app's own version code. */
    public static void config(Application app, String url, int appVersionCode) {
        checkUrl = url;
        versionCode = appVersionCode;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) { top = a; }
            public void onActivityPaused(Activity a) { if (top == a) top = null; }
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
    }

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder checkCB(UpdateCheckCB cb) {
        this.cb = cb;
        return this;
    }

    public void check() {
        cb.onCheckStart();
        Request request;
        try {
            request = new Request.Builder().url(checkUrl).build();
        } catch (RuntimeException e) {
            post(null, e);
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject obj = new JSONObject(response.body().string());
                    if (obj.optInt("status") != 1) throw new IOException(obj.optString("message"));
                    JSONObject d = obj.getJSONObject("data");
                    Update u = new Update();
                    u.versionCode = d.optInt("version_code");
                    u.versionName = d.optString("android_num");
                    u.updateContent = d.optString("android_content");
                    u.updateUrl = d.optString("file");
                    u.forced = d.optBoolean("forced_update");
                    post(u, null);
                } catch (Exception e) {
                    post(null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void post(final Update u, final Throwable t) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (t != null) cb.onCheckError(t);
                else if (u.versionCode > versionCode) {
                    cb.hasUpdate(u);
                    if (top != null) prompt(top, u);
                } else cb.noUpdate();
            }
        });
    }

    private void prompt(final Activity a, final Update u) {
        AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle("发现新版本 V" + u.versionName).setMessage(u.updateContent)
                .setCancelable(!u.forced).setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int w) {
                        // Opens the file URL with ACTION_VIEW instead of downloading it; the
                        // library's update plugin downloads the package itself and then starts the
                        // install.
                        a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(u.updateUrl)));
                    }
                });
        if (!u.forced) b.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int w) { cb.onUserCancel(); }
        });
        b.show();
    }
}
