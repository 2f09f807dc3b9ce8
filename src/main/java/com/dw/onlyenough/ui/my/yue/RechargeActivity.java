/*
 * Lets the user top up their balance by picking WeChat or Alipay and entering an amount. initData
 * registers a local receiver for the WeChat payment result action and starts a separate pay-choose
 * presenter that loads the current balance. onDestroy undoes both. The confirm click turns the
 * selected row into a pay code, checks the input and asks the recharge presenter for payment data.
 * checkPaymentChargeBack then passes that data to the SDK for the selected row. A WeChat result
 * broadcast opens RechargeStateActivity.
 */
package com.dw.onlyenough.ui.my.yue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.ChoosePayment;
import com.dw.onlyenough.bean.PayResult;
import com.dw.onlyenough.contract.SettlementContract;
import com.dw.onlyenough.contract.YuEContract;
import com.dw.onlyenough.pay.WeiXinPay;
import com.dw.onlyenough.pay.alipay.AlipayPay;
import com.dw.onlyenough.ui.WebActivity;
import com.dw.onlyenough.ui.home.Settlement.PayChooseActivity;
import com.dw.onlyenough.util.ResourcesUtil;
import com.google.gson.Gson;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.StringUtils;
import com.gartetro.base.widget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseMvpActivity<YuEContract.iViewRecharge, YuEContract.PresenterRecharge> implements YuEContract.iViewRecharge, SettlementContract.iViewPayChoose {
    @BindView(R.id.getmoney_titlebar)
    TitleBar titlebar;
    @BindView(R.id.recharge_wx)
    SuperTextView rechargeWx;
    @BindView(R.id.recharge_alipay)
    SuperTextView rechargeAlipay;
    @BindView(R.id.recharge_money)
    EditText rechargeMoney;
    @BindView(R.id.sure_tv_btn)
    TextView sureTvBtn;
    @BindView(R.id.getmoney_loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.recharge_cur_money)
    TextView rechargeCurMoney;

    /**
     * The currently selected payment row, either rechargeWx or rechargeAlipay, and null until the
     * user taps one. Both the confirm click and checkPaymentChargeBack compare it by reference to
     * pick the channel.
     */
    private SuperTextView payWay;
    /**
     * A second presenter, created and attached by hand rather than through initPresenter. Here it
     * is only used to fetch the balance, and its lifetime is bounded by initData and onDestroy.
     */
    private SettlementContract.PresenterPayChoose payChoose;
    private LocalBroadcastManager localBroadcastManager;
    private MyBroadcastReciver myBroadcastReciver;

    /**
     * Reacts to any broadcast on the WeChat result action without reading the intent, so every
     * delivery opens the state screen.
     */
    private class MyBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            GoToHelp.go(RechargeActivity.this, RechargeStateActivity.class);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initData() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(PayChooseActivity.WX_PAYRESULT_ACTION);
        myBroadcastReciver = new MyBroadcastReciver();
        // Registered with the process-wide LocalBroadcastManager, which keeps a reference to this
        // receiver until the unregister in onDestroy.
        localBroadcastManager.registerReceiver(myBroadcastReciver, filter);
        payChoose = new SettlementContract.PresenterPayChoose();
        payChoose.attach(this);
        // The answer arrives in choosePaymentBack on success or choosePaymentError on failure.
        payChoose.choosePayment();
    }

    @Override
    protected void onDestroy() {
        payChoose.dettach();
        // Without this, the LocalBroadcastManager singleton would keep the receiver, and through
        // it this activity, alive after destruction.
        localBroadcastManager.unregisterReceiver(myBroadcastReciver);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Must run before any @BindView field below is touched; they are all null until then.
        ButterKnife.bind(this);
        loadinglayout.setStatus(4);
        TextView tv_menu = titlebar.getTv_menu();
        // Puts an icon to the right of the menu text; tapping the menu opens the recharge
        // explanation page set up in initListener.
        tv_menu.setCompoundDrawables(null, null, ResourcesUtil.getCompoundDrawable(R.mipmap.pic31), null);
        sureTvBtn.setText("确认充值");
    }

    @Override
    protected void initListener() {
        titlebar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://app.example/UserSide/declare/czDeclare/");
                bundle.putString("title", "充值说明");
                GoToHelp.go(RechargeActivity.this, WebActivity.class, bundle);
            }
        });
    }

    @Override
    public YuEContract.PresenterRecharge initPresenter() {
        return new YuEContract.PresenterRecharge();
    }

    @OnClick({R.id.recharge_wx, R.id.recharge_alipay, R.id.sure_tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_wx:
            case R.id.recharge_alipay:
                // Resets the previous row's icon before marking the tapped one, so at most one row
                // shows the selected icon.
                if (payWay != null)
                    payWay.setRightIcon(ResourcesUtil.getDrawable(R.mipmap.pic68));
                payWay = (SuperTextView) view;
                payWay.setRightIcon(ResourcesUtil.getDrawable(R.mipmap.pic69));
                break;
            case R.id.sure_tv_btn:
                // Pay code: 0 means nothing selected, 1 means WeChat, 2 means Alipay. For example,
                // after tapping the Alipay row payWay is rechargeAlipay, so pay becomes 2 and
                // checkPaymentCharge(money, 2) is sent.
                int pay = 0;
                if (payWay == rechargeWx) {
                    pay = 1;
                } else if (payWay == rechargeAlipay) {
                    pay = 2;
                }
                // Concatenating converts the Editable to a String. The amount is passed unparsed;
                // only emptiness is checked here.
                String money = rechargeMoney.getText() + "";
                // The method check runs first, so with no method chosen and an empty amount only
                // the method prompt appears.
                if (pay == 0) {
                    makeMessage("请选择支付方式");
                    break;
                }
                if (StringUtils.isEmpty(money)) {
                    makeMessage("请输入充值金额");
                    break;
                }
                // The server reply comes back through checkPaymentChargeBack.
                presenter.checkPaymentCharge(money, pay);
                break;
        }
    }

    @Override
    public void checkPaymentChargeBack(PayResult payResult) {
        // The channel is chosen again from payWay when the reply arrives, not from the pay code
        // that was sent.
        if (payWay == rechargeWx) {
            WeiXinPay weiXinPay = new WeiXinPay();
            Gson gson = new Gson();
            // payResult.wx is turned back into JSON text with Gson and reparsed because
            // WeiXinPay.pay takes a JSONObject. A parse failure only prints the stack trace, so no
            // payment starts and nothing is shown to the user.
            String wx = gson.toJson(payResult.wx);
            try {
                JSONObject wxstr = new JSONObject(wx);
                WeiXinPay.pay(this, wxstr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (payWay == rechargeAlipay) {
            AlipayPay alipayPay = new AlipayPay(this);
            // The Alipay payload is passed as-is to payV2.
            alipayPay.payV2(payResult.alipay);
        }
    }

    @Override
    public void checkPaymentBack(PayResult settlement) {

    }

    @Override
    public void choosePaymentBack(ChoosePayment data) {
        loadinglayout.setStatus(0);
        // Shows the balance exactly as ChoosePayment returns it, after a label and a yuan sign.
        rechargeCurMoney.setText("当前余额：¥" + data.getBalance());
    }

    @Override
    public void choosePaymentError() {
        loadinglayout.setStatus(1);
    }
}
