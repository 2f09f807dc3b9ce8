/*
 * Form model for saving an address. The no-argument constructor starts an empty entry, while the
 * AddressInfoB constructor copies an existing address for editing. Neither constructor sets
 * user_id or key; those come only from their setters. city, district, lat and lng can be set but
 * have no getters here.
 */
package com.dw.onlyenough.modle;

import com.dw.onlyenough.bean.AddressInfoB;

/**
 * The add/edit-address form (fields by name); address_id is set only when editing.
 */
public class AddAddressM {

    private String user_id;
    private String key;
    private String address_id;
    private String consignee;
    private String sex;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    private String door_number;
    private String lat;
    private String lng;

    public AddAddressM() {
    }

    /**
     * Copies eleven fields one by one from the given address. user_id and key are not part of
     * AddressInfoB, so they stay null until setUser_id and setKey are called.
     */
    public AddAddressM(AddressInfoB b) {
        address_id = b.address_id;
        consignee = b.consignee;
        mobile = b.mobile;
        sex = b.sex;
        address = b.address;
        door_number = b.door_number;
        province = b.province;
        city = b.city;
        district = b.district;
        lat = b.lat;
        lng = b.lng;
    }

    /**
     * The login fields have setters only and no getters, unlike the contact fields.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * city has no getter, unlike province, so callers cannot read it back from this object.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDoor_number() {
        return door_number;
    }

    public void setDoor_number(String door_number) {
        this.door_number = door_number;
    }

    /**
     * lat and lng are strings, so whatever coordinate text the caller passes is stored as is,
     * without parsing or range checks.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
