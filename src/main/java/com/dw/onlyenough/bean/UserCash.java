/*
 * Carries one cash coupon record as strings and makes it Parcelable so it can travel between
 * Android components. writeToParcel and the protected Parcel constructor must handle the seven
 * fields in the same order. CREATOR is the entry point Parcel uses to rebuild single instances and
 * arrays.
 */
package com.dw.onlyenough.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartetro.base.util.MathUtil;

public class UserCash implements Parcelable {

    public String send_time;
    public String money;
    public String min_money;
    public String shang_name;
    public String shang_img;
    public String limit_date;
    public String cash_id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.send_time);
        dest.writeString(this.money);
        dest.writeString(this.min_money);
        dest.writeString(this.shang_name);
        dest.writeString(this.shang_img);
        dest.writeString(this.limit_date);
        dest.writeString(this.cash_id);
    }

    public UserCash() {
    }

    /**
     * Mirrors writeToParcel field by field. The order send_time, money, min_money, shang_name,
     * shang_img, limit_date, cash_id is the contract both sides rely on.
     */
    protected UserCash(Parcel in) {
        this.send_time = in.readString();
        this.money = in.readString();
        this.min_money = in.readString();
        this.shang_name = in.readString();
        this.shang_img = in.readString();
        this.limit_date = in.readString();
        this.cash_id = in.readString();
    }

    public static final Creator<UserCash> CREATOR = new Creator<UserCash>() {
        @Override
        public UserCash createFromParcel(Parcel source) {
            return new UserCash(source);
        }

        @Override
        public UserCash[] newArray(int size) {
            return new UserCash[size];
        }
    };

    /**
     * Converts min_money through MathUtil.invoke on each call, so callers compare doubles while
     * the raw string is what gets parcelled.
     */
    public double getMinMoney() {
        return MathUtil.invoke(min_money).doubleValue();
    }

    public double getMoney() {
        return MathUtil.invoke(money).doubleValue();
    }
}
