/*
 * A dialog that sends the user to an external map app for directions to a coordinate. The
 * constructor inflates dialog_my_map and gives both map rows the caller's click listener, so the
 * caller chooses between showBaiDuMap and showGaoDeMap. The gaode path first converts the BD-09
 * coordinate to GCJ-02. Both paths end in startMap, which closes the dialog, builds the app's URI,
 * and opens the app if its package is installed or its market page if not.
 */
package com.gartetro.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.gartetro.base.R;
import com.gartetro.base.util.GPSUtil;
import com.gartetro.base.util.MathUtil;
import com.gartetro.base.util.UIHelper;

public class MapDialog extends Dialog {
    private Activity context;
    private View.OnClickListener onClickListener;
    private String right;
    TextView cancel, baidu_map, gaode_map;

    public MapDialog(Activity context, int themeResId, View.OnClickListener onClickListener) {
        super(context, themeResId);
        this.context = context;
        this.onClickListener = onClickListener;
        // init runs after super so that getWindow() and findViewById work on this dialog's window.
        init();
    }

    private void init() {
        getWindow().setContentView(R.layout.dialog_my_map);
        setCanceledOnTouchOutside(false);


        cancel = (TextView) findViewById(R.id.cancel);
        baidu_map = (TextView) findViewById(R.id.baidu_map);
        gaode_map = (TextView) findViewById(R.id.gaode_map);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapDialog.this.dismiss();
            }
        });
        // Both map rows share the caller's listener, which must tell them apart by view and call
        // the matching show method.
        baidu_map.setOnClickListener(onClickListener);
        gaode_map.setOnClickListener(onClickListener);

    }

    public void showBaiDuMap(String lat, String lng) {

        // Any exception from startMap, such as startActivity finding no handler for the URI, is
        // shown to the user as an outdated app version.
        try {
            startMap("baidu", lat, lng, "");
        } catch (Exception e) {
            UIHelper.makeMessage(context, "您的百度地图版本太低，请更新百度地图后重试");
        }
    }

    public void showGaoDeMap(String lat, String lng) {

        getGaodeLatlng(lat, lng);

    }

    /**
     * The strings are parsed with MathUtil.parseDouble and converted; index 0 of the result is
     * used as latitude and index 1 as longitude.
     */
    private void getGaodeLatlng(String lat, String lng) {
        // 百度坐标(BD-09)转换为高德坐标(GCJ-02)
        double[] doubles = GPSUtil.bd09_To_Gcj02(MathUtil.parseDouble(lat),
                MathUtil.parseDouble(lng));



        try {
            // Adding "" turns each double back into a string with Java's default formatting, so
            // 39.9 becomes "39.9".
            startMap("gaode", doubles[0] + "", doubles[1] + "", "");

        } catch (Exception e) {
            UIHelper.makeMessage(context, "您的高德地图版本太低，请更新高德地图后重试");
        }

    }

    /***
     * 高德常用地图应用startMap("gaode",lat,lng,address); 百度第三方地图应用startMap("baidu", "" + lat,"" +
     * lng, "");
     *
     * @param tag
     * @param lat
     * @param lng
     * @param address
     */
    private void startMap(String tag, String lat, String lng, String address) {
        // Dismissing first closes the dialog whether the app opens, the market page opens or an
        // exception is thrown.
        dismiss();
        String package_name = "";
        String package_uri = "";
        // Any other tag leaves both strings empty, so the package check returns false and the
        // market branch runs.
        if (tag.equals("baidu")) {
            package_name = "com.baidu.BaiduMap";
            package_uri = "baidumap://map/direction?destination=" + lat + "," + lng;
        } else if (tag.equals("gaode")) {
            package_name = "com.autonavi.minimap";
            // dname receives address as it is, and the shown callers pass "", so no destination
            // name is sent.
            package_uri = "androidamap://route?sourceApplication=amap&dlat=" + lat
                    + "&dlon=" + lng + "&dname=" + address
                    + "&dev=0&t=2";
        }

        boolean isAppInstalled = isAppInstalled(context, package_name);

        if (isAppInstalled) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(package_uri));

            context.startActivity(intent);
        } else {// 未安装，跳转市场下载
            UIHelper.makeMessage(context, "请先下载");
            // If no app handles the market URI, startActivity throws, and the exception reaches
            // the catch in the show method that called this one.
            Uri uri = Uri.parse("market://details?id="+package_name);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }

    }

    /***
     * 检测某个应用是否安装
     *
     * @param context
     * @param packagename
     * @return
     */
    private boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo = null;

        // getPackageInfo throws when the package is missing, and the empty catch leaves
        // packageInfo null, so the result is false.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    packagename, 0);
        } catch (Exception e) {
        }
        if (packageInfo == null) {

            return false;
        } else {
            return true;
        }
    }
}
