/*
 * Holds the result of a payment request: a balance entity, a cash-coupon entity, an alipay string
 * and the fields grouped in wx. The outer class and both entity classes implement Parcelable. The
 * outer writer stores alipay and then each entity as a nested Parcelable, which the Parcel
 * constructor rebuilds with that entity's class loader. CashCouponEntity converts its two amount
 * strings to doubles on demand through MathUtil.invoke.
 */
package com.dw.onlyenough.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.gartetro.base.util.MathUtil;

public class PayResult implements Parcelable {

    public BalanceEntity balance;

    public CashCouponEntity cash_coupon;
    public String alipay;

    public WxEntity wx;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is alipay, balance, then cash_coupon. The Parcel constructor must read in
        // the same order.
        dest.writeString(this.alipay);
        // writeParcelable records the class name before the object's own fields. A null entity is
        // written and read back as null.
        dest.writeParcelable(this.balance, 0);
        dest.writeParcelable(this.cash_coupon, 0);
    }

    public PayResult() {
    }

    protected PayResult(Parcel in) {
        this.alipay = in.readString();
        // The class loader lets readParcelable find BalanceEntity by the name written earlier.
        this.balance = in.readParcelable(BalanceEntity.class.getClassLoader());
        this.cash_coupon = in.readParcelable(CashCouponEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<PayResult> CREATOR = new Parcelable.Creator<PayResult>() {
        @Override
        public PayResult createFromParcel(Parcel source) {
            return new PayResult(source);
        }

        @Override
        public PayResult[] newArray(int size) {
            return new PayResult[size];
        }
    };

    public static class BalanceEntity implements Parcelable {
        /**
         * Parcelled with writeInt and readInt, so a change to its type must be made in both
         * places.
         */
        public int paying_amount;
        public String order_sn;
        public String order_id;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order int, order_sn, order_id must match the constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.paying_amount);
            dest.writeString(this.order_sn);
            dest.writeString(this.order_id);
        }

        public BalanceEntity() {
        }

        protected BalanceEntity(Parcel in) {
            this.paying_amount = in.readInt();
            this.order_sn = in.readString();
            this.order_id = in.readString();
        }

        public static final Parcelable.Creator<BalanceEntity> CREATOR = new Parcelable.Creator<BalanceEntity>() {
            @Override
            public BalanceEntity createFromParcel(Parcel source) {
                return new BalanceEntity(source);
            }

            @Override
            public BalanceEntity[] newArray(int size) {
                return new BalanceEntity[size];
            }
        };
    }

    public static class CashCouponEntity implements Parcelable {
        public String money;
        public String min_money;
        public String hour;
        public String desc;
        public String shang_name;
        public String limit_date;


        /**
         * Parsed on each call through MathUtil.invoke and never stored.
         */
        public double getMoney() {
            return MathUtil.invoke(money).doubleValue();
        }

        public double getMinMoney() {
            return MathUtil.invoke(min_money).doubleValue();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Six strings in a fixed order matching the constructor. hour and limit_date stay raw
         * strings and are not parsed.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.money);
            dest.writeString(this.min_money);
            dest.writeString(this.hour);
            dest.writeString(this.desc);
            dest.writeString(this.shang_name);
            dest.writeString(this.limit_date);
        }

        public CashCouponEntity() {
        }

        protected CashCouponEntity(Parcel in) {
            this.money = in.readString();
            this.min_money = in.readString();
            this.hour = in.readString();
            this.desc = in.readString();
            this.shang_name = in.readString();
            this.limit_date = in.readString();
        }

        public static final Parcelable.Creator<CashCouponEntity> CREATOR = new Parcelable.Creator<CashCouponEntity>() {
            @Override
            public CashCouponEntity createFromParcel(Parcel source) {
                return new CashCouponEntity(source);
            }

            @Override
            public CashCouponEntity[] newArray(int size) {
                return new CashCouponEntity[size];
            }
        };
    }

    /**
     * Plain holder read by Gson, as the SerializedName annotation shows.
     */
    public static class WxEntity {
        public String appid;
        public String noncestr;
        /**
         * package is a Java keyword, so the JSON key package is mapped onto packageX.
         */
        @SerializedName("package")
        public String packageX;
        public String partnerid;
        public String prepayid;
        public String sign;
        public String paysign;
        public String timestamp;
    }
}
