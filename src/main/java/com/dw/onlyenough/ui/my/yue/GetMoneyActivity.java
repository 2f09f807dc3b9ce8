/*
 * Withdrawal form: shows the balance passed in, lets the user choose a card through
 * BankCardActivity, and submits the amount, card id and payment password through the presenter.
 * Choosing a card starts BankCardActivity for a result with the from marker, and the returned
 * CardList is stored and displayed. Submitting first checks that a payment password is stored,
 * then that a card is chosen, and then opens a password dialog whose entry starts the withdrawal.
 * withdrawalBack opens the result screen and closes this one.
 */
package com.dw.onlyenough.ui.my.yue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.CardList;
import com.dw.onlyenough.contract.YuEContract;
import com.dw.onlyenough.ui.WebActivity;
import com.dw.onlyenough.ui.my.personal.SetPayPswActivity;
import com.dw.onlyenough.util.DisplayU;
import com.dw.onlyenough.util.ResourcesUtil;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.GlideManagerUtils;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.StringUtils;
import com.gartetro.base.widget.TitleBar;

/**
 * 提现
 */
public class GetMoneyActivity extends BaseMvpActivity<YuEContract.iViewGetMoney, YuEContract.PresenterGetMoney> implements YuEContract.iViewGetMoney {

    @BindView(R.id.getmoney_titlebar)
    TitleBar titlebar;
    @BindView(R.id.getmoney_Bankcard)
    SuperTextView getmoneyBankcard;
    @BindView(R.id.getmoney_money)
    EditText etMoney;
    @BindView(R.id.getmoney_cur_money)
    TextView getmoneyCurMoney;
    @BindView(R.id.sure_tv_btn)
    TextView sureTvBtn;

    /**
     * Request code that onActivityResult matches to accept a returned card.
     */
    private int ChooseBankcard = 231;
    /**
     * Null until a card comes back; submitting is refused while it is null.
     */
    private CardList cardList;//选择的银行卡

    /**
     * Read from the "balance" string extra and shown unformatted.
     */
    private String balance;//当前的余额

    @Override
    protected int getContentViewId() {
        return R.layout.activity_get_money;
    }

    @Override
    protected void initData() {
        balance = getIntent().getStringExtra("balance");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        TextView tv_menu = titlebar.getTv_menu();
        // Puts an icon on the right of the title bar's menu text; clicking the menu opens the
        // explanation page.
        tv_menu.setCompoundDrawables(null, null, ResourcesUtil.getCompoundDrawable(R.mipmap.pic31), null);
        sureTvBtn.setText("提现申请");
        getmoneyCurMoney.setText("当前余额：¥" + balance);
    }

    @Override
    protected void initListener() {
        titlebar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                //提现说明
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://app.example/UserSide/declare/txDeclare/");
                bundle.putString("title", "提现说明");
                GoToHelp.go(GetMoneyActivity.this, WebActivity.class, bundle);
            }
        });

    }

    @Override
    public YuEContract.PresenterGetMoney initPresenter() {
        return new YuEContract.PresenterGetMoney();
    }

    @OnClick({R.id.getmoney_Bankcard, R.id.sure_tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getmoney_Bankcard://选择银行卡
                Bundle bundleb = new Bundle();
                // This marker tells BankCardActivity to return the tapped card instead of ignoring
                // the tap.
                bundleb.putInt("from", BankCardActivity.from_GetMoneyActivity);
                GoToHelp.goResult(GetMoneyActivity.this, BankCardActivity.class, ChooseBankcard,bundleb);
                break;
            case R.id.sure_tv_btn://确定提现
                // Only checks that a payment password exists; the password typed into the dialog
                // goes to the presenter.
                String payPassword = AppConfig.getAppConfig().get("pay_password");
                if (StringUtils.isEmpty(payPassword)) {
                    makeMessage("请先设置支付密码");
                    // Opens the setup screen and leaves this screen open.
                    GoToHelp.go(GetMoneyActivity.this,SetPayPswActivity.class);
                } else if (null == cardList) {
                    makeMessage("请选择银行卡");
                } else {
                    DisplayU.getInstall().showPasswordDialog(new DisplayU.PasswordDialog() {
                        @Override
                        public void sure(String psw) {
                            // The amount is sent as raw text, unparsed, with the selected card's
                            // id.
                            presenter.withdrawal(etMoney.getText()+"",cardList.id,psw);
                        }

                        @Override
                        public void forget() {

                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ChooseBankcard && resultCode == Activity.RESULT_OK) {
            cardList = data.getParcelableExtra("CardList");

            // Clears the left text so the bank name and account number appear in the top and
            // bottom slots instead.
            getmoneyBankcard.setLeftString("");
            GlideManagerUtils.loadCircleImg(cardList.img,(ImageView)getmoneyBankcard.getView(6));
            getmoneyBankcard.setLeftTopString(cardList.open_bank);

            String account_number = cardList.account_number;
            // An account with no "@" is treated as a card number, and only its last four
            // characters are shown: "6222000012345678" becomes "尾号5678". A value shorter than four
            // characters, such as "12", is shown whole. An account with "@" is shown in full.
            if(account_number.indexOf("@") == -1){
                String substring = account_number.trim().substring(account_number.trim().length() - Math.min(account_number.trim().length(), 4));
                getmoneyBankcard.setLeftBottomString("尾号"+substring);
            }else{
                getmoneyBankcard.setLeftBottomString(account_number);
            }
        }
    }

    @Override
    public void withdrawalBack() {
        Bundle bundle = new Bundle();
        // Tells the result screen that it was opened from a withdrawal.
        bundle.putInt("from",RechargeStateActivity.from_getmoney);
        GoToHelp.go(GetMoneyActivity.this,RechargeStateActivity.class,bundle);
        finish();
    }
}
