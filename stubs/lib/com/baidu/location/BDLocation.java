// Stand-in for the Baidu location fix.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61, TypeNetWorkLocation = 161, TypeOffLineLocation = 66;

    private final double latitude, longitude;
    private final String addrStr;
    private final Address address;

    public BDLocation(double latitude, double longitude, String addrStr, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** The stand-in's fix always counts as a GPS fix. */
    public int getLocType() {
        return TypeGpsLocation;
    }

    public Address getAddress() {
        return address;
    }
}
