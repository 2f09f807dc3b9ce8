/*
 * Changes the login password: when the confirm button is tapped, the old and new text go to the
 * presenter. When the presenter reports back through editPasswordBack, the screen closes, the app
 * session is logged out and the login screen opens, so the user has to sign in again.
 */
package com.dw.onlyenough.ui.my.personal;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.onlyenough.App;
import com.dw.onlyenough.R;
import com.dw.onlyenough.contract.PersonalContract;
import com.dw.onlyenough.ui.loginreg.LoginActivity;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.GoToHelp;

public class ModifyPswActivity extends BaseMvpActivity<PersonalContract.iViewModifyPsw,PersonalContract.PresenterModifyPsw>
                               implements PersonalContract.iViewModifyPsw {
    @BindView(R.id.modify_psw_old)
    EditText modifyPswOld;
    @BindView(R.id.modify_psw_new)
    EditText modifyPswNew;
    @BindView(R.id.sure_tv_btn)
    TextView sureTvBtn;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_psw;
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
    public PersonalContract.PresenterModifyPsw initPresenter() {
        return new PersonalContract.PresenterModifyPsw();
    }

    @OnClick(R.id.sure_tv_btn)
    public void onViewClicked() {
        // There is no confirmation field and no check here; both texts go straight to the
        // presenter as Strings.
        presenter.editPassword(modifyPswOld.getText()+"",modifyPswNew.getText()+"");
    }

    @Override
    public void editPasswordBack() {
        finish();
        // Logout runs before the login screen is started, so that screen opens after the old
        // session is cleared.
        App.getAppContext().loginOut();
        GoToHelp.go(this, LoginActivity.class);
    }
}
