/*
 * Final registration step. It checks that the two password fields match, then posts phone, SMS
 * code and password, plus third-party login fields when a ThirdLogin was passed. Phone, code and
 * ThirdLogin come from the extras RegisterActivity put in the intent. On status 1 it closes itself
 * and any RegisterActivity left below it, then opens LoginActivity with the same extras;
 * registerBack applies the same steps to a presenter result.
 */
package com.dw.onlyenough.ui.loginreg;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.onlyenough.App;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.ThirdLogin;
import com.dw.onlyenough.contract.LoginRegContract;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.bean.HttpResult;
import com.gartetro.base.util.AppManager;
import com.gartetro.base.util.GoToHelp;

import org.json.JSONObject;

public class SetPswActivity extends BaseMvpActivity<LoginRegContract.iViewRegister, LoginRegContract.PresenterRegister>
        implements LoginRegContract.iViewRegister {

    @BindView(R.id.setpsw_psw)
    EditText setpswPsw;
    @BindView(R.id.setpsw_surepsw)
    EditText setpswSurepsw;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_psw;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public LoginRegContract.PresenterRegister initPresenter() {
        return new LoginRegContract.PresenterRegister();
    }

    @OnClick(R.id.setpsw_sure_tv_btn)
    public void onViewClicked() {
        // Extras are read at click time from the intent that started this screen; a missing one
        // yields null.
        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");
        String verifyCode = intent.getStringExtra("verifyCode");
        ThirdLogin thirdLogin = intent.getParcelableExtra("ThirdLogin");
        String psw = "" + setpswPsw.getText();
        String spsw = "" + setpswSurepsw.getText();
        // Only equality is checked, so two empty fields pass and are sent as an empty password.
        if (!psw.equals(spsw)) {
            makeMessage("两次输入的密码不一致");
            return;
        }

        RequestParams params = new RequestParams();
        String pathUrl = "https://app-server.example/UserSide/users/register";
        params.addBodyParameter("code", verifyCode);
        params.addBodyParameter("mobile", phone);
        params.addBodyParameter("password", psw);
        // Without a ThirdLogin the request carries only code, mobile and password.
        if (thirdLogin != null) {
            params.addBodyParameter("keyword", thirdLogin.keyword);
            params.addBodyParameter("value", thirdLogin.unionid);
            params.addBodyParameter("nickname", thirdLogin.nickname);
            params.addBodyParameter("head_portrait", thirdLogin.head_portrait);
        }

        App.GetHttpUtils().send(HttpRequest.HttpMethod.POST, pathUrl, params, new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
                String restult = objectResponseInfo.result.toString();
                try {
                    JSONObject obj = new JSONObject(restult);
                    Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                    // After the first finishActivity call, a second is made only when the activity
                    // AppManager reports as current is a RegisterActivity; LoginActivity is then
                    // started from whichever activity is current, with this screen's extras.
                    if (obj.getInt("status") == 1) {
                        AppManager.getAppManager().finishActivity();
                        if (AppManager.getAppManager().currentActivity().getClass().equals(RegisterActivity.class)) {
                            AppManager.getAppManager().finishActivity();
                        }
                        GoToHelp.go(AppManager.getAppManager().currentActivity(), LoginActivity.class, getIntent().getExtras());
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply, not only JSON errors, shows the parse
                    // error message.
                    makeMessage("数据解析失败");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                makeMessage("网络连接失败");
            }
        });
    }

    @Override
    public void registerBack(HttpResult httpResult) {
        makeMessage(httpResult.getMessage());
        if (httpResult.getStatus() == 1) {
            AppManager.getAppManager().finishActivity();
            if (AppManager.getAppManager().currentActivity().getClass().equals(RegisterActivity.class)) {
                AppManager.getAppManager().finishActivity();
            }
            GoToHelp.go(AppManager.getAppManager().currentActivity(), LoginActivity.class, getIntent().getExtras());
        }
    }
}
