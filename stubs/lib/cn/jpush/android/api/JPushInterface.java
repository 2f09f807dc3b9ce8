// Stand-in for the JPush client: no push service; alias and tags are kept and acknowledged, nothing arrives by itself.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    public static String alias;
    public static Set<String> tags;

    public static boolean isPushStopped(Context context) {
        return false;
    }

    public static void resumePush(Context context) {
    }

    public static void setAliasAndTags(Context context, final String a, final Set<String> t, final TagAliasCallback callback) {
        alias = a;
        tags = t;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, a, t);
            }
        });
    }
}
