// Stand-in for the Baidu location options: kept, not acted on (the stand-in always gives bd09ll with an address).
package com.baidu.location;

public class LocationClientOption {
    public boolean needAddress, openGps;
    public String coorType;
    public int scanSpan;

    public void setIsNeedAddress(boolean b) {
        needAddress = b;
    }

    public void setOpenGps(boolean b) {
        openGps = b;
    }

    public void setCoorType(String s) {
        coorType = s;
    }

    public void setScanSpan(int ms) {
        scanSpan = ms;
    }
}
