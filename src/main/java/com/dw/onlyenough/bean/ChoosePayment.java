/*
 * Holds the account balance, pay_password and the list of payment methods offered when choosing
 * how to pay.
 */
package com.dw.onlyenough.bean;

import com.gartetro.base.util.MathUtil;

import java.util.List;

public class ChoosePayment {


    /**
     * balance : 0.0000
     */
    public String balance;
    public String pay_password;
    public List<PaymentEntity> payment;

    /**
     * Parses the balance string through MathUtil and returns it as a long, so any fractional part
     * is dropped.
     */
    public long getBalance() {
        return MathUtil.invoke(balance).longValue();
    }


    public static class PaymentEntity {
        /**
         * payment : Wxpay
         * code : 1
         */

        public String payment;
        public String logo;
        public int code;
        /** 支付方式 *
         1 = 微信
         2 = 银联
         3 = 支付宝
         4 = 余额
         */
    }


}
