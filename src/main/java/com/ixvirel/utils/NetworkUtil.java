/*
 * Reports network availability by asking the application context object.
 */
package com.ixvirel.utils;

import com.gartetro.base.util.AppContext;

public class NetworkUtil {

    public static boolean isNetworkAvailable() {
        return AppContext.getAppContext().isNetworkAvailable();
    }
}
