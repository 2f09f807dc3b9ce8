/*
 * Runs the login screen: the phone field is prefilled from the "phone" extra, and two text
 * watchers enable the confirm button only for an 11-character phone and a password of at least 6
 * characters. Confirm sends both to presenter.login, and loginBack stores the user through
 * LoginSuccess, returns it as the result and closes. WEIXIN login goes through UMShareAPI, whose
 * listener fills thirdLogin and hands it to presenter.thirdParty; thirdPartyBack then opens
 * RegisterActivity in binding mode. Closing always goes through onBackPressed, which finishes via
 * AppManager.
 */
package com.dw.onlyenough.ui.loginreg;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.onlyenough.App;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.LoginB;
import com.dw.onlyenough.bean.ThirdLogin;
import com.dw.onlyenough.contract.LoginRegContract;
import com.dw.onlyenough.ui.MainActivity;
import com.dw.onlyenough.util.LoginSuccess;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.gartetro.base.util.AppManager;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.widget.LightProgressDialog;

import java.util.Map;

public class LoginActivity extends BaseMvpActivity<LoginRegContract.iViewLogin, LoginRegContract.PresenterLogin>
        implements LoginRegContract.iViewLogin {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_psw)
    EditText loginPsw;
    @BindView(R.id.login_sure_tv_btn)
    TextView sure_tv_btn;
    private String phone;
    /**
     * Created fresh in the listener's onStart, filled in onComplete and passed on in
     * thirdPartyBack, so it is only set after an auth attempt has started.
     */
    public ThirdLogin thirdLogin;
    private UMShareAPI mShareAPI;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // Null when the launching intent carries no "phone" extra.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        loginPhone.setText(phone);
        mShareAPI = UMShareAPI.get(App.getAppContext());//umeng初始化
    }

    @Override
    protected void initListener() {
        //手机号码输入框  监听
        loginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both watchers apply the same rule from their own side, so typing order does not
                // matter: an 11-character phone with a 5-character password stays disabled until
                // the sixth password character arrives.
                if (editable.length() == 11 && loginPsw.getText().length() >= 6) {
                    sure_tv_btn.setSelected(true);
                    sure_tv_btn.setEnabled(true);
                } else {
                    sure_tv_btn.setSelected(false);
                    sure_tv_btn.setEnabled(false);
                }
            }
        });
        //登陆密码  监听
        loginPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 6 && loginPhone.getText().length() == 11) {
                    sure_tv_btn.setSelected(true);
                    sure_tv_btn.setEnabled(true);
                } else {
                    sure_tv_btn.setSelected(false);
                    sure_tv_btn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public LoginRegContract.PresenterLogin initPresenter() {
        return new LoginRegContract.PresenterLogin();
    }

    @OnClick({R.id.login_close, R.id.login_forgetpsw, R.id.login_register, R.id.login_sure_tv_btn, R.id.login_wxlogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_close:
                onBackPressed();
                break;
            case R.id.login_sure_tv_btn:
                // Concatenating with "" turns the Editable text into untrimmed strings; the
                // watchers keep the button disabled unless both lengths are met.
                presenter.login("" + loginPhone.getText(), "" + loginPsw.getText());
                break;
            case R.id.login_forgetpsw:
                GoToHelp.go(this, ForgetpswActivity.class);
                break;
            case R.id.login_register:
                GoToHelp.go(this, RegisterActivity.class);
                break;
            case R.id.login_wxlogin:
                // Progress shown here is dismissed in onError or onCancel below.
                LightProgressDialog.show(this, false);
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
        }
    }

    @Override
    public void loginBack(LoginB loginB) {
        LoginSuccess loginSuccess = new LoginSuccess();
        loginSuccess.loginSuccess(loginB);
        Intent data = new Intent();
        data.putExtra("LoginB", loginB);
        // RESULT_OK with the LoginB extra lets the caller read the logged-in user; onBackPressed
        // is used instead of finish so the InterceptorLogin rule applies.
        setResult(RESULT_OK, data);
        onBackPressed();
    }

    //关闭 登陆界面
    @Override
    public void thirdPartyBack() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("binding", true);
        bundle.putParcelable("ThirdLogin", thirdLogin);
        GoToHelp.go(this, RegisterActivity.class, bundle);
        // Login closes once the binding screen has been launched with thirdLogin and binding true.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Without super, back presses go only through AppManager. With InterceptorLogin true,
        // finishActivity is called, then currentActivity is checked and unless it is a
        // MainActivity a second finishActivity follows; without the flag there is a single call.
        boolean InterceptorLogin = getIntent().getBooleanExtra("InterceptorLogin", false);
        if (InterceptorLogin) {
            AppManager.getAppManager().finishActivity();
            if (!AppManager.getAppManager().currentActivity().getClass().equals(MainActivity.class))
                AppManager.getAppManager().finishActivity();
        } else {
            AppManager.getAppManager().finishActivity();
        }
    }

    //回调
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            thirdLogin = new ThirdLogin();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                // keyword marks the id kind for thirdParty; missing keys in data leave the
                // matching fields null.
                thirdLogin.keyword = "wxUnionId";
                thirdLogin.unionid = data.get("unionid");
                thirdLogin.nickname = data.get("name");
                thirdLogin.head_portrait = data.get("profile_image_url");
                presenter.thirdParty(thirdLogin);
            } else if (platform == SHARE_MEDIA.QQ) {

            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Both error and cancel close the progress shown at the click and toast, leaving the
            // screen open for another try.
            LightProgressDialog.dismiss_think();
            Toast.makeText(LoginActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LightProgressDialog.dismiss_think();
            Toast.makeText(LoginActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };
}
