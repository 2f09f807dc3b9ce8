/*
 * Shows a short toast with the given text.
 */
package com.gartetro.base.util;

import android.content.Context;
import android.widget.Toast;

public class UIHelper {

    public static void makeMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
