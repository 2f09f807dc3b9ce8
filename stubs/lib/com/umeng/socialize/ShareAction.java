// Stand-in for the Umeng share panel: sends nothing but keeps the last share; open() reports success for the platform in System property standin.share.platform (default WEIXIN).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    public SHARE_MEDIA[] displayList;
    public String subject, text;
    public UMWeb media;
    private UMShareListener callback;
    public static ShareAction last;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withSubject(String s) {
        subject = s;
        return this;
    }

    public ShareAction withText(String s) {
        text = s;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener l) {
        callback = l;
        return this;
    }

    public void open() {
        last = this;
        // Ignores displayList, so the reported platform need not be one the panel offers; in Umeng
        // the user picks the platform from that list.
        final SHARE_MEDIA p = SHARE_MEDIA.valueOf(System.getProperty("standin.share.platform", "WEIXIN"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(p);
                callback.onResult(p);
            }
        });
    }
}
