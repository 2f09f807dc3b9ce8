package com.gartetro.base.util.img;

import android.content.Context;
import android.os.Environment;

import com.gartetro.base.util.AppContext;

import java.io.File;

public class ImageFileCache {

    /**
     * The named directory in the external cache when storage is mounted, else the internal cache;
     * created if missing.
     */
    public static File getDiskCacheDir(String name) {
        Context context = AppContext.getAppContext();
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context.getExternalCacheDir() != null
                ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }
}
