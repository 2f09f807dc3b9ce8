package com.dw.onlyenough.pay;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.dw.onlyenough.ui.home.Settlement.PayChooseActivity;

import org.json.JSONObject;

import standin.pay.PaymentStandIn;

/**
 * WeChat pay through the payment stand-in. Paid is announced by the local broadcast
 * PayChooseActivity.WX_PAYRESULT_ACTION that the paying screens listen for; otherwise a toast.
 */
public class WeiXinPay {

    public static void pay(Activity activity, JSONObject req) {
        result(activity, PaymentStandIn.pay("wx", req.toString()));
    }

    public static void result(Activity activity, boolean paid) {
        if (paid) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(PayChooseActivity.WX_PAYRESULT_ACTION));
        } else {
            Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
        }
    }
}
