/*
 * Holds the user, shang and total amounts as strings with two counts as ints. Each getter parses
 * its amount to a double through MathUtil.invoke on every call.
 */
package com.dw.onlyenough.bean;

import com.gartetro.base.util.MathUtil;

public class TotalRevenue {

    public String user_amount;
    public int user_count;
    public String shang_amount;
    public int shang_count;
    public String total_amount;

    public double getUser_amount() {
        return MathUtil.invoke(user_amount).doubleValue();
    }

    public double getShang_amount() {
        return MathUtil.invoke(shang_amount).doubleValue();
    }

    public double getTotal_amount() {
        return MathUtil.invoke(total_amount).doubleValue();
    }
}
