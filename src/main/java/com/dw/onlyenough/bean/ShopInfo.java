/*
 * Holds a shop's summary with most values as strings, plus goods_amount and lunchBoxMoney kept as
 * doubles. All of these travel with the object through a Parcel. Start price and shipping fee are
 * converted to doubles on demand through MathUtil.invoke, and the start price falls back to 0 when
 * its string is empty. The discount list is parcelled with DiscountEntity's own creator, and the
 * write and read orders must match value for value.
 */
package com.dw.onlyenough.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartetro.base.util.MathUtil;
import com.gartetro.base.util.StringUtils;

import java.util.List;

public class ShopInfo implements Parcelable {

    public String id;
    public String first_order_money;
    public String full_cut;
    public String cash_coupon;
    public String head_portrait;
    public String shang_name;
    public String start_price;
    public int is_collect;
    public String distance;
    public String shipping_fee;
    public String identify_type;
    public String comment;
    public String order_num;
    public List<DiscountEntity> discount;
    public String easemobname;

    public double goods_amount;
    public double lunchBoxMoney;


    /**
     * StringUtils.isEmpty guards the parse, so an empty start price gives 0 and is never passed to
     * MathUtil.invoke.
     */
    public double getStartPrice() {
        return StringUtils.isEmpty(start_price) ? 0 : MathUtil.invoke(start_price).doubleValue();
    }

    /**
     * shipping_fee goes straight to MathUtil.invoke, with no empty check.
     */
    public double getShippingFee() {
        return MathUtil.invoke(shipping_fee).doubleValue();
    }


    public ShopInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence is seven strings, the is_collect int, five strings, easemobname, the discount
     * list and the two doubles. The Parcel constructor below reads exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.first_order_money);
        dest.writeString(this.full_cut);
        dest.writeString(this.cash_coupon);
        dest.writeString(this.head_portrait);
        dest.writeString(this.shang_name);
        dest.writeString(this.start_price);
        dest.writeInt(this.is_collect);
        dest.writeString(this.distance);
        dest.writeString(this.shipping_fee);
        dest.writeString(this.identify_type);
        dest.writeString(this.comment);
        dest.writeString(this.order_num);
        dest.writeString(this.easemobname);
        // Written after easemobname though declared before it. Only the match with the read order
        // matters, not the order of declaration.
        dest.writeTypedList(this.discount);
        dest.writeDouble(this.goods_amount);
        dest.writeDouble(this.lunchBoxMoney);
    }

    protected ShopInfo(Parcel in) {
        this.id = in.readString();
        this.first_order_money = in.readString();
        this.full_cut = in.readString();
        this.cash_coupon = in.readString();
        this.head_portrait = in.readString();
        this.shang_name = in.readString();
        this.start_price = in.readString();
        this.is_collect = in.readInt();
        this.distance = in.readString();
        this.shipping_fee = in.readString();
        this.identify_type = in.readString();
        this.comment = in.readString();
        this.order_num = in.readString();
        this.easemobname = in.readString();
        // Rebuilt through DiscountEntity.CREATOR. A null list written above comes back as null.
        this.discount = in.createTypedArrayList(ShopInfo.DiscountEntity.CREATOR);
        this.goods_amount = in.readDouble();
        this.lunchBoxMoney = in.readDouble();
    }

    public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>() {
        @Override
        public ShopInfo createFromParcel(Parcel source) {
            return new ShopInfo(source);
        }

        @Override
        public ShopInfo[] newArray(int size) {
            return new ShopInfo[size];
        }
    };

    /**
     * One discount line with image and title strings. Its only constructor is the Parcel one.
     */
    public static class DiscountEntity implements Parcelable {
        public String img;
        public String title;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Two strings, read back in the same order by the constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.img);
            dest.writeString(this.title);
        }

        protected DiscountEntity(Parcel in) {
            this.img = in.readString();
            this.title = in.readString();
        }

        public static final Creator<DiscountEntity> CREATOR = new Creator<DiscountEntity>() {
            @Override
            public DiscountEntity createFromParcel(Parcel source) {
                return new DiscountEntity(source);
            }

            @Override
            public DiscountEntity[] newArray(int size) {
                return new DiscountEntity[size];
            }
        };
    }
}
