/*
 * Static helpers that read or request screen orientation. Landscape is paired with the fullscreen
 * window flag, and portrait with its removal.
 */
package com.dw.mylibrary.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.WindowManager;

/**
 * 横竖屏切换的工具类
 */
public class PolyvScreenUtils {

    public static boolean isPortrait(Activity activity) {
        // The result comes from the configuration now applied, not from one just requested, so it
        // can lag behind a call to setLandscape or setPortrait.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** 竖屏，退出全屏 */
    public static void setPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** 横屏，全屏 */
    public static void setLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
