/*
 * Runs the reset-password screen: the user enters an 11-character phone, taps get-code to open an
 * ImageCodeDialog, and the text confirmed there goes out both through a direct POST in code() and
 * through presenterGetCode. A status of 1 from that POST calls getCodeBack, which starts a
 * 60-second countdown on the get-code TextView. The confirm button sends the code, phone and
 * password to setPwd, which checks them in turn, posts the reset and finishes the screen on status
 * 1. presenterGetCode is attached in initData and detached in onDestroy, and the countdown created
 * in initView is cancelled there too, so onDestroy needs initView to have run first.
 */
package com.dw.onlyenough.ui.loginreg;

import android.util.Log;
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
import com.dw.onlyenough.contract.LoginRegContract;
import com.dw.onlyenough.ui.ImageCodeDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.CountDownTimerUtils;
import com.gartetro.base.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetpswActivity extends BaseMvpActivity<LoginRegContract.iViewForgetPsw, LoginRegContract.PresenterForgetPsw>
        implements LoginRegContract.iViewForgetPsw, LoginRegContract.iViewGetCode {

    /**
     * Second presenter, separate from the one initPresenter returns, used only to request codes;
     * it lives from initData to onDestroy.
     */
    private LoginRegContract.PresenterGetCode presenterGetCode;

    @BindView(R.id.forgetpsw_phone)
    EditText phone;
    @BindView(R.id.forgetpsw_getcode)
    TextView forgetpswGetcode;
    @BindView(R.id.forgetpsw_verifycode)
    EditText verifyCode;
    @BindView(R.id.forgetpsw_psw)
    EditText psw;
    /**
     * Shared client from App, used for both direct POSTs here and also handed to ImageCodeDialog.
     */
    HttpUtils httpUtils = App.GetHttpUtils();

    /**
     * Countdown shown on the get-code TextView; it is built in initView and only started by
     * getCodeBack.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forgetpsw;
    }

    @Override
    protected void initData() {
        presenterGetCode = new LoginRegContract.PresenterGetCode();
        presenterGetCode.attach(this);
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so the countdown no longer updates the TextView once the screen is
        // gone.
        countDownTimerUtils.cancel();
        super.onDestroy();
        presenterGetCode.dettach();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // 60000 ms total with a 1000 ms tick gives 60 one-second steps before the button resets.
        countDownTimerUtils = new CountDownTimerUtils(forgetpswGetcode, 60000, 1000);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public LoginRegContract.PresenterForgetPsw initPresenter() {
        return new LoginRegContract.PresenterForgetPsw();
    }

    @OnClick({R.id.forgetpsw_getcode, R.id.forgetpsw_sure_tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgetpsw_getcode:
                final String mobile = phone.getText().toString().trim();
                // Only emptiness and length are checked, so any 11 characters pass; "1380013"
                // shows the format-error toast and no dialog opens.
                if (!StringUtils.isEmpty(mobile) && mobile.length() == 11) {
                    // mobile is final so the confirm handler can use it; it holds the trimmed text
                    // from the moment get-code was tapped.
                    ImageCodeDialog dialog = new ImageCodeDialog(ForgetpswActivity.this, mobile, httpUtils,
                            new ImageCodeDialog.MyClick() {
                        @Override
                        public void onSureClick(String data) {
                            // data is the text the dialog returns on confirm; it goes to the
                            // direct request and to the presenter with type 2, matching the "type"
                            // sent in code().
                            code(data, mobile);
                            presenterGetCode.loadData("" + phone.getText(), 2, data);
                        }
                    }
                    );
                    dialog.show();
                } else {
                    makeMessage("手机号格式错误");
                }
                break;
            case R.id.forgetpsw_sure_tv_btn:
                // Arguments follow setPwd's parameter order: code, phone, password, each trimmed.
                setPwd(verifyCode.getText().toString().trim(),
                        phone.getText().toString().trim(),
                        psw.getText().toString().trim()
                );
                break;
        }
    }

    /**
     * status is ignored, so any caller starts the countdown; code() calls this only after the
     * server answers status 1.
     */
    @Override
    public void getCodeBack(int status) {
        countDownTimerUtils.start();
    }

    @Override
    public void getCodeRegisterBack() {

    }

    @Override
    public void thirdBindingBack(LoginB userSide) {

    }

    /**
     * Closes the screen when the reset presenter reports back; setPwd's direct request closes it
     * on its own for status 1.
     */
    @Override
    public void resetBack(Object result) {
        finish();
    }

    /**
     * Posts type "2", the mobile and the image-dialog text; the reply must be JSON with an int
     * status and a string message, and the message is always toasted. A non-JSON body or a missing
     * key throws JSONException, and that and a network failure both show the send-failed toast
     * without starting the countdown.
     */
    private void code(String vertify, String mobile) {
        RequestParams params = new RequestParams();
        String pathUrla = "https://api.example/UserSide/users/msgCode";
        params.addBodyParameter("type", "2");
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("verify", vertify);
        httpUtils.send(HttpRequest.HttpMethod.POST, pathUrla, params,
                new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        String result_code = responseInfo.result.toString();
                        Log.e("ForgetpswActivity", "getcode = " + result_code);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(result_code);
                            int status = jsonObject.getInt("status");
                            String message = jsonObject.getString("message");
                            Toast.makeText(ForgetpswActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            if (status == 1) {
                                getCodeBack(1);
                            }
                        } catch (JSONException e) {
                            makeMessage("验证码发送失败");
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        makeMessage("验证码发送失败");
                    }
                });
    }

    /**
     * Checks run in order phone, password, code, so only the first failure is reported: phone
     * "123" with an empty code shows just the phone-format toast.
     */
    public void setPwd(String code, String phone, String pwd) {
        if (!StringUtils.isEmpty(phone) && phone.length() == 11) {
            // Bounds are inclusive: 6 and 15 characters pass, 5 and 16 show the length toast.
            if (!StringUtils.isEmpty(pwd) && pwd.length() >= 6 && pwd.length() <= 15) {
                if (StringUtils.isEmpty(code)) {
                    makeMessage("请输入验证码");
                } else {
                    RequestParams params = new RequestParams();
                    String pathUrla = "https://api.example/UserSide/users/reset";
                    params.addBodyParameter("code", code);
                    params.addBodyParameter("mobile", phone);
                    params.addBodyParameter("password", pwd);
                    // Reply handling matches code(): the server message is always toasted, and
                    // only status 1 closes the screen; other statuses leave it open for another
                    // try.
                    httpUtils.send(HttpRequest.HttpMethod.POST, pathUrla, params,
                            new RequestCallBack<Object>() {
                                @Override
                                public void onSuccess(ResponseInfo<Object> responseInfo) {
                                    String result_code = responseInfo.result.toString();
                                    Log.e("ForgetpswActivity", "setpwd = " + result_code);
                                    JSONObject jsonObject;
                                    try {
                                        jsonObject = new JSONObject(result_code);
                                        int status = jsonObject.getInt("status");
                                        String message = jsonObject.getString("message");
                                        Toast.makeText(ForgetpswActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                        if (status == 1) {
                                            finish();
                                        }
                                    } catch (JSONException e) {
                                        makeMessage("重置密码失败");
                                    }
                                }

                                @Override
                                public void onFailure(HttpException e, String s) {
                                    makeMessage("重置密码失败");
                                }
                            });
                }
            } else {
                makeMessage("密码必须是6到15位");
            }
        } else {
            makeMessage("手机号格式错误");
        }
    }
}
