/*
 * Lets the user pick WeChat, Alipay or balance payment for a submitted order and then starts that
 * payment. initView shows the amount due and asks the presenter for payment options;
 * choosePaymentBack stores them and fills in the balance label. Tapping a row makes it payWay, and
 * the pay button calls pay, which sends the order id, a payment code and an optional password to
 * presenter.checkPayment. checkPaymentBack then hands off to the WeChat or Alipay helpers, or for
 * balance opens PaySuccessActivity directly. A local broadcast on WX_PAYRESULT_ACTION also leads
 * to that page.
 */
package com.dw.onlyenough.ui.home.Settlement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.ChoosePayment;
import com.dw.onlyenough.bean.PayResult;
import com.dw.onlyenough.bean.SubmitOrder;
import com.dw.onlyenough.contract.SettlementContract;
import com.dw.onlyenough.pay.WeiXinPay;
import com.dw.onlyenough.pay.alipay.AlipayPay;
import com.dw.onlyenough.ui.order.OrderDetailActivity;
import com.dw.onlyenough.util.DisplayU;
import com.dw.onlyenough.util.ResourcesUtil;
import com.google.gson.Gson;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.StringUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayChooseActivity extends BaseMvpActivity<SettlementContract.iViewPayChoose, SettlementContract.PresenterPayChoose>
        implements SettlementContract.iViewPayChoose {
    @BindView(R.id.pay_choose_loading)
    LoadingLayout loading;
    @BindView(R.id.pay_choose_money)
    TextView money;
    @BindView(R.id.pay_choose_wx)
    SuperTextView wx;
    @BindView(R.id.pay_choose_alipay)
    SuperTextView alipay;
    @BindView(R.id.pay_choose_unionpay)
    SuperTextView unionpay;
    @BindView(R.id.sure_tv_btn)
    TextView sureTvBtn;
    private SuperTextView payWay;
    private SubmitOrder submitOrder;
    private MyBroadcastReciver myBroadcastReciver;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Any local broadcast with this action makes the receiver open the success page, whatever the
     * intent carries.
     */
    public static String WX_PAYRESULT_ACTION = "com.dw.onlyenough.ui.home.Settlement.PayChooseActivity";
    private ChoosePayment choosePayment;
    private PayResult payResult;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_choose;
    }

    @Override
    protected void initData() {
        submitOrder = getIntent().getParcelableExtra("SubmitOrder");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WX_PAYRESULT_ACTION);
        myBroadcastReciver = new MyBroadcastReciver();
        // The receiver is registered in initData and unregistered in onDestroy, so it listens for
        // the activity's whole life.
        localBroadcastManager.registerReceiver(myBroadcastReciver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(myBroadcastReciver);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        sureTvBtn.setText("立即支付");
        // This runs before the presenter answers and re-spans the row's existing label, so that
        // label must be at least as long as "余额支付".
        setBalanceLabel(((TextView) unionpay.findViewById(unionpay.getViewId(0))).getText());
        money.setText("待支付：¥" + submitOrder.getPaying_amount());
        // The loading status is 1 while the request runs. choosePaymentBack sets it to 0 and
        // choosePaymentError sets it to 2, and a reload from that state repeats the request.
        loading.setStatus(1);
        presenter.choosePayment();
    }

    @Override
    protected void initListener() {
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.choosePayment();
            }
        });

    }

    @Override
    public SettlementContract.PresenterPayChoose initPresenter() {
        return new SettlementContract.PresenterPayChoose();
    }

    @OnClick({R.id.sure_tv_btn, R.id.pay_choose_close, R.id.pay_choose_wx, R.id.pay_choose_alipay, R.id.pay_choose_unionpay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_tv_btn:
                //支付密码
                if (StringUtils.isEmpty(choosePayment.pay_password) || payWay != unionpay) {
                    pay(null);
                } else {
                    DisplayU.getInstall().showPasswordDialog(new DisplayU.PasswordDialog() {
                        @Override
                        public void sure(String psw) {
                            pay(psw);
                        }

                        @Override
                        public void forget() {

                        }
                    });
                }
                break;
            case R.id.pay_choose_close:
                onBackPressed();
                break;
            case R.id.pay_choose_wx:
            case R.id.pay_choose_alipay:
            case R.id.pay_choose_unionpay:
                // Only one row carries the selected icon: the previous choice gets the other icon
                // back before the tapped row becomes payWay.
                if (payWay != null) {
                    payWay.setRightIcon(ResourcesUtil.getDrawable(R.mipmap.pic68));
                }
                payWay = (SuperTextView) view;
                payWay.setRightIcon(ResourcesUtil.getDrawable(R.mipmap.pic69));
                break;
        }
    }

    public void pay(String pay_password) {
        // The codes are 1 for the WeChat row, 2 for Alipay and 3 for the balance row. A code of 0
        // means nothing is selected yet, so the user is asked to choose and no request is sent.
        int payment = 0;
        if (payWay == wx) {
            payment = 1;
        } else if (payWay == alipay) {
            payment = 2;
        } else if (payWay == unionpay) {
            payment = 3;
        }
        if (payment == 0) {
            makeMessage("请选择支付方式");
        } else {
            Map<String, Object> map = new ArrayMap<>();
            map.put("payment", payment);
            map.put("order_id", submitOrder.order_id);
            // A null password leaves the key out of the request entirely, rather than sending an
            // empty value.
            if (pay_password != null) {
                map.put("pay_password", pay_password);
            }
            presenter.checkPayment(map);
        }
    }

    @Override
    public void checkPaymentBack(PayResult data) {
        this.payResult = data;
        if (payWay == wx) {
            new WeiXinPay();
            Gson gson = new Gson();
            // The wx part of the result is written to JSON text and parsed back as a JSONObject
            // for WeiXinPay.pay. A parse failure is only printed, so nothing further happens on
            // screen.
            String wx = gson.toJson(data.wx);
            try {
                WeiXinPay.pay(this, new JSONObject(wx));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (payWay == alipay) {
            AlipayPay alipayPay = new AlipayPay(this);
            alipayPay.payV2(data.alipay);
        } else if (payWay == unionpay) {
            toSuccessPage();
        }
    }

    public void toSuccessPage() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("PayResult", payResult);
        bundle.putString("pay_password", choosePayment.pay_password);
        GoToHelp.go(PayChooseActivity.this, PaySuccessActivity.class, bundle);
        finish();
    }

    @Override
    public void choosePaymentBack(ChoosePayment data) {
        choosePayment = data;
        setBalanceLabel("余额支付(可用余额：¥" + data.getBalance() + ")");
        loading.setStatus(0);
    }

    /** Shows text as the balance row's label. */
    private void setBalanceLabel(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan graySpan = new ForegroundColorSpan(ResourcesUtil.getColor(R.color.gray));
        // The gray span covers everything after the four characters "余额支付". For example, in
        // "余额支付(可用余额：¥12.50)" those four keep their normal color, and the text turns gray from "("
        // to the end.
        builder.setSpan(graySpan, "余额支付".length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) unionpay.findViewById(unionpay.getViewId(0))).setText(builder);
    }

    @Override
    public void choosePaymentError() {
        loading.setStatus(2);
    }

    @Override
    public void onBackPressed() {
        // Leaving this screen opens the order's detail page with the order id and the caller's
        // distribution_type, then finishes as usual.
        Bundle bundle = new Bundle();
        bundle.putString("id", submitOrder.order_id);
        bundle.putString("distribution_type", getIntent().getStringExtra("distribution_type"));
        GoToHelp.go(PayChooseActivity.this, OrderDetailActivity.class, bundle);
        super.onBackPressed();
    }

    private class MyBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            toSuccessPage();
        }
    }
}
