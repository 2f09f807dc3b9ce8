/*
 * Holds the public fields of an order being handled. getSubmitOrder copies balance, paying_amount
 * and order_id into a new SubmitOrder, leaving out distribution_type and s_uid.
 */
package com.dw.onlyenough.modle;

import com.dw.onlyenough.bean.SubmitOrder;

public class OrderHandelData {

    public String balance;
    public String distribution_type;
    public String order_id;
    public double paying_amount;
    public String s_uid;

    public SubmitOrder getSubmitOrder() {
        SubmitOrder submitOrder = new SubmitOrder();
        submitOrder.balance = balance;
        submitOrder.paying_amount = paying_amount;
        submitOrder.order_id = order_id;
        return submitOrder;
    }
}
