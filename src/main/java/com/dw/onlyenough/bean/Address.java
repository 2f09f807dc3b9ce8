/*
 * Holds one delivery address as public string fields, read from JSON where the key "default" lands
 * in defaultX, and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move the same ten strings in the same order, so the two must be edited together.
 */
package com.dw.onlyenough.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Address  implements  Parcelable{

    public String consignee;
    public String address;
    public String mobile;
    public String address_id;
    public String sex;

    @SerializedName("default")
    public String defaultX;
    public String door_number;

    public String province_name;
    public String city_name;
    public String district_name;


    /**
     * Joins the province, city and district names with three spaces between each; string
     * concatenation turns a null part into the text "null".
     */
    public String getQuYu() {
        return province_name+"   "+city_name+"   "+district_name;
    }

    public Address() {
    }

    protected Address(Parcel in) {
        province_name = in.readString();
        city_name = in.readString();
        district_name = in.readString();
        consignee = in.readString();
        mobile = in.readString();
        address_id = in.readString();
        address = in.readString();
        door_number = in.readString();
        sex = in.readString();
        defaultX = in.readString();
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly, because a Parcel returns values
     * by position, not by name.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(province_name);
        parcel.writeString(city_name);
        parcel.writeString(district_name);
        parcel.writeString(consignee);
        parcel.writeString(mobile);
        parcel.writeString(address_id);
        parcel.writeString(address);
        parcel.writeString(door_number);
        parcel.writeString(sex);
        parcel.writeString(defaultX);
    }

}
