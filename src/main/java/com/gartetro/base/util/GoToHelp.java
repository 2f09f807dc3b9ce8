/*
 * Starts activities by class, optionally with extras or a request code.
 */
package com.gartetro.base.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class GoToHelp {

    public static void go(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void go(Activity activity, Class<?> cls, Bundle bundle) {
        // The bundle's entries are added to the intent's extras.
        activity.startActivity(new Intent(activity, cls).putExtras(bundle));
    }

    public static void goResult(Activity activity, Class<?> cls, int requestCode) {
        // The result returns to this activity's onActivityResult with requestCode, even when a
        // fragment made the call.
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void goResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        activity.startActivityForResult(new Intent(activity, cls).putExtras(bundle), requestCode);
    }
}
