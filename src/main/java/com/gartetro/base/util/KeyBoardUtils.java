/*
 * Hides the soft keyboard for an activity.
 */
package com.gartetro.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtils {

    public static void closeKeybord(Activity activity) {
        View focus = activity.getCurrentFocus();
        // The window token comes from the focused view; when nothing has focus, nothing is hidden.
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
