/*
 * Static helpers that return trimmed text from widgets, format numbers to two decimals, look up
 * packages and format timestamps.
 */
package com.gartetro.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HUtil {

    /**
     * A null widget gives "". EditText and Button extend TextView, so the overload chosen follows
     * the argument's declared type, and all three behave alike.
     */
    public static String ValueOf(EditText et) {
        return null == et ? "" : et.getText().toString().trim();
    }

    public static String ValueOf(TextView et) {
        return null == et ? "" : et.getText().toString().trim();
    }

    public static String ValueOf(Button et) {
        return null == et ? "" : et.getText().toString().trim();
    }

    /**
     * double 保留两位小数
     *
     * @param d 原始数据
     * @return
     */
    public static String Double2String(double d) {
        // Gives at least one integer digit and exactly two decimals, using DecimalFormat's default
        // half-even rounding and the default locale's separator: 3.14159 gives "3.14", and 0.5
        // gives "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        String s = decimalFormat.format(d);
        return s;
    }

    //获取版本信息
    public static PackageInfo getVersion(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Stays null if the lookup throws, so callers must check for null.
        return packageInfo;
    }

    /**
     * 判断是否安装了指定包名的应用
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean checkApkExist(Context context, String packageName) {
        boolean result = false;
        // A null or empty name returns false without a query; only NameNotFoundException is turned
        // into false.
        if (packageName != null && !"".equals(packageName)) {
            try {
                context.getPackageManager()
                        .getApplicationInfo(packageName,
                                PackageManager.GET_UNINSTALLED_PACKAGES);
                result = true;
            } catch (PackageManager.NameNotFoundException e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * 时间戳直接转化为时间
     * @param time
     * @param format
     * @return
     */
    public static String time2Date(long time, String format) {
        // time is in epoch milliseconds and is formatted in the default time zone; an invalid
        // pattern throws IllegalArgumentException.
        SimpleDateFormat format1 = new SimpleDateFormat(format);
        return format1.format(new Date(time));
    }

}
