/*
 * Collects a phone number and SMS code, either to register a new account or to bind a third-party
 * login to a phone. The binding extra picks the mode. initView sets the title, button text and
 * agreement checkbox from it. The code button opens an image-code dialog whose answer is posted to
 * request an SMS code, and the code the server returns is kept in the code field for the local
 * check in onViewClicked. Registration then hands phone, code and ThirdLogin to SetPswActivity,
 * while binding posts them to the server and returns the resulting LoginB to the caller through
 * setResult.
 */
package com.dw.onlyenough.ui.loginreg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
import com.dw.onlyenough.ui.ImageCodeDialog;
import com.dw.onlyenough.ui.MainActivity;
import com.dw.onlyenough.ui.WebActivity;
import com.dw.onlyenough.util.LoginSuccess;
import com.dw.onlyenough.util.ResourcesUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.AppManager;
import com.gartetro.base.util.CountDownTimerUtils;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.StringUtils;
import com.gartetro.base.widget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseMvpActivity<LoginRegContract.iViewGetCode, LoginRegContract.PresenterGetCode> implements LoginRegContract.iViewGetCode {

    @BindView(R.id.register_titlebar)
    TitleBar titlebar;
    @BindView(R.id.register_phone)
    EditText _Phone;
    @BindView(R.id.register_getcode)
    TextView _Getcode;
    @BindView(R.id.register_verifycode)
    EditText _Verifycode;
    @BindView(R.id.register_sure_tv_btn)
    TextView btn;
    @BindView(R.id.register_checkbox)
    CheckBox _Checkbox;


    /**
     * True when opened to bind a third-party login; read once from the intent in initData and then
     * consulted by initView, by the SMS request type and by the sure button.
     */
    private boolean binding;
    private String phone;
    /**
     * Code from the last successful SMS request, compared as text with what the user typed; it
     * stays 0 until getCodeBack runs.
     */
    private int code;

    HttpUtils httpUtils = App.GetHttpUtils();
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * Third-party login details from the intent; forwarded to SetPswActivity and read field by
     * field in thirdBind, so binding mode needs it set.
     */
    private ThirdLogin thirdLogin;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onDestroy() {
        countDownTimerUtils.cancel();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        binding = intent.getBooleanExtra("binding", false);
        phone = intent.getStringExtra("phone");
        thirdLogin = intent.getParcelableExtra("ThirdLogin");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // In binding mode the agreement checkbox is hidden, and the sure button reads as finish
        // instead of next.
        if (binding) {
            titlebar.setNameText("绑定账号");
            _Checkbox.setVisibility(View.GONE);
            btn.setText("完 成");

        } else {
            titlebar.setNameText(ResourcesUtil.getString(R.string.title_activity_register));
            _Checkbox.setVisibility(View.VISIBLE);
            btn.setText("下一步");
        }

        _Phone.setText(phone);

        // Countdown over the code button lasting 60000 ms with 1000 ms ticks, i.e. 60 steps; it is
        // started only from getCodeBack after a code arrives.
        countDownTimerUtils = new CountDownTimerUtils(_Getcode, 60000, 1000);

        String string = "我已阅读并同意《唯购用户注册协议》";
        SpannableString spanableInfo = new SpannableString(string);
        // Offsets 8 to 16 (end exclusive) cover the agreement title inside the angle brackets, so
        // only that part is clickable; LinkMovementMethod on the next lines is what lets a tap on
        // the span reach its onClick.
        spanableInfo.setSpan(new Clickable(clickListener), 8, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        _Checkbox.setText(spanableInfo);
        _Checkbox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initListener() {

    }

    @Override
    public LoginRegContract.PresenterGetCode initPresenter() {
        return new LoginRegContract.PresenterGetCode();
    }

    /**
     * Forwards span taps to a View.OnClickListener; the empty updateDrawState skips
     * ClickableSpan's default link colour and underline, so the title draws like the rest of the
     * label.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("url", "http://app-server.example/UserSide/declare/agreement/");
            bundle.putString("title", "注册协议");
            GoToHelp.go(RegisterActivity.this, WebActivity.class, bundle);
        }
    };

    @OnClick({R.id.register_getcode, R.id.register_sure_tv_btn})
    public void onViewClicked(View view) {
        // Both buttons read the phone field first; only its length is checked, so any 11
        // characters pass, while 10 or 12 are rejected.
        final String phone = "" + _Phone.getText();
        switch (view.getId()) {
            case R.id.register_getcode://获取验证码
                if (StringUtils.isEmpty(phone) || phone.length() != 11)
                    makeMessage("手机号格式错误");
                else {
                    // The SMS request is sent only after the image-code dialog confirms; type 3 is
                    // requested in binding mode and type 1 for registration.
                    new ImageCodeDialog(this, phone, httpUtils, new ImageCodeDialog.MyClick() {
                        @Override
                        public void onSureClick(String content) {
                            if (binding)
                                code(content, phone, 3);
                            else
                                code(content, phone, 1);
                        }
                    }).show();
                }
                break;
            case R.id.register_sure_tv_btn://绑定or下一步
                // Checks run in the order phone format, code match, agreement checkbox; the first
                // that fails shows its message and nothing is sent. A typed 123456 passes only if
                // the last server code was 123456.
                String verifyCode = "" + _Verifycode.getText();
                if (StringUtils.isEmpty(phone) || phone.length() != 11)
                    makeMessage("手机号格式错误");
                else if (!verifyCode.equals(code + ""))
                    makeMessage("验证码错误");
                else if (!_Checkbox.isChecked())
                    makeMessage("必须同意唯够用户注册协议");
                else if (binding)
                    thirdBind(phone, verifyCode);
                else {
                    // SetPswActivity reads these three extras back under the same keys; ThirdLogin
                    // may be null for a plain registration.
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    bundle.putString("verifyCode", verifyCode);
                    bundle.putParcelable("ThirdLogin", thirdLogin);
                    GoToHelp.go(RegisterActivity.this, SetPswActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void getCodeBack(int code) {
        this.code = code;
        countDownTimerUtils.start();
    }

    @Override
    public void getCodeRegisterBack() {
        Bundle bundle = new Bundle();
        bundle.putString("phone", _Phone.getText() + "");
        bundle.putParcelable("ThirdLogin", thirdLogin);
        GoToHelp.go(RegisterActivity.this, RegisterActivity.class, bundle);
    }

    @Override
    public void thirdBindingBack(LoginB data) {
        Intent intent = new Intent();
        intent.putExtra("LoginB", data);
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When started with InterceptorLogin, a second finishActivity call follows unless the
        // activity AppManager then reports as current is MainActivity; otherwise only one call is
        // made.
        boolean inter = getIntent().getBooleanExtra("InterceptorLogin", false);
        if (inter) {
            AppManager.getAppManager().finishActivity();
            if (!AppManager.getAppManager().currentActivity().getClass().equals(MainActivity.class)) {
                AppManager.getAppManager().finishActivity();
            }
        } else
            AppManager.getAppManager().finishActivity();
    }


    /**
     * Posts the phone and image code to request an SMS code; typ 1 sends type 1 and any other
     * value sends type 3, both to the same path.
     */
    private void code(String imgCode, final String phone, final int typ) {
        RequestParams params = new RequestParams();
        String pathUrl;
        if (typ == 1) {
            pathUrl = "https://app-server.example/UserSide/users/msgCode";
            params.addBodyParameter("type", "1");
        } else {
            pathUrl = "https://app-server.example/UserSide/users/msgCode";
            params.addBodyParameter("type", "3");
        }
        params.addBodyParameter("mobile", phone);
        params.addBodyParameter("verify", imgCode);
        httpUtils.send(HttpRequest.HttpMethod.POST, pathUrl, params, new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
                // A reply with status 1 passes data.code to getCodeBack; the server message is
                // toasted whatever the status, and malformed JSON shows a parse error instead.
                String result_code = objectResponseInfo.result.toString();
                Log.e("devlog", "getcode response received");
                try {
                    JSONObject jsonObject = new JSONObject(result_code);
                    int status = jsonObject.getInt("status");
                    String message = jsonObject.getString("message");
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    if (status == 1)
                        getCodeBack(jsonObject.getJSONObject("data").getInt("code"));
                } catch (JSONException e) {
                    makeMessage("数据解析失败");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                makeMessage("网络连接失败");
            }
        });
    }

    /**
     * Posts the phone, the typed code and the third-party identity to bind them together; the
     * unionid goes in the value parameter.
     */
    public void thirdBind(String mobile, String code) {
        RequestParams params = new RequestParams();
        String pathUrl = "https://app-server.example/UserSide/users/third_binding";
        params.addBodyParameter("code", code);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("keyword", thirdLogin.keyword);
        params.addBodyParameter("value", thirdLogin.unionid);
        params.addBodyParameter("nickname", thirdLogin.nickname);
        params.addBodyParameter("head_portrait", thirdLogin.head_portrait);

        httpUtils.send(HttpRequest.HttpMethod.POST, pathUrl, params, new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
                String result_code = objectResponseInfo.result.toString();
                Log.e("devlog", "bind response received");
                try {
                    JSONObject obj = new JSONObject(result_code);
                    Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                    // On status 1 the data object is mapped to LoginB, LoginSuccess records it,
                    // and thirdBindingBack returns it; any exception, including a Gson mapping
                    // error, shows the parse error message.
                    if (obj.getInt("status") == 1) {
                        LoginB loginB = new Gson().fromJson(obj.getString("data"), LoginB.class);
                        Log.e("devlog", "mobile = " + loginB.mobile + "  name = " + loginB.nickname);
                        LoginSuccess loginSuccess = new LoginSuccess();
                        loginSuccess.loginSuccess(loginB);
                        thirdBindingBack(loginB);
                    }
                } catch (Exception e) {
                    makeMessage("数据解析失败");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                makeMessage("网络连接失败");
            }
        });
    }

}
