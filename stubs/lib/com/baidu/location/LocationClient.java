// Stand-in for the Baidu location client: no device; each start() and requestLocation() delivers, on the main thread,
// one fix from System properties standin.location.lat / .lng / .address / .province / .city / .district / .street.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        SDKInitializer.initialize(context.getApplicationContext());
    }

    /** The fix the settings give (defaults: Futian, Shenzhen, 22.54/114.06). */
    public static BDLocation fix() {
        Address a = new Address(System.getProperty("standin.location.province", "广东省"),
                System.getProperty("standin.location.city", "深圳市"),
                System.getProperty("standin.location.district", "福田区"),
                System.getProperty("standin.location.street", "深南大道"));
        return new BDLocation(Double.parseDouble(System.getProperty("standin.location.lat", "22.5400")),
                Double.parseDouble(System.getProperty("standin.location.lng", "114.0600")),
                System.getProperty("standin.location.address", a.province + a.city + a.district + a.street), a);
    }

    public void registerLocationListener(BDLocationListener l) {
        listeners.add(l);
    }

    /**
     * The options are ignored in this stub, so a scanSpan does not bring repeated fixes. The Baidu
     * client, by contrast, delivers a fix every scanSpan milliseconds when it is 1000 or more.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                BDLocation f = fix();
                for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(f);
            }
        });
        return 0;
    }
}
