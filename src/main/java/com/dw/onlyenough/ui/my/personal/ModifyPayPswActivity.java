/*
 * Lets the user change the payment password by sending the old password, the new one and its
 * confirmation to the presenter. When the presenter calls editPayWordBack, the screen closes. The
 * forgot link instead opens SetPayPswActivity with a "reset payment password" title and closes
 * this screen.
 */
package com.dw.onlyenough.ui.my.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.onlyenough.R;
import com.dw.onlyenough.contract.PersonalContract;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.GoToHelp;

public class ModifyPayPswActivity extends BaseMvpActivity<PersonalContract.iViewModifyPayPsw,PersonalContract.PresenterModifyPayPsw>
                                  implements PersonalContract.iViewModifyPayPsw{
    @BindView(R.id.modify_pay_psw_old)
    EditText oldPassword;
    @BindView(R.id.modify_pay_psw_password)
    EditText password;
    @BindView(R.id.modify_pay_psw_surePassword)
    EditText surePassword;
    @BindView(R.id.sure_tv_btn)
    TextView sureTvBtn;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_pay_psw;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The confirm button is labelled "confirm change" here.
        sureTvBtn.setText("确认修改");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public PersonalContract.PresenterModifyPayPsw initPresenter() {
        return new PersonalContract.PresenterModifyPayPsw();
    }

    @OnClick({R.id.sure_tv_btn, R.id.modify_pay_psw_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_tv_btn:
                // Appending an empty string turns each Editable into a String. All three values
                // are sent exactly as typed, with no checks made in this class.
                presenter.editPayWord(oldPassword.getText()+""
                        ,password.getText()+""
                        ,surePassword.getText()+""
                        );
                break;
            case R.id.modify_pay_psw_forget:
                Bundle bundle = new Bundle();
                bundle.putString("title", "重置支付密码");
                // The reset screen gets its title through the bundle. Finishing right after the
                // launch means going back from the reset screen does not return here.
                GoToHelp.go(this,SetPayPswActivity.class, bundle);
                finish();
                break;
        }
    }

    @Override
    public void editPayWordBack() {
        finish();
    }
}
