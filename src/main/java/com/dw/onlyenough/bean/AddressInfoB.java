/*
 * Plain JSON holder for an address record with coordinates and owner id; the JSON key "default" is
 * stored in defaultX.
 */
package com.dw.onlyenough.bean;

import com.google.gson.annotations.SerializedName;

public class AddressInfoB {

    public String id;
    public String address_id;
    public String consignee;
    public String mobile;
    public String sex;
    public String address;
    public String door_number;
    public String province;
    public String city;
    public String district;

    @SerializedName("default")
    public String defaultX;
    public String user_id;
    public String lng;
    public String lat;

}
