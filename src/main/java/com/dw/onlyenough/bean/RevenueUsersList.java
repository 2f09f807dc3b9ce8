/*
 * Monthly user-income record. month_money is the month's total as a string, which getMonth_money
 * turns into a double. list holds one Parcelable entry per user, with count and the amounts kept
 * as strings. Only the entries are Parcelable, not the outer object.
 */
package com.dw.onlyenough.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartetro.base.util.MathUtil;

import java.util.List;

/**
 * A partner's income from the users it referred, for one month.
 */
public class RevenueUsersList {

    public String month_money;
    public List<ListEntity> list;

    /**
     * Parses month_money again on each call through MathUtil.invoke. Nothing is cached, so a
     * changed string shows up on the next call.
     */
    public double getMonth_money() {
        return MathUtil.invoke(month_money).doubleValue();
    }

    /**
     * count sits between mobile and total_amount, and both parcel methods keep that slot.
     */
    public static class ListEntity implements Parcelable {
        public String userid;
        public String nickname;
        public String mobile;
        public String count;
        public String total_amount;
        public String total_money;
        public String head_portrait;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(userid);
            parcel.writeString(nickname);
            parcel.writeString(mobile);
            parcel.writeString(count);
            parcel.writeString(total_amount);
            parcel.writeString(total_money);
            parcel.writeString(head_portrait);
        }

        public ListEntity() {
        }

        /**
         * The seven reads mirror the seven writes in writeToParcel. Dropping or moving one shifts
         * every later field into the wrong slot.
         */
        protected ListEntity(Parcel in) {
            userid = in.readString();
            nickname = in.readString();
            mobile = in.readString();
            count = in.readString();
            total_amount = in.readString();
            total_money = in.readString();
            head_portrait = in.readString();
        }

        public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
            @Override
            public ListEntity createFromParcel(Parcel in) {
                return new ListEntity(in);
            }

            @Override
            public ListEntity[] newArray(int size) {
                return new ListEntity[size];
            }
        };
    }
}
