/*
 * Holds one revenue entry and parses its money and z_prices strings to doubles through
 * MathUtil.invoke on each read.
 */
package com.dw.onlyenough.bean;

import com.gartetro.base.util.MathUtil;

public class RevenueDetail {

    public String money;
    public String order_sn;
    public String order_id;
    public String z_prices;

    public double getMoney() {
        return MathUtil.invoke(money).doubleValue();
    }

    public double getZ_prices() {
        return MathUtil.invoke(z_prices).doubleValue();
    }
}
