/*
 * Holds the values carried back from a push notification and parcels them. The write order
 * (order_id, type, order_sn, order_type, user_id, fid) differs from the declaration order, and the
 * constructor reads that same sequence.
 */
package com.dw.onlyenough.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 极光推送回调参数
 */

public class JpushBack implements Parcelable {

    public String order_id;
    public int type;//消息code,1 订单,2系统
    public String order_sn;
    public String fid;
    public String user_id;
    /*订单跑腿订单类型*/
    public int order_type;
    public JpushBack() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(order_id);
        parcel.writeInt(type);
        parcel.writeString(order_sn);
        parcel.writeInt(order_type);
        parcel.writeString(user_id);
        parcel.writeString(fid);
    }

    /**
     * The two ints, type and order_type, are read second and fourth; moving any read shifts every
     * value after it.
     */
    protected JpushBack(Parcel in) {
        order_id = in.readString();
        type = in.readInt();
        order_sn = in.readString();
        order_type = in.readInt();
        user_id = in.readString();
        fid = in.readString();
    }

    public static final Creator<JpushBack> CREATOR = new Creator<JpushBack>() {
        @Override
        public JpushBack createFromParcel(Parcel in) {
            return new JpushBack(in);
        }

        @Override
        public JpushBack[] newArray(int size) {
            return new JpushBack[size];
        }
    };
}
