/*
 * Converts dp to pixels and reads the screen size from the display metrics.
 */
package com.gartetro.base.util;

import android.app.Activity;
import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        // The added 0.5 rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, which gives 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getMobileHeight(Activity activity) {
        // Returns the same value as getWindowHeight.
        return getWindowHeight(activity);
    }
}
