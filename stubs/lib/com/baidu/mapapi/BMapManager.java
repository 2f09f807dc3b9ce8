// Stand-in for the Baidu map manager: the application context given at SDKInitializer.initialize (or a LocationClient).
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    static Context context;

    public static Context getContext() {
        return context;
    }
}
