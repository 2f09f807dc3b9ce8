package com.dw.onlyenough.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.gartetro.base.util.StringUtils;

public class CallPhoneUtil {

    /** Opens the dialer with the number; an empty number does nothing. */
    public static void call(String tel, Activity activity) {
        if (!StringUtils.isEmpty(tel)) activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }
}
