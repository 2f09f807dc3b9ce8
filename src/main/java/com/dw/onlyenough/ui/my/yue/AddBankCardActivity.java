/*
 * Lets the user choose a bank, enter a card number, a holder name and a phone number, and submits
 * them as one map to the presenter. Tapping the card-type row opens ChooseBanksActivity for a
 * result, and onActivityResult stores the returned Banks and shows its open_bank text on the row.
 * The confirm button builds the request from the current fields and the chosen bank. addCardBack
 * finishes with RESULT_OK once the presenter reports success.
 */
package com.dw.onlyenough.ui.my.yue;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.Banks;
import com.dw.onlyenough.contract.YuEContract;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.BankCardFromatTextWatcher;
import com.gartetro.base.util.GoToHelp;

import java.util.Map;

public class AddBankCardActivity extends BaseMvpActivity<YuEContract.iViewAddBankCard, YuEContract.PresenterAddBankCard> implements YuEContract.iViewAddBankCard {


    /**
     * Request code for the bank picker; onActivityResult compares against it to know the result
     * came from ChooseBanksActivity.
     */
    private int ChooseBanks = 2003;

    /**
     * Stays null until a bank has been picked; the submit branch checks for that.
     */
    private Banks banks;


    @BindView(R.id.addbankcard_cardtype)
    SuperTextView cardtype;
    @BindView(R.id.addbankcard_number)
    EditText etNumber;
    @BindView(R.id.addbankcard_name)
    EditText etName;
    @BindView(R.id.addbankcard_phone)
    EditText etPhone;
    @BindView(R.id.sure_tv_btn)
    TextView sureTvBtn;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        sureTvBtn.setText("确认添加");
    }

    @Override
    protected void initListener() {
        // The watcher formats the number field while the user types; the submit branch strips
        // spaces, so the value sent contains none.
        etNumber.addTextChangedListener(new BankCardFromatTextWatcher(etNumber));
    }

    @Override
    public YuEContract.PresenterAddBankCard initPresenter() {
        return new YuEContract.PresenterAddBankCard();
    }

    @OnClick({R.id.addbankcard_cardtype, R.id.sure_tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addbankcard_cardtype:
                GoToHelp.goResult(AddBankCardActivity.this, ChooseBanksActivity.class, ChooseBanks);
                break;
            case R.id.sure_tv_btn:
                // Example: "6222 0000 1111" becomes "622200001111".
                String carnumber = (etNumber.getText() + "").replaceAll(" ", "");
                Map<String, Object> map = new ArrayMap<>();
                // With no bank chosen, bank_id is sent as an empty string rather than null.
                map.put("bank_id", banks == null ? "" : banks.id);
                map.put("account_number", carnumber);
                map.put("account_name", etName.getText() + "");
                map.put("mobile", etPhone.getText() + "");
                presenter.addCard(map);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled pick leaves the earlier
        // choice and the row text unchanged.
        if (ChooseBanks == requestCode && resultCode == RESULT_OK) {
            // The extra key "Banks" has to match the key ChooseBanksActivity puts its result
            // under.
            banks = (Banks) data.getParcelableExtra("Banks");
            cardtype.setRightString(banks.open_bank);
        }
    }

    @Override
    public void addCardBack() {
        // -1 is RESULT_OK; the opener only learns that the card was added, and no data is
        // attached.
        setResult(-1);
        finish();
    }
}
