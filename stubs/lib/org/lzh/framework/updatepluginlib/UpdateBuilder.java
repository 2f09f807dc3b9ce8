// Replacement for the update-check library's UpdateBuilder: asks the backend's version URL (set once by config) and compares its version_code with the app's.
package org.lzh.framework.updatepluginlib;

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
    private UpdateCheckCB cb;

    /** Called once at start-up with the version URL and the app's own version code. */
    public static void config(String url, int appVersionCode) {
        checkUrl = url;
        versionCode = appVersionCode;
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
                else if (u.versionCode > versionCode) cb.hasUpdate(u);
                else cb.noUpdate();
            }
        });
    }
}
