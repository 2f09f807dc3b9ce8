/*
 * Holds one order as the server sends it, keeping money values as strings and turning them into
 * doubles only when a getter is called, each through MathUtil.invoke. getOrderDetail copies the
 * values needed to act on the order into a new OrderHandelData. Those values are balance, z_prices
 * as a double, id, distribution_type and s_uid. Later changes to that object's fields leave this
 * order unchanged. The nested types carry the shop, the delivery details and the goods lines, and
 * only the goods lines can be written to and rebuilt from a Parcel.
 */
package com.dw.onlyenough.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dw.onlyenough.modle.OrderHandelData;
import com.gartetro.base.util.MathUtil;

import java.util.List;

public class OrderDetail {

    public String cut_money;
    public String confirm_time;
    public String bonus;
    public String id;
    public String cash_coupon;
    public String consignee;
    public String s_uid;
    public String goods_amount;
    public String shipping_type;
    public String run_id;
    public String lat;
    public String identify_type;
    public String order_sn;
    public String fee_price;
    public String code_img;
    public String persons;
    public String address;
    public String pay_type;
    public String step;
    public String lunch_box;
    public int is_pay;
    public String city;
    public String distribution_type;
    public String code;
    public String run_status;
    public String shang_first_order;
    public String mobile;
    public String run_mobile;
    public String balance;
    public String run_name;
    public String uid;
    public String z_prices;
    public String lng;
    public String district;
    public String province;
    public String paying_amount;
    public String pay_time;
    public long add_time;

    public ShangInfoEntity shang_info;

    public ShippingEntity shipping;

    public List<GoodsListEntity> goods_list;

    public int status;
    public int shop_status;


    /**
     * Parses fee_price again on every call. Nothing is cached, so a changed string shows up on the
     * next read.
     */
    public double getFeePrice() {
        return MathUtil.invoke(fee_price).doubleValue();
    }


    public double getCutMoney() {
        return MathUtil.invoke(cut_money).doubleValue();
    }

    public double getCashCoupon() {
        return MathUtil.invoke(cash_coupon).doubleValue();
    }

    public double getShangFirstOrder() {
        return MathUtil.invoke(shang_first_order).doubleValue();
    }

    public double getHongBao() {
        return MathUtil.invoke(bonus).doubleValue();
    }

    public double getLunchBox() {
        return MathUtil.invoke(lunch_box).doubleValue();
    }

    /**
     * The amount handed on is z_prices parsed to a double by getz_prices. The other four values
     * are copied as they are.
     */
    public OrderHandelData getOrderDetail() {
        OrderHandelData handelData = new OrderHandelData();
        handelData.balance = balance;
        handelData.paying_amount = getz_prices();
        handelData.order_id = id;
        handelData.distribution_type = distribution_type;
        handelData.s_uid = s_uid;
        return handelData;

    }

    public double getz_prices() {
        return MathUtil.invoke(z_prices).doubleValue();
    }

    public static class ShangInfoEntity {
        public String shang_name;
        public String head_portrait;
        public String tel;
        public String address;
        public String door_number;
        public String province_name;
        public String city_name;
        public String district_name;
        public String lat;
        public String lng;
    }

    public static class ShippingEntity {
        public int type;
        public String run_name;
        public String run_mobile;
        public String msg;
    }

    /**
     * One goods line of the order. It implements Parcelable so it can be written to a Parcel and
     * rebuilt from one.
     */
    public static class GoodsListEntity implements Parcelable {
        public String goods_name;
        public String goods_price;
        public String goods_number;
        public String attr_value;
        public String goods_tags;
        public String goods_id;
        public String is_comment;


        /**
         * Converts goods_price alone. goods_number stays a string and is not multiplied in.
         */
        public double getGoodsPrice() {
            return MathUtil.invoke(goods_price).doubleValue();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven strings in a fixed order. The Parcel constructor reads them back in
         * exactly this order, so a field added to one must be added at the same place in the
         * other, or every later field shifts.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goods_name);
            dest.writeString(this.goods_price);
            dest.writeString(this.goods_number);
            dest.writeString(this.attr_value);
            dest.writeString(this.goods_tags);
            dest.writeString(this.goods_id);
            dest.writeString(this.is_comment);
        }

        /**
         * Reads in write order. A string written as null comes back as null, since writeString and
         * readString keep null.
         */
        protected GoodsListEntity(Parcel in) {
            this.goods_name = in.readString();
            this.goods_price = in.readString();
            this.goods_number = in.readString();
            this.attr_value = in.readString();
            this.goods_tags = in.readString();
            this.goods_id = in.readString();
            this.is_comment = in.readString();
        }

        /**
         * Creator that Parcel uses to rebuild entries, one at a time or as an array of a given
         * size.
         */
        public static final Parcelable.Creator<GoodsListEntity> CREATOR = new Parcelable.Creator<GoodsListEntity>() {
            @Override
            public GoodsListEntity createFromParcel(Parcel source) {
                return new GoodsListEntity(source);
            }

            @Override
            public GoodsListEntity[] newArray(int size) {
                return new GoodsListEntity[size];
            }
        };
    }
}
