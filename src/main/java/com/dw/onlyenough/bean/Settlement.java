/*
 * Holds the data for settling an order, together with the user's current picks of bonus and cash
 * coupon. getFree adds up the full-cut saving, the first-order amount and the two picks.
 * getHongBao chooses a prompt text based on whether any bonus exists.
 */
package com.dw.onlyenough.bean;

import com.gartetro.base.util.MathUtil;

import java.util.ArrayList;
import java.util.List;

public class Settlement {

    public FullCutEntity full_cut;
    public int first_order_money;
    public AddressEntity address;
    public String business_type;
    public String shipping_fee;
    public String pay_password;
    public String balance;
    public ShangInfoEntity shang_info;
    public ArrayList<String> persons;
    public List<UserBonus> user_bonus;
    public List<UserCash> cash_coupon;
    public List<PaymentEntity> payment;
    /**
     * null means nothing is picked, and getFree then adds nothing for it.
     */
    public UserBonus selectUserBonus;
    public UserCash selectUserCash;

    /**
     * A null list and an empty list give the same no-bonus text. Any entry gives the choose
     * prompt.
     */
    public String getHongBao() {
        if (user_bonus == null || user_bonus.isEmpty()) {
            return "暂无红包可用";
        } else {
            return "请选择";
        }
    }

    public static class FullCutEntity {

        public String cut_money;
        public String min_money;

        /**
         * Parsed on every call through MathUtil.invoke.
         */
        public double getCut_money() {
            return MathUtil.invoke(cut_money).doubleValue();
        }
    }

    public static class AddressEntity {

        public String id;
        public String consignee;
        public String mobile;
        public String province;
        public String city;
        public String district;
        public String door_number;
        public String address;
        public String sex;
    }

    public static class PaymentEntity {

        public String payment;
        public int code;
        public String logo;
    }

    public static class ShangInfoEntity {

        public String open_date;
        public String open_time;
        public String shang_name;
        public String address;
        public String lat;
        public String lng;
        public String shang_tel;
    }

    /**
     * Example: cut_money 5, first_order_money 3, no bonus picked and a cash coupon worth 2.5 give
     * 10.5. With all four absent the result is 0. The sum is not capped against any order amount.
     */
    public double getFree() {
        double free = 0;
        if (full_cut != null) {
            free += full_cut.getCut_money();
        }
        // The != 0 test only skips adding zero, so the result is the same either way.
        if (first_order_money != 0) {
            free = free + first_order_money;
        }
        if (selectUserBonus != null) {
            free = free + selectUserBonus.getMoney();
        }
        if (selectUserCash != null) {
            free = free + selectUserCash.getMoney();
        }

        return free;
    }
}
