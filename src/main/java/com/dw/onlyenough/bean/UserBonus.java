/*
 * Holds one bonus record as string fields and makes it Parcelable so it can be passed between
 * Android components. writeToParcel and the protected Parcel constructor handle the seven fields
 * in the same sequence. getMoney and getCondition turn the stored text into doubles through
 * MathUtil.invoke.
 */
package com.dw.onlyenough.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartetro.base.util.MathUtil;

public class UserBonus implements Parcelable {

    public String type_id;
    public String name;
    public String money;
    public String condition;
    public String id;
    public String status;
    public String days;


    /**
     * Parses the money text through MathUtil.invoke on every call and unwraps it with doubleValue.
     * The string field itself is never changed.
     */
    public double getMoney() {
        return MathUtil.invoke(money).doubleValue();
    }

    public double getCondition() {
        return MathUtil.invoke(condition).doubleValue();
    }

    public UserBonus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type_id);
        dest.writeString(this.name);
        dest.writeString(this.money);
        dest.writeString(this.condition);
        dest.writeString(this.id);
        dest.writeString(this.status);
        dest.writeString(this.days);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding or reordering a field
     * in one method but not the other shifts every later value.
     */
    protected UserBonus(Parcel in) {
        this.type_id = in.readString();
        this.name = in.readString();
        this.money = in.readString();
        this.condition = in.readString();
        this.id = in.readString();
        this.status = in.readString();
        this.days = in.readString();
    }

    public static final Creator<UserBonus> CREATOR = new Creator<UserBonus>() {
        @Override
        public UserBonus createFromParcel(Parcel source) {
            return new UserBonus(source);
        }

        @Override
        public UserBonus[] newArray(int size) {
            return new UserBonus[size];
        }
    };
}
