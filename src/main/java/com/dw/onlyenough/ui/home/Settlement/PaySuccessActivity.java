/*
 * Shows the result screen after a payment. initData reads a PayResult and the user's pay password
 * from the launching intent, then initView either fills a cash-coupon card from that result or
 * hides it. If no pay password came in and the result carries a balance, it shows a prompt; the
 * prompt's confirm callback opens the pay-password setup screen. The close button, the order
 * button and the back key all go through onBackPressed, which reopens MainActivity on tab 1; the
 * home button opens MainActivity without a tab.
 */
package com.dw.onlyenough.ui.home.Settlement;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.PayResult;
import com.dw.onlyenough.contract.SettlementContract;
import com.dw.onlyenough.ui.MainActivity;
import com.dw.onlyenough.ui.my.personal.SetPayPswActivity;
import com.dw.onlyenough.util.DisplayU;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.StringUtils;

public class PaySuccessActivity extends BaseMvpActivity<SettlementContract.iViewPaySuccess, SettlementContract.PresenterPaySuccess>
        implements SettlementContract.iViewPaySuccess, DisplayU.DialogBack {


    @BindView(R.id.pay_success_time)
    TextView paySuccessTime;
    @BindView(R.id.pay_success_limt)
    TextView paySuccessLimt;
    /**
     * Set once in initData from the "PayResult" extra; initView reads it without a null check, so
     * the screen needs that extra.
     */
    PayResult payResult;
    @BindView(R.id.pay_success_layout)
    LinearLayout paySuccessLayout;
    @BindView(R.id.pay_success_quan_tip)
    TextView quanTip;
    @BindView(R.id.pay_success_desc)
    TextView paySuccessDesc;
    @BindView(R.id.pay_success_quan_money)
    TextView paySuccessQuanMoney;
    /**
     * Empty or absent means the user has no pay password yet, which is what brings up the setup
     * prompt.
     */
    private String pay_password;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initData() {
        payResult = getIntent().getParcelableExtra("PayResult");
        pay_password = getIntent().getStringExtra("pay_password");
    }

    @Override
    protected void initView() {
        // Binding has to come before the coupon code below, because that code uses the @BindView
        // fields.
        ButterKnife.bind(this);
        if (StringUtils.isEmpty(pay_password) && payResult.balance != null) {
            // Registering this activity as the callback routes the prompt's two buttons to sure
            // and cancel.
            DisplayU.getInstall().setCallback(this);
            DisplayU.getInstall().showTipDialog(null, "下次再说", "前往设置");
        }

        // With no coupon, both the coupon card and its tip are hidden; otherwise the card shows
        // description, amount, expiry and minimum spend.
        if (payResult.cash_coupon == null) {
            paySuccessLayout.setVisibility(View.GONE);
            quanTip.setVisibility(View.GONE);
        } else {
            paySuccessDesc.setText(payResult.cash_coupon.desc);
            paySuccessQuanMoney.setText("" + payResult.cash_coupon.getMoney());
            paySuccessTime.setText("截止：" + payResult.cash_coupon.limit_date);
            paySuccessLimt.setText("满" + payResult.cash_coupon.getMinMoney() + "元可用");
        }
    }

    @Override
    protected void initListener() {
    }


    @Override
    public SettlementContract.PresenterPaySuccess initPresenter() {
        return new SettlementContract.PresenterPaySuccess();
    }


    @OnClick({R.id.pay_success_cha, R.id.pay_success_order, R.id.pay_success_backhome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_success_cha:
            // The close and order buttons fall through to onBackPressed, so they leave the screen
            // the same way the back key does.
            case R.id.pay_success_order:
                onBackPressed();
                break;
            case R.id.pay_success_backhome:
                GoToHelp.go(this, MainActivity.class);
                break;
        }
    }


    /**
     * Confirm on the pay-password prompt opens SetPayPswActivity; cancel does nothing.
     */
    @Override
    public void sure(View v) {
        GoToHelp.go(this, SetPayPswActivity.class);
    }

    @Override
    public void cancel(View v) {
    }

    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        // Tab index 1 goes to MainActivity under "selectTab" before the default back handling
        // finishes this screen.
        bundle.putInt("selectTab", 1);
        GoToHelp.go(this, MainActivity.class, bundle);
        super.onBackPressed();
    }
}
