/*
 * Forwards error messages to android.util.Log under the caller's tag.
 */
package com.gartetro.base.util;

public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
