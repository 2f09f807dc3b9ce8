/*
 * Parcelable order result that carries order_id and balance as strings and paying_amount as a
 * double, so another screen can receive it through an Intent.
 */
package com.dw.onlyenough.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order just submitted, handed to the payment screen.
 */
public class SubmitOrder implements Parcelable {

    public String order_id;
    public String balance;
    /**
     * Unlike balance, this is already a number, so getPaying_amount returns it without parsing.
     */
    public double paying_amount;

    public double getPaying_amount() {
        return paying_amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(order_id);
        parcel.writeString(balance);
        // paying_amount is written as a double after the two strings, so the reading constructor
        // has to use readDouble in that same third position. A type or order mismatch corrupts the
        // value.
        parcel.writeDouble(paying_amount);
    }

    public SubmitOrder() {
    }

    protected SubmitOrder(Parcel in) {
        order_id = in.readString();
        balance = in.readString();
        paying_amount = in.readDouble();
    }

    public static final Creator<SubmitOrder> CREATOR = new Creator<SubmitOrder>() {
        @Override
        public SubmitOrder createFromParcel(Parcel in) {
            return new SubmitOrder(in);
        }

        @Override
        public SubmitOrder[] newArray(int size) {
            return new SubmitOrder[size];
        }
    };
}
