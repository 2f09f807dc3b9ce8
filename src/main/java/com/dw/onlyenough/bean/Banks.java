/*
 * Holds one bank entry (id, bank name, icon). It parcels its three strings in the order id,
 * open_bank, img, and the Parcel constructor reads them back in that order.
 */
package com.dw.onlyenough.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * id	银行ID
 open_bank	开户银行
 img	银行图标
 */
public class Banks implements Parcelable {

    public String id;
    public String open_bank;
    public String img;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(open_bank);
        parcel.writeString(img);
    }

    public Banks() {
    }

    protected Banks(Parcel in) {
        id=in.readString();
        open_bank=in.readString();
        img=in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild Banks objects, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<Banks> CREATOR = new Creator<Banks>() {
        @Override
        public Banks createFromParcel(Parcel in) {
            return new Banks(in);
        }

        @Override
        public Banks[] newArray(int size) {
            return new Banks[size];
        }
    };
}
