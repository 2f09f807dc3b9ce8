/*
 * Holds one release with its poster's details, a list of hot releases and a list of image strings.
 * It can be written to a Parcel and rebuilt from one. The hot list goes through ReleaseList's own
 * parcel format via its CREATOR, so a change to that layout also changes what this class reads.
 */
package com.dw.onlyenough.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ReleaseInfo implements Parcelable {

    public String id;
    public String title;
    public String content;
    public String address;
    public String type_name;
    public String user_id;
    public String nickname;
    public String mobile;
    public String head_portrait;
    public String user_mobile;
    public String total;
    public ArrayList<ReleaseList> hot;
    public String lat;
    public String lng;
    public int is_collect;
    public String tid;
    public ArrayList<String> imgs;

    public ReleaseInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract with the Parcel constructor: seventeen values, with hot as a
     * typed list, is_collect as an int and imgs as a string list. Inserting a field in only one of
     * the two shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.address);
        dest.writeString(this.type_name);
        dest.writeString(this.user_id);
        dest.writeString(this.nickname);
        dest.writeString(this.mobile);
        dest.writeString(this.head_portrait);
        dest.writeString(this.user_mobile);
        dest.writeString(this.total);
        // writeTypedList writes a length first, -1 for a null list, and then each ReleaseList
        // through its own writeToParcel.
        dest.writeTypedList(this.hot);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeInt(this.is_collect);
        dest.writeString(this.tid);
        dest.writeStringList(this.imgs);
    }

    protected ReleaseInfo(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.address = in.readString();
        this.type_name = in.readString();
        this.user_id = in.readString();
        this.nickname = in.readString();
        this.mobile = in.readString();
        this.head_portrait = in.readString();
        this.user_mobile = in.readString();
        this.total = in.readString();
        // Returns null when a null list was written. Otherwise it returns a new ArrayList filled
        // by ReleaseList.CREATOR.
        this.hot = in.createTypedArrayList(ReleaseList.CREATOR);
        this.lat = in.readString();
        this.lng = in.readString();
        this.is_collect = in.readInt();
        this.tid = in.readString();
        // Same null handling as hot: a null imgs list comes back as null.
        this.imgs = in.createStringArrayList();
    }

    public static final Creator<ReleaseInfo> CREATOR = new Creator<ReleaseInfo>() {
        @Override
        public ReleaseInfo createFromParcel(Parcel source) {
            return new ReleaseInfo(source);
        }

        @Override
        public ReleaseInfo[] newArray(int size) {
            return new ReleaseInfo[size];
        }
    };
}
