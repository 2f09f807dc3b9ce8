// Stand-in for the Umeng social SDK's sign-in: no WeChat; completes with the identity from System properties standin.wx.unionid / standin.wx.name / standin.wx.iconurl,
// or reports the user's cancel when standin.wx.cancel is set.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = new HashMap<>();
        data.put("unionid", System.getProperty("standin.wx.unionid", "standin-wx-unionid-1"));
        data.put("name", System.getProperty("standin.wx.name", "微信用户"));
        data.put("profile_image_url", System.getProperty("standin.wx.iconurl", ""));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (System.getProperty("standin.wx.cancel") != null) listener.onCancel(platform, 2);
                else listener.onComplete(platform, 2, data);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
