/*
 * Holds an agent application record and passes it between Android components as a Parcelable. The
 * Parcel constructor reads fields in the exact order that writeToParcel writes them: eleven
 * strings, the int status, then six more strings. Both methods must keep that order, because
 * values are read back by position.
 */
package com.dw.onlyenough.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 申请代理
 */
public class ApplyAgent implements Parcelable {


    public String id;
    public String identify_title;
    public String identify_desc;
    public String identify_step;
    public String company;
    public String user_id;
    public String amount;
    public String province;
    public String city;
    public String district;
    public String province_name;
    public String city_name;
    public String district_name;
    public String head_mobile;
    public String head_name;
    public String add_time;
    public String update_time;
    /**
     * status is the only int field. It is written with writeInt between head_mobile and add_time,
     * and reading it at any other position or as a string would shift every later field.
     */
    public int status;


    public ApplyAgent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are not written in declaration order: identify_title and identify_desc go first and
     * identify_step goes last. A new field must be added at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(identify_title);
        parcel.writeString(identify_desc);
        parcel.writeString(id);
        parcel.writeString(user_id);
        parcel.writeString(company);
        parcel.writeString(province);
        parcel.writeString(city);
        parcel.writeString(district);
        parcel.writeString(amount);
        parcel.writeString(head_name);
        parcel.writeString(head_mobile);
        parcel.writeInt(status);
        parcel.writeString(add_time);
        parcel.writeString(update_time);
        parcel.writeString(province_name);
        parcel.writeString(city_name);
        parcel.writeString(district_name);
        parcel.writeString(identify_step);
    }

    protected ApplyAgent(Parcel in) {
        identify_title=in.readString();
        identify_desc=in.readString();
        id=in.readString();
        user_id=in.readString();
        company=in.readString();
        province=in.readString();
        city=in.readString();
        district=in.readString();
        amount=in.readString();
        head_name=in.readString();
        head_mobile=in.readString();
        status=in.readInt();
        add_time=in.readString();
        update_time=in.readString();
        province_name=in.readString();
        city_name=in.readString();
        district_name=in.readString();
        identify_step=in.readString();
    }

    public static final Creator<ApplyAgent> CREATOR = new Creator<ApplyAgent>() {
        @Override
        public ApplyAgent createFromParcel(Parcel in) {
            return new ApplyAgent(in);
        }

        @Override
        public ApplyAgent[] newArray(int size) {
            return new ApplyAgent[size];
        }
    };
}
