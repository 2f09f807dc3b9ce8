/*
 * Shows or hides the soft keyboard.
 */
package com.dw.onlyenough.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.dw.onlyenough.App;
import com.gartetro.base.util.KeyBoardUtils;

public class InputMethodUtil {

    /**
     * Works through the application context, so it needs no view. Because it toggles, a keyboard
     * that is already visible may be closed instead.
     */
    public static void show() {
        ((InputMethodManager) App.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void hide(Activity activity) {
        // Hides the keyboard only when the activity has a focused view.
        KeyBoardUtils.closeKeybord(activity);
    }
}
