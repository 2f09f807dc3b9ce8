/*
 * Parcelable card record with four string fields, written and read in the same order so it can
 * pass between screens in an Intent or a Bundle.
 */
package com.dw.onlyenough.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank card or Alipay account (account_number holds "@" for an Alipay account).
 */
public class CardList implements Parcelable {

    public String id;
    public String img;
    public String open_bank;
    public String account_number;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(img);
        parcel.writeString(open_bank);
        parcel.writeString(account_number);
    }

    public CardList() {
    }

    /**
     * The read order must match the write order in writeToParcel exactly. Parcel strings carry no
     * names, so reordering either side swaps field values.
     */
    protected CardList(Parcel in) {
        id = in.readString();
        img = in.readString();
        open_bank = in.readString();
        account_number = in.readString();
    }

    /**
     * The platform looks up CREATOR by name to rebuild the object, so it has to stay public static
     * final.
     */
    public static final Creator<CardList> CREATOR = new Creator<CardList>() {
        @Override
        public CardList createFromParcel(Parcel in) {
            return new CardList(in);
        }

        @Override
        public CardList[] newArray(int size) {
            return new CardList[size];
        }
    };
}
