/*
 * Opens a share panel for five social platforms that shares a web link card, with a thumbnail
 * taken either from an image URL or from a drawable resource, through the UMeng social SDK. Both
 * Share overloads shorten the subject and text, build the card through getWeb or getNativeImgWeb,
 * and attach the one shared listener, which reports each outcome with a Toast on the held
 * activity. The host activity must pass its onActivityResult calls to onActivityResult so the SDK
 * receives results coming back from the platform apps.
 */
package com.dw.onlyenough.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

public class UMShareUtil {


    /**
     * Serves as the context for the share panel, the thumbnail images, the SDK lookup and every
     * Toast, so it must stay usable until the share callbacks arrive.
     */
    private Activity activity;

    public UMShareUtil(Activity activity) {
        this.activity = activity;
    }

    //网络图片分享
    public void Share(String title, String content, String ImageUrl, String clickUrl) {
        // title and content must be non-null, since length() is called on them; the subject keeps
        // at most 256 characters and the text at most 512, so a 300-character title becomes its
        // first 256 while a 10-character one passes whole.
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA).withSubject(title.substring(0, Math.min(title.length(), 256)))
                .withText(content.substring(0, Math.min(content.length(), 512)))
                .withMedia(getWeb(clickUrl, ImageUrl, title, content))
                .setCallback(umShareListener).open();
    }

    //资源图片分享
    public void Share(String title, String content, int imageid, String clickUrl) {
        // Works like the URL overload except that the thumbnail comes from a drawable resource id,
        // and an id of 0 or less gives a card with no thumbnail.
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA).withSubject(title.substring(0, Math.min(title.length(), 256)))
                .withText(content.substring(0, Math.min(content.length(), 512)))
                .withMedia(getNativeImgWeb(clickUrl, imageid, title, content))
                .setCallback(umShareListener).open();
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            // Compares the enum constant's name, so a save to WeChat favorites gets the "saved"
            // message and every other platform gets the "shared" one.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activity, platform + " 收藏成功啦",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, platform + " 分享成功啦",
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, platform + " 分享取消了",
                    Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * 把分享结果交给友盟处理
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回数据
     */
    // 在调用分享的Activity的onActivityResult里设置
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result unchanged; the SDK instance is looked up from the held activity on
        // each call.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 网路图片分享接口
     */
    UMWeb getWeb(String url, String imgurl, String titele, String des) {
        UMWeb web = new UMWeb(url);
        // A null or empty image URL leaves the card without a thumbnail; title and description are
        // likewise skipped when empty and are cut to 256 and 512 characters, as in Share.
        if (!TextUtils.isEmpty(imgurl)) {
            web.setThumb(new UMImage(activity, imgurl));//一个图
        }
        if (!TextUtils.isEmpty(titele)) {
            web.setTitle(titele.substring(0, Math.min(titele.length(), 256)));//标题
        }

        if (!TextUtils.isEmpty(des)) {
            web.setDescription(des.substring(0, Math.min(des.length(), 512)));//描述
        }

        return web;
    }

    /**
     * 资源图片分享接口
     */
    UMWeb getNativeImgWeb(String url, int imageResId, String titele, String des) {
        UMWeb web = new UMWeb(url);
        // Only a positive id is decoded, so 0 works as "no image"; the bitmap is decoded on the
        // calling thread on every call.
        if (imageResId > 0) {
            web.setThumb(new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), imageResId)));//一个图
        }
        if (!TextUtils.isEmpty(titele)) {
            web.setTitle(titele.substring(0, Math.min(titele.length(), 256)));//标题
        }

        if (!TextUtils.isEmpty(des)) {
            web.setDescription(des.substring(0, Math.min(des.length(), 512)));//描述
        }

        return web;
    }
}
