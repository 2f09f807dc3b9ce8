package com.dw.onlyenough.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * banner集合
 discount集合
 商家JSON
 {
 "id": "18",
 "shang_name": "",  //商家名称
 "shipping_fee": "15.0",  //配送费
 "head_portrait": "",
 "comment": "4.4",  //商家好评
 "month_sale": "5",  //月销售 单位
 "full_cut": "满200减5",  //日常满减
 "cash_coupon": "满100减20,满10减2",  //代金劵
 "discount": [],
 "distance": "10 km",  //距离
 "lat": "",
 "lng": "",
 "shang_distance": 10,
 "first_order_money": "",  //首单满减
 "start_price": "0.0"    //起送金额
 }
 备注
 discount    键     说明
 title      文字     文字
 img        图标     图标
 失败：
 false
 状态：
 "status": 1, //登录错误
 *
 */

public class IndexStoreB {

    /**
     * Only the store list is mapped. The banner collection in the response is not kept.
     */
    public List<StoreEntity> store;

    /**
     * distance is preformatted display text, while shang_distance is the numeric distance kept as
     * an int.
     */
    public static class StoreEntity implements Parcelable{
        //商家业务类型 1 代取 2代商品
        public static String business_type_give = "1";
        /**
         * Values to compare with business_type: "1" for pickup and "2" for goods.
         */
        public static String business_type_shop = "2";
        /** id 商家id*/
        public String id;
        /** 首单满减 例如注册满100减20（4）元*/
        public String first_order_money;
        /** 日常满减 100 35*/
        public String full_cut;
        /** 代金券 例如满100减20（4）元*/
        public String cash_coupon;
        /** 头像*/
        public String head_portrait;
        /** 开始价格*/
        public String start_price;
        /** 纬度*/
        public String lat;
        /** 经度*/
        public String lng;
        /** 商家业务类型 1 代取 2代商品*/
        public String business_type;
        /** 商家名称*/
        public String  shang_name;
        /** 距离格式：10Km*/
        public String distance;
        /** 距离(米)*/
        public int shang_distance;//10
        /** 月销售*/
        public String month_sale;
        /** 商家评论*/
        public String comment;
        /**  距离*/
        public String distance2;
        /** 配送费*/
        public String shipping_fee;
        public List<DiscountEntity> discount;
        //discount    键     说明
        //title    文字     文字    100 35
        //img    图标     图标

        public static class DiscountEntity implements Serializable {
            /** 键     说明 图标*/
            public String img;
            /** 键     说明 文字100 35*/
            public String title;
        }


        public StoreEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * distance is written before month_sale, and shang_distance goes as an int after comment.
         * The Parcel constructor follows this exact order, not the declaration order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.id);
            parcel.writeString(this.first_order_money);
            parcel.writeString(this.full_cut);
            parcel.writeString(this.cash_coupon);
            parcel.writeString(this.head_portrait);
            parcel.writeString(this.start_price);
            parcel.writeString(this.shang_name);
            parcel.writeString(this.lat);
            parcel.writeString(this.lng);
            parcel.writeString(this.business_type);
            parcel.writeString(this.distance);
            parcel.writeString(this.month_sale);
            parcel.writeString(this.comment);
            parcel.writeInt(this.shang_distance);
            parcel.writeList(this.discount);
            parcel.writeString(this.distance2);
            parcel.writeString(this.shipping_fee);
        }

        /**
         * Reads in writeToParcel's order, with shang_distance as the one int between comment and
         * discount.
         */
        protected StoreEntity(Parcel in) {
            this.id = in.readString();
            this.first_order_money = in.readString();
            this.full_cut = in.readString();
            this.cash_coupon = in.readString();
            this.head_portrait = in.readString();
            this.start_price = in.readString();
            this.shang_name = in.readString();
            this.lat = in.readString();
            this.lng = in.readString();
            this.business_type = in.readString();
            this.distance = in.readString();
            this.month_sale = in.readString();
            this.comment = in.readString();
            this.shang_distance = in.readInt();
            // discount always gets a fresh ArrayList before readList fills it, so it is never null
            // after unparceling.
            this.discount = new ArrayList<DiscountEntity>();
            in.readList(this.discount, DiscountEntity.class.getClassLoader());
            this.distance2 = in.readString();
            this.shipping_fee = in.readString();
        }

        public final static Parcelable.Creator<StoreEntity> CREATOR = new Parcelable.Creator<StoreEntity>() {
            @Override
            public StoreEntity createFromParcel(Parcel in) {
                return new StoreEntity(in);
            }

            @Override
            public StoreEntity[] newArray(int size) {
                return new StoreEntity[size];
            }
        };

    }



}
