/*
 * Wraps Glide so that each load into an ImageView uses one drawable as both placeholder and error
 * image, and caches on disk with DiskCacheStrategy.ALL. A source can be a URL string, a file path
 * or a File. The Activity overload passes the application context, and the three-argument overload
 * uses ic_default_empty.
 */
package com.gartetro.base.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gartetro.base.R;

import java.io.File;

public class ImageLoadTool {
    /**
     * 加载网络图片
     *
     * @param context
     * @param imageView
     * @param imageUrl
     * @param default_im_id 失败及默认图片资源ID
     */
    public static void load(Context context, ImageView imageView, String imageUrl, int default_im_id) {
        Glide.with(context).load(imageUrl).error(default_im_id).placeholder(default_im_id).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * 加载File
     *
     * @param context
     * @param imageView
     * @param fileUrl
     * @param default_im_id
     */
    public static void loadFile(Context context, ImageView imageView, String fileUrl, int default_im_id) {
        // fileUrl is a filesystem path wrapped in a File, not a URL.
        Glide.with(context).load(new File(fileUrl)).error(default_im_id).placeholder(default_im_id).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * 加载File
     *
     * @param context
     * @param imageView
     * @param file
     * @param default_im_id
     */
    public static void loadFile(Context context, ImageView imageView, File file, int default_im_id) {
        Glide.with(context).load(file).error(default_im_id).placeholder(default_im_id).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }


    public static void load(Activity activity, ImageView imageView, String imageUrl, int default_im_id) {
        // Glide.with on the application context ties the request to the application's lifecycle
        // rather than this activity's.
        load(activity.getApplicationContext(), imageView, imageUrl, default_im_id);
    }

    /**
     * 使用默认图片加载网络图片
     *
     * @param context
     * @param imageView
     * @param imageUrl
     */
    public static void load(Context context, ImageView imageView, String imageUrl) {
        // Takes a Context, so an Activity passed here goes straight to Glide, not through the
        // application-context overload.
        load(context, imageView, imageUrl, R.drawable.ic_default_empty);
    }
}
