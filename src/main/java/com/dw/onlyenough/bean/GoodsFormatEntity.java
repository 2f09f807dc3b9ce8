/*
 * Holds one product spec option and parcels its five fields in a fixed order. isEquals compares
 * options by id, price and title. canAdd decides whether a chosen option may go into the cart for
 * a requested count, showing a UIHelper message when it may not.
 */
package com.dw.onlyenough.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.gartetro.base.util.MathUtil;
import com.gartetro.base.util.UIHelper;

/*计算规格标签*/

public class GoodsFormatEntity implements Parcelable {
    public String title;
    public String prices;
    public String id;
    public String is_nums;// 是否使用库存(1不使用 2使用)
    /** 库存*/
    public int nums;
    public double getPrices() {
        return MathUtil.invoke(prices).doubleValue();
    }
    /**
     * Each of the three fields is compared null-safely: two nulls count as equal, while a null
     * against a non-null does not. is_nums and nums are ignored, so options that differ only in
     * stock still match.
     */
    public boolean isEquals(GoodsFormatEntity obj) {
        return  obj!=null&&(id==null?id==obj.id:id.equals(obj.id))&&
                (prices==null?prices==obj.prices:prices.equals(obj.prices))&&
                (title==null?title==obj.title:title.equals(obj.title));

    }

    public GoodsFormatEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(prices);
        parcel.writeString(id);
        parcel.writeString(is_nums);
        parcel.writeInt(nums);
    }

    protected GoodsFormatEntity(Parcel in) {
        title = in.readString();
        prices = in.readString();
        id = in.readString();
        is_nums = in.readString();
        nums = in.readInt();
    }

    public static final Creator<GoodsFormatEntity> CREATOR = new Creator<GoodsFormatEntity>() {
        @Override
        public GoodsFormatEntity createFromParcel(Parcel in) {
            return new GoodsFormatEntity(in);
        }

        @Override
        public GoodsFormatEntity[] newArray(int size) {
            return new GoodsFormatEntity[size];
        }
    };

    /**  是否能添加购物车 */
    public static boolean canAdd(GoodsFormatEntity guige,Context context, int allCount) {
        boolean ok = false;
        // A null option is rejected with a prompt to pick a spec first, and the method returns
        // false.
        if(guige==null){
            UIHelper.makeMessage(context," 请先选择规格");
        } else  if("2".equals(guige.is_nums)){
            // Stock is checked only when is_nums is "2". With nums 5, an allCount of 6 shows the
            // message and returns false, while an allCount of 5 is accepted because the test is
            // strictly greater.
            if(allCount>guige.nums){
                UIHelper.makeMessage(context," 不能大于库存");
            }else{
                ok = true;
            }
        }else{
            ok = true;
        }
        return ok;
    }
}
