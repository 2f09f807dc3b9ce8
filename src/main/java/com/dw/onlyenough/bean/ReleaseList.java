/*
 * Holds one release entry, with location, type and time fields as strings and a list of image
 * strings. It can be written to a Parcel and rebuilt from one. ReleaseInfo embeds a list of these
 * through CREATOR, so any change to the parcel layout here also changes what ReleaseInfo reads
 * back.
 */
package com.dw.onlyenough.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ReleaseList implements Parcelable {

    public String id;
    public String title;
    public String content;
    public String read_number;
    public String address;
    public String update_time;
    public String type_name;
    public String nickname;
    public String head_portrait;
    public String add_time;
    public String time;
    public String type_id;
    public String lat;
    public String lng;
    public String province;
    public String city;
    public String district;
    public String province_id;
    public String city_id;
    public String district_id;
    public ArrayList<String> imgs;

    /**
     * Public empty constructor, alongside the protected Parcel constructor.
     */
    public ReleaseList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Twenty strings then the image list, in the exact order the Parcel constructor reads them.
     * The times and ids are never parsed here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.read_number);
        dest.writeString(this.address);
        dest.writeString(this.update_time);
        dest.writeString(this.type_name);
        dest.writeString(this.nickname);
        dest.writeString(this.head_portrait);
        dest.writeString(this.add_time);
        dest.writeString(this.time);
        dest.writeString(this.type_id);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.province_id);
        dest.writeString(this.city_id);
        dest.writeString(this.district_id);
        // writeStringList writes -1 for a null list, which createStringArrayList turns back into
        // null.
        dest.writeStringList(this.imgs);
    }

    /**
     * Reads in write order. A mismatch would, for example, put the title into id without any
     * error.
     */
    protected ReleaseList(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.read_number = in.readString();
        this.address = in.readString();
        this.update_time = in.readString();
        this.type_name = in.readString();
        this.nickname = in.readString();
        this.head_portrait = in.readString();
        this.add_time = in.readString();
        this.time = in.readString();
        this.type_id = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.province_id = in.readString();
        this.city_id = in.readString();
        this.district_id = in.readString();
        this.imgs = in.createStringArrayList();
    }

    /**
     * ReleaseInfo's createTypedArrayList calls this creator once for each hot entry.
     */
    public static final Creator<ReleaseList> CREATOR = new Creator<ReleaseList>() {
        @Override
        public ReleaseList createFromParcel(Parcel source) {
            return new ReleaseList(source);
        }

        @Override
        public ReleaseList[] newArray(int size) {
            return new ReleaseList[size];
        }
    };
}
