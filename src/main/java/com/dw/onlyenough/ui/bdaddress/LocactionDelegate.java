/*
 * Wraps one LocationClient per instance. The constructor registers this object as the client's
 * listener, so each fix reaches onReceiveLocation here before the wrapped listener sees it.
 * location, locationOnce and getLocaction all go through start, which replaces the client's
 * options on every call; stop halts the client.
 */
package com.dw.onlyenough.ui.bdaddress;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dw.onlyenough.App;
import com.gartetro.base.util.AppConfig;

import java.util.Properties;

/**
 * Location through the Baidu client (bd09ll, with address). Each fix is kept in AppConfig
 * (latitude, longitude, addrStr, province, city, district, street) before the listener gets it.
 */
public class LocactionDelegate implements BDLocationListener {

    /**
     * Receives every fix, failed ones included, after any saving is done.
     */
    private final BDLocationListener listener;
    private final LocationClient client;

    public LocactionDelegate(BDLocationListener listener) {
        this.listener = listener;
        // The client is built on the application context, not on the caller's context.
        client = new LocationClient(App.getAppContext());
        client.registerLocationListener(this);
    }

    /** Continuous updates. */
    public void location() {
        // Asks for a fix every 5000 ms until stop is called.
        start(5000);
    }

    /** One fix. */
    public void locationOnce() {
        start(0);
    }

    public void getLocaction() {
        locationOnce();
    }

    public void stop() {
        client.stop();
    }

    private void start(int scanSpan) {
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(scanSpan);
        client.setLocOption(option);
        // If the client is already running, it asks for a fresh fix under the new options instead
        // of starting again.
        if (client.isStarted()) client.requestLocation();
        else client.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        int type = location.getLocType();
        // Only GPS, network and offline fixes count as results. Any other type is forwarded
        // unchanged, and AppConfig keeps its earlier values.
        if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation
                && type != BDLocation.TypeOffLineLocation) {
            listener.onReceiveLocation(location);
            return;
        }
        Address a = location.getAddress();
        Properties p = new Properties();
        // The "" + conversions turn each value into a string. A null address part is stored as the
        // text "null".
        p.put(AppConfig.latitude, "" + location.getLatitude());
        p.put(AppConfig.longitude, "" + location.getLongitude());
        p.put(AppConfig.addrStr, "" + location.getAddrStr());
        p.put(AppConfig.province, "" + a.province);
        p.put(AppConfig.city, "" + a.city);
        p.put(AppConfig.district, "" + a.district);
        p.put(AppConfig.street, "" + a.street);
        // All seven keys are handed to AppConfig in one set call.
        AppConfig.getAppConfig().set(p);
        listener.onReceiveLocation(location);
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {
    }
}
