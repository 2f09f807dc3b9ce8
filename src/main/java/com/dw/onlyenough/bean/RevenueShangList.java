/*
 * Monthly shop-income record. month_money is the month's total as a string, which getMonth_money
 * turns into a double. list holds one Parcelable entry per shop, with that shop's figures also
 * kept as strings. Only the entries are Parcelable, not the outer object.
 */
package com.dw.onlyenough.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartetro.base.util.MathUtil;

import java.util.List;

/**
 * A partner's income from the shops it referred, for one month.
 */
public class RevenueShangList {

    public String month_money;
    public List<ListEntity> list;

    /**
     * The string is parsed through MathUtil.invoke on every call rather than once, and the result
     * is then turned into a double.
     */
    public double getMonth_money() {
        return MathUtil.invoke(month_money).doubleValue();
    }

    /**
     * Its money and amount fields stay strings, so any sum or comparison has to parse them first.
     */
    public static class ListEntity implements Parcelable {
        public String shang_id;
        public String shang_name;
        public String mobile;
        public String total_amount;
        public String total_money;
        public String head_portrait;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(shang_id);
            parcel.writeString(shang_name);
            parcel.writeString(mobile);
            parcel.writeString(total_amount);
            parcel.writeString(total_money);
            parcel.writeString(head_portrait);
        }

        public ListEntity() {
        }

        /**
         * Reads the six strings in the same order that writeToParcel writes them. Adding a field
         * means changing both methods in step.
         */
        protected ListEntity(Parcel in) {
            shang_id = in.readString();
            shang_name = in.readString();
            mobile = in.readString();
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
