// Replaces mylhyl's Acp: checks runtime permissions with the platform; held ones give onGranted, others are asked for and reported through onDenied.
package com.mylhyl.acp;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : options.permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) denied.add(permission);
        }
        if (denied.isEmpty()) {
            listener.onGranted();
            return;
        }
        // The system dialog answers the Activity; callers ask again when they come back, so this request ends as denied.
        if (context instanceof Activity) ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), 0x4143);
        listener.onDenied(denied);
    }
}
