/*
 * Collects an account number and a holder name and submits them through the presenter's addAlipay.
 * The confirm button, bound by @OnClick, triggers the submit. When the presenter reports success
 * through addAlipayBack, the screen returns RESULT_OK to its opener and closes.
 */
package com.dw.onlyenough.ui.my.yue;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.onlyenough.R;
import com.dw.onlyenough.contract.YuEContract;
import com.ixvirel.basemvp.BaseMvpActivity;

public class AddAlipayActivity extends BaseMvpActivity<YuEContract.iViewAddAlipay, YuEContract.PresenterAddAlipay> implements YuEContract.iViewAddAlipay {
    @BindView(R.id.addaliplay_number)
    EditText number;
    @BindView(R.id.addaliplay_name)
    EditText name;
    @BindView(R.id.sure_tv_btn)
    TextView sureTvBtn;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_alipay;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The confirm button comes from a shared layout, so its label is set here to "确认添加"
        // (confirm add).
        sureTvBtn.setText("确认添加");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public YuEContract.PresenterAddAlipay initPresenter() {
        return new YuEContract.PresenterAddAlipay();
    }

    @OnClick(R.id.sure_tv_btn)
    public void onViewClicked() {
        // Prefixing "" turns each field's text into a String before it is handed to the presenter.
        presenter.addAlipay("" + number.getText(), "" + name.getText());
    }

    @Override
    public void addAlipayBack() {
        // -1 is RESULT_OK, so the opener's onActivityResult sees success; no data Intent is
        // attached.
        setResult(-1);
        finish();
    }
}
