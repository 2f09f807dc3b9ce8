/*
 * Models one merchant goods category for a linked list-and-tab view. It implements LinkedBean,
 * exposes goods_list as the item list, and keeps a tab name, tab position and item count supplied
 * by the caller. Each GoodsListEntity in the list is a product that is also a LinkedBean.Item and
 * a Parcelable. Its price helpers parse the string fields through MathUtil, and its parcel form
 * nests GoodsFormatEntity specs and GoodsTagsEntity tag groups, so changing those classes' parcel
 * order affects this one.
 */
package com.dw.onlyenough.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sybetro.linkedscroll.ui.LinkedBean;
import com.gartetro.base.util.ListUtils;
import com.gartetro.base.util.MathUtil;

import java.util.List;

/**
 * 商家集合
 {
 "id": 9,//分类id
 "title": "其它",//分类名称
 "goods_list": []  //分类商品集合
 }
 商品JSON
 {
 "id": "256",
 "title": "", //商品名称
 "prices": "3.0", //价格
 "img_url": "",
 "market_price": "9.0",  //原价
 "goods_tags": "好吃,量大,美味",
 "lunch_botton": "1", //是否打包费,1有,2无
 "lunch_box": "2.0", //打包费
 "sale_num": "4"  //月销售量
  "is_nums": "2",  是否使用库存(1不使用 2使用)
 "nums": "2",  库存
 "goods_spec": [] //商品规格对象
 }

 输出
 参数	说明
 id	商家分类ID
 title	商家分类名称
 goods_list	商品列表(集合)
 成功：
 id	商品ID
 title	商品名称
 prices	商品销售价
 market_price	商品原价
 goods_tags	商品标签， 逗号分隔
 lunch_botton	有无打包费(1有,2无)
 lunch_box	打包费格式
 sale_num	月销售
 img_url	商品主图
 失败：
 false
 状态：
 "status": 1, //登录错误

 */

public class GoodsList implements LinkedBean {



    /** 当前位置*/
    public int postion;
    /**   当前个数*/
    public int itemSize;
    /**   分类名*/
    public String linkedName;
    public String id;
    public String title;
    public List<GoodsListEntity> goods_list;

    /**
     * The tab name is linkedName, which changes only through setTabName; the JSON title field is a
     * separate value that this class never copies into it.
     */
    @Override
    public String getTabName() {
        return linkedName;
    }

    @Override
    public void setTabName(String name) {
        linkedName=name;
    }

    /**
     * postion and itemSize are plain stored values for the LinkedBean caller; nothing in this
     * class computes or checks them.
     */
    @Override
    public int getTabPostion() {
        return postion;
    }

    @Override
    public void setTabPostion(int postion) {
        this.postion=postion;
    }

    @Override
    public int getItemSize() {
        return itemSize;
    }

    @Override
    public void setItemSize(int itemSize) {
        this.itemSize=itemSize;
    }

    @Override
    public List<GoodsListEntity> getListdata() {
        return goods_list;
    }

    /**
     * Stores the given list through an unchecked cast, so getListdata later returns this same list
     * typed as GoodsListEntity.
     */
    @Override
    public void setListdata(List<? extends Item> listdata) {
        goods_list= (List<GoodsListEntity>) listdata;
    }

    /**
     * A single product: JSON fields for price, packing fee and stock, plus tabPostion, preName and
     * curBuyNumber, which the JSON description above does not list.
     */
    public static class GoodsListEntity implements LinkedBean.Item, Parcelable {

        /**
         * id : 48  	商品id
         * title : 红牛    商品标题
         * img_url : 	商品图
         * prices : 1.00		价格
         * market_price : 3.00		市场价
         * lunch_botton : 1		是否打包费 1 有
         * lunch_box :  4.00		打包费
         * sale_num : 54		销售量
         * is_nums : 2		1：不使用 2：使用
         * nums : 100		库存
         * goods_spec : [{"title":"辣椒","prices":"0.5","id":"2"}]
         * goods_tags : [{"tag_name":"口味","tag_value":["清淡","特辣"]}]
         */

        public String id;
        public String title;
        public String img_url;
        public String prices;
        public String market_price;
        public String lunch_botton;
        public String lunch_box;
        public String sale_num;
        public String is_nums;

        /** 库存*/
        public int nums;
        /**
         * Spec options. Together with goods_tags they decide isShowFormatDialog, and both are
         * parceled as typed lists.
         */
        public List<GoodsFormatEntity> goods_spec;
        public List<GoodsTagsEntity> goods_tags; //商品标签


        /** 当前位置*/
        private int tabPostion;
        /**   分类名*/
        private String preName;
        public List<String> goods_imgs;

        /**   记录已经购买数量*/
        public int curBuyNumber;

        @Override
        public int getTabPostion() {
            return tabPostion;
        }

        @Override
        public void setTabPostion(int tabPostion) {
            this.tabPostion = tabPostion;
        }

        @Override
        public String getKindName() {
            return preName;
        }

        @Override
        public void setKindName(String kindName) {
            this.preName = kindName;
        }

        /** 商品实际买的价格*/
        public double getPrices() {
            return MathUtil.invoke(prices).doubleValue();
        }

        public double getMarketPrices() {
            return MathUtil.invoke(market_price).doubleValue();
        }
        /**
         * lunch_box is parsed only when lunch_botton is "1". For example, "1" with "2.0" gives
         * 2.0, while "2" gives 0 without reading lunch_box.
         */
        public double getLunchBoxMoney() {
            return  "1".equals(lunch_botton)?MathUtil.invoke(lunch_box).doubleValue():0;
        }

        /**
         * True unless ListUtils reports both goods_spec and goods_tags empty; for example, no
         * specs but one tag group gives true.
         */
        public boolean isShowFormatDialog() {
            return  !ListUtils.isEmpty(goods_spec)||!ListUtils.isEmpty(goods_tags);
        }

        public GoodsListEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes sixteen values, ending with curBuyNumber, tabPostion and preName, so a parceled
         * item keeps its bought count and tab placement. The Parcel constructor must read them in
         * this exact order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.id);
            parcel.writeString(this.title);
            parcel.writeString(this.img_url);
            parcel.writeString(this.prices);
            parcel.writeString(this.market_price);
            parcel.writeString(this.lunch_botton);
            parcel.writeString(this.lunch_box);
            parcel.writeString(this.sale_num);
            parcel.writeString(this.is_nums);
            parcel.writeInt(this.nums);
            parcel.writeStringList(this.goods_imgs);
            parcel.writeTypedList(this.goods_spec);
            parcel.writeTypedList(this.goods_tags);
            parcel.writeInt(this.curBuyNumber);
            parcel.writeInt(this.tabPostion);
            parcel.writeString(this.preName);
        }

        protected GoodsListEntity(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.img_url = in.readString();
            this.prices = in.readString();
            this.market_price = in.readString();
            this.lunch_botton = in.readString();
            this.lunch_box = in.readString();
            this.sale_num = in.readString();
            this.is_nums = in.readString();
            this.nums = in.readInt();
            this.goods_imgs = in.createStringArrayList();
            // Nested lists are rebuilt with each element type's CREATOR to match the
            // writeTypedList calls, so GoodsFormatEntity and GoodsTagsEntity must keep their own
            // write and read orders in step.
            this.goods_spec = in.createTypedArrayList(GoodsFormatEntity.CREATOR);
            this.goods_tags = in.createTypedArrayList(GoodsTagsEntity.CREATOR);
            this.curBuyNumber = in.readInt();
            this.tabPostion=in.readInt();
            this.preName = in.readString();
        }

        public static final Creator<GoodsListEntity> CREATOR = new Creator<GoodsListEntity>() {
            @Override
            public GoodsListEntity createFromParcel(Parcel source) {
                return new GoodsListEntity(source);
            }

            @Override
            public GoodsListEntity[] newArray(int size) {
                return new GoodsListEntity[size];
            }
        };

        /*商品标签*/
        public static class GoodsTagsEntity implements Parcelable {
            public String tag_name;
            public List<String> tag_value;

            /**
             * A tag group is a name plus its choices. This Parcel constructor is its only
             * constructor, and it reads tag_name then tag_value, the same order writeToParcel
             * below uses.
             */
            protected GoodsTagsEntity(Parcel in) {
                this.tag_name = in.readString();
                this.tag_value = in.createStringArrayList();
            }

            public final static Parcelable.Creator<GoodsTagsEntity> CREATOR = new Parcelable.Creator<GoodsTagsEntity>() {
                @Override
                public GoodsTagsEntity createFromParcel(Parcel in) {
                    return new GoodsTagsEntity(in);
                }

                @Override
                public GoodsTagsEntity[] newArray(int size) {
                    return new GoodsTagsEntity[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(this.tag_name);
                parcel.writeStringList(this.tag_value);
            }

        }

    }
}
