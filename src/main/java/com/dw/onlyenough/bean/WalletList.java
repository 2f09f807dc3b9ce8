/*
 * Holds a wallet balance and its list of entries, all kept as strings. getBalance parses the
 * top-level balance through MathUtil.invoke.
 */
package com.dw.onlyenough.bean;

import com.gartetro.base.util.MathUtil;

import java.util.List;

public class WalletList {

    public String balance;
    public List<ListEntity> list;

    public double getBalance() {
        return MathUtil.invoke(balance).doubleValue();
    }

    public static class ListEntity {
        public String add_time;
        public String amount;
        public String balance;
        public String paid_time;
        public String process_type;
        public String type;
    }
}
