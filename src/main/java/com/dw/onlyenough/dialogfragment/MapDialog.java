/*
 * A dialog offering two map apps, tagged "baidu" and "gaode", for routing to a destination. Both
 * option rows run the listener passed to the constructor, and the cancel row only closes the
 * dialog. showBaiDuMap and showGaoDeMap close the dialog and open a route in the matching app
 * through a URI. When that package is not installed they open its market page instead. The "gaode"
 * path converts the coordinates with GPSUtil first.
 */
package com.dw.onlyenough.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.gartetro.base.util.GPSUtil;
import com.gartetro.base.util.MathUtil;
import com.gartetro.base.util.UIHelper;

/**
 * Description:MapDialog
 */
public class MapDialog extends Dialog {
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.baidu_map)
    TextView baidu_map;
    @BindView(R.id.gaode_map)
    TextView gaode_map;

    /**
     * Activity used both to start the map or market intent and to show messages.
     */
    private Activity context;
    private View.OnClickListener onClickListener;
    private String right;

    /**
     * theme is the style resource for the dialog window.
     */
    public MapDialog(Activity context, int theme, View.OnClickListener onClickListener) { //第二个参数是idilog的style,
        super(context, theme);
        this.context = context;
        this.onClickListener = onClickListener;
        init();
    }

    private void init() {
        // Content must be set before ButterKnife.bind, which looks the views up in the dialog and
        // fails when they are missing.
        getWindow().setContentView(R.layout.dialog_my_map);
        // Taps outside do not close the dialog; only cancel or a map choice do.
        setCanceledOnTouchOutside(false);

        ButterKnife.bind(this);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        baidu_map.setOnClickListener(onClickListener);
        gaode_map.setOnClickListener(onClickListener);

    }


    /**
     * Passes the coordinates on unchanged. Any exception while starting the app, such as no
     * activity handling the URI, is shown as a prompt to update the app.
     */
    public void showBaiDuMap(String latitude, String longitude) {
        try {
            startMap("baidu", latitude, longitude, "");
        } catch (Exception e) {
            UIHelper.makeMessage(context, "您的百度地图版本太低，请更新百度地图后重试");
        }
    }

    public void showGaoDeMap(String latitude, String longitude) {
        getGaodeLatlng(latitude, longitude);
    }

    private void getGaodeLatlng(String latitude, String longitude) {
        // The strings are parsed with MathUtil.parseDouble and converted by GPSUtil.bd09_To_Gcj02,
        // and the result is read as [0] latitude and [1] longitude.
        double[] doubles = GPSUtil.bd09_To_Gcj02(MathUtil.parseDouble(latitude), MathUtil.parseDouble(longitude));
        try {
            startMap("gaode", doubles[0] + "", doubles[1] + "", "");
        } catch (Exception e) {
            UIHelper.makeMessage(context, "您的高德地图版本太低，请更新高德地图后重试");
        }
    }


    /**
     * dismiss runs first, so the dialog closes even when starting the app then throws.
     */
    private void startMap(String tag, String latitude, String longitude, String address) {
        dismiss();

        String package_name = "";
        String package_uri = "";
        // A tag that matches neither branch leaves both the package name and the URI empty.
        if (tag.equals("baidu")) {
            package_name = "com.baidu.BaiduMap";
            package_uri = "baidumap://map/direction?destination=" + latitude + "," + longitude;
        } else if (tag.equals("gaode")) {
            package_name = "com.autonavi.minimap";
            package_uri = "androidamap://route?sourceApplication=amap&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + address + "&dev=0&t=2";
        }

        boolean appInstalled = isAppInstalled(context, package_name);

        if (appInstalled) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(package_uri));
            context.startActivity(intent);
        } else {
            UIHelper.makeMessage(context, "请先下载");
            // After the prompt, a market URI for the package opens its store page.
            Uri uri = Uri.parse("market://details?id=" + package_name);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }


    }


    /**
     * getPackageInfo throws when the package is unknown; any exception here counts as not
     * installed.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            packageInfo = null;
        }
        return packageInfo != null ? true : false;
    }


}
