/*
 * A cart entry for one goods item: its name, price, lunch-box fee, quantity, an optional spec
 * (guige) and a map of tag choices. It is Parcelable, so it can pass between Android components.
 * The list methods merge this entry into a shared ArrayList, matching either by goods id alone or
 * by id, spec and tags together, and they change the matched entry in place. The price helpers
 * pass the spec's or the goods' price, with numbers, to MathUtil. noKuCun checks a requested count
 * against stock limits, and the string helpers format the spec and tags for display.
 */
package com.dw.onlyenough.modle;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.dw.onlyenough.App;
import com.dw.onlyenough.bean.GoodsFormatEntity;
import com.dw.onlyenough.bean.GoodsList;
import com.dw.onlyenough.widget.NumberEditView;
import com.gartetro.base.util.MathUtil;
import com.gartetro.base.util.UIHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class FormatModle implements Parcelable {

    public String goods_name;
    public String goods_price;
    public double lunchBoxMoney;
    private String goods_id;
    private int numbers = 1;
    private Map<String, String> tags = new ArrayMap<>();
    private GoodsFormatEntity guige;//如果不包含规格，规格为空
    /**
     * When is_nums equals "2" the goods has a stock limit and nums holds that limit; noKuCun reads
     * both fields.
     */
    public String is_nums;
    public int nums;

    public FormatModle() {
    }

    protected FormatModle(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
        // field in one method without the other corrupts every value read after it.
        goods_name = in.readString();
        goods_price = in.readString();
        lunchBoxMoney = in.readDouble();
        goods_id = in.readString();
        numbers = in.readInt();
        guige = in.readParcelable(GoodsFormatEntity.class.getClassLoader());
        in.readMap(tags, Map.class.getClassLoader());
        is_nums = in.readString();
        nums = in.readInt();
    }

    public static final Creator<FormatModle> CREATOR = new Creator<FormatModle>() {
        @Override
        public FormatModle createFromParcel(Parcel in) {
            return new FormatModle(in);
        }

        @Override
        public FormatModle[] newArray(int size) {
            return new FormatModle[size];
        }
    };

    public FormatModle(GoodsList.GoodsListEntity goodsListEntity) {
        // Copies a goods list item into a cart entry. The price becomes a string through
        // concatenation, and the quantity starts at the item's curBuyNumber.
        this.goods_id = goodsListEntity.id;
        this.goods_name = goodsListEntity.title;
        this.goods_price = goodsListEntity.getPrices() + "";
        this.lunchBoxMoney = goodsListEntity.getLunchBoxMoney();
        this.numbers = goodsListEntity.curBuyNumber;
        is_nums = goodsListEntity.is_nums;
        nums = goodsListEntity.nums;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }


    public Map<String, String> getTags() {
        return tags;
    }

    public void setTags(Map<String, String> tags) {
        this.tags = tags;
    }

    public GoodsFormatEntity getGuige() {
        return guige;
    }

    public void setGuige(GoodsFormatEntity guige) {
        this.guige = guige;
    }

    public ArrayList<FormatModle> noFormatCut(ArrayList<FormatModle> carDatas) {
        // For goods without a spec: finds the entry with the same goods id, overwrites its
        // quantity with this one's, and removes that entry when the quantity is 0. The break ends
        // the loop right after the removal, so the foreach never continues over the changed list.
        for (FormatModle formatModle : carDatas) {
            if (this.goods_id == formatModle.getGoods_id() || this.goods_id.equals(formatModle.getGoods_id())) {
                if (this.numbers == 0) {
                    carDatas.remove(formatModle);
                }
                formatModle.setNumbers(this.numbers);
                break;
            }
        }
        return carDatas;
    }


    /**
     * 直接添加
     *
     * @param allData
     * @return
     */
    public ArrayList<FormatModle> noFormatAdd(ArrayList<FormatModle> allData) {
        // Overwrites the quantity rather than adding to it. An existing entry with this goods id
        // takes this.numbers; otherwise this object itself is appended to the list.
        boolean have = false;
        for (FormatModle formatModle : allData) {
            if (this.goods_id == formatModle.getGoods_id() || this.goods_id.equals(formatModle.getGoods_id())) {
                formatModle.setNumbers(this.numbers);
                have = true;
                break;
            }
        }
        if (!have) {
            allData.add(this);
        }
        return allData;
    }



    /**
     * 添加,当列表已有时
     *
     * @param allData
     * @return
     */
    public ArrayList<FormatModle> haveFormatAdd(ArrayList<FormatModle> allData) {
        // Matches on id, spec and tags together, and adds the quantities: an existing match
        // holding 2, merged with this entry holding 1, becomes 3. Without a match, this object is
        // appended.
        boolean have = false;
        for (FormatModle formatModle : allData) {
            if (isEquals(formatModle)) {
                int numbers = formatModle.getNumbers();
                formatModle.setNumbers(this.numbers + numbers);
                have = true;
                break;
            }
        }
        if (!have) {
            allData.add(this);
        }
        return allData;
    }

    public int getNumberInAll(ArrayList<FormatModle> allData) {
        // Sums the quantities of entries that share the id and spec, ignoring their tags. For
        // example, two tag variants of one spec holding 2 and 3 give 5.
        int number = 0;
        for (FormatModle formatModle : allData) {
            if (isEquals2(formatModle)) {
                number += formatModle.getNumbers();
            }
        }
        return number;
    }

    /**
     * 判断是否库存不足
     * @param num
     * @return
     */
    public boolean noKuCun(View view ,int num) {
        // A spec whose is_nums is "2" is checked against the spec's own nums; otherwise, including
        // a spec without that flag, the goods-level limit applies. Example: with a limit of 5, num
        // 6 shows the message, resets a NumberEditView to 5 and returns true, while num 5 returns
        // false.
        if (guige != null && "2".equals(guige.is_nums)) {//规格有限制
            if (num > guige.nums) {
                UIHelper.makeMessage(App.getAppContext(), "库存不足！");
                if (view != null && view instanceof NumberEditView) {
                    NumberEditView numberEditView = (NumberEditView) view;
                    numberEditView.setNum(num - 1);
                }
                return true;
            }
        } else {//没有规格限制时按商品判断
            if ("2".equals(this.is_nums) && num > this.nums) {//商品有限制
                UIHelper.makeMessage(App.getAppContext(), "库存不足！");
                if (view != null && view instanceof NumberEditView) {
                    NumberEditView numberEditView = (NumberEditView) view;
                    numberEditView.setNum(num - 1);
                }
                return true;
            }
        }
        return false;
    }


    /**
     * 比较商品id、规格和标签
     *
     * @param o
     * @return
     */
    private boolean isEquals(FormatModle o) {
        // Each comparison tolerates null on this side, where a null field matches only a null on
        // o. The spec comparison goes through GoodsFormatEntity.isEquals.
        boolean idEquals = this.goods_id == null ? this.goods_id == o.getGoods_id() : this.goods_id.equals(o.getGoods_id());
        boolean guigeEquals = this.guige == null ? this.guige == o.getGuige() : this.guige.isEquals(o.getGuige());
        boolean tagsEquals = this.tags == null ? this.tags == o.getTags() : this.tags.equals(o.getTags());
        return idEquals && guigeEquals && tagsEquals;
    }

    private boolean isEquals2(FormatModle o) {
        // Same as isEquals but without the tag comparison, so entries that differ only in their
        // tags count as the same goods and spec.
        boolean idEquals = this.goods_id == null ? this.goods_id == o.getGoods_id() : this.goods_id.equals(o.getGoods_id());
        boolean guigeEquals = this.guige == null ? this.guige == o.getGuige() : this.guige.isEquals(o.getGuige());
        return idEquals && guigeEquals;
    }

    /**
     * 获取该类总价
     *
     * @return
     */
    public BigDecimal getTotalMoney() {
        BigDecimal bigDecimal;
        // When a spec is present, its own prices string replaces goods_price; either one goes to
        // MathUtil.multiply together with numbers.
        GoodsFormatEntity guige = this.getGuige();
        if (guige != null) {
            bigDecimal = MathUtil.multiply(guige.prices, this.getNumbers());
        } else {
            bigDecimal = MathUtil.multiply(this.goods_price, this.getNumbers());
        }
        return bigDecimal;
    }

    /**
     * 获取该类餐盒费总价
     *
     * @return
     */
    public double getTotalLunchBoxMoney() {
        return MathUtil.multiply(this.lunchBoxMoney, this.numbers).doubleValue();
    }

    public String getTagValues() {
        // Joins the tag values, each followed by four spaces, so the result keeps a trailing gap.
        // Null tags give null, and an empty map gives an empty string.
        String values = null;
        if (tags != null) {
            Collection<String> collection = tags.values();
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : collection) {
                stringBuilder.append(s + "    ");
            }
            values = stringBuilder.toString();
        }
        return values;
    }

    public String getGoodsNameGuige() {
        String values = null;
        if (guige != null) {
            values = goods_name + "(" + guige.title + ")";
        } else {
            values = goods_name;
        }
        return values;
    }

    public String getTagKeyValues() {
        // Builds key:value pairs separated by semicolons and drops the last semicolon when there
        // is at least one pair. For example, {size=L, ice=less} gives size:L;ice:less in the map's
        // iteration order. An empty map gives an empty string, and null tags give null.
        String values = null;
        if (tags != null) {
            Set<String> set = tags.keySet();
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : set) {
                stringBuilder.append(s + ":" + tags.get(s) + ";");
            }
            if (set.size() > 0) {
                values = "" + stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            } else {
                values = "" + stringBuilder;
            }
        }
        return values;
    }

    public String getGuiGeTags() {
        // When a spec exists, adds a label, the spec title and a semicolon first, then appends the
        // key:value tag string.
        StringBuilder stringBuilder = new StringBuilder();
        if (guige != null) {
            stringBuilder.append("规格:");
            stringBuilder.append(guige.title + ";");
        }
        stringBuilder.append(getTagKeyValues());
        return stringBuilder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_name);
        dest.writeString(goods_price);
        dest.writeDouble(lunchBoxMoney);
        dest.writeString(goods_id);
        dest.writeInt(numbers);
        // guige may be null; writeParcelable accepts null, and readParcelable then returns null on
        // the reading side.
        dest.writeParcelable(guige, 0);
        dest.writeMap(tags);
        dest.writeString(is_nums);
        dest.writeInt(nums);
    }
}
