package com.dw.onlyenough.pay.alipay;

import android.app.Activity;

import com.dw.onlyenough.pay.WeiXinPay;

import standin.pay.PaymentStandIn;

/**
 * Alipay through the payment stand-in; the result goes the same way as WeChat pay's.
 */
public class AlipayPay {

    private final Activity activity;

    public AlipayPay(Activity activity) {
        this.activity = activity;
    }

    public void payV2(String orderInfo) {
        WeiXinPay.result(activity, PaymentStandIn.pay("alipay", orderInfo));
    }
}
