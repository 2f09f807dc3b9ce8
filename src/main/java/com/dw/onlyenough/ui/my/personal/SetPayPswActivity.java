/*
 * Lets the user set a six-digit payment password after SMS verification. The get-code button opens
 * ImageCodeDialog, and the image code confirmed there goes with the phone number to code(). code()
 * posts to the paycode endpoint and, when the reply's status is 1, starts the 60-second countdown
 * on the button through paycodeBack. The confirm button validates the fields and calls setPayPsw,
 * which posts the number, the SMS code, the stored user_id and key, and the password. A status of
 * 1 leads to setPayPasswordBack, which stores the password in AppConfig and closes the screen.
 * Both requests use the shared HttpUtils directly instead of the presenter.
 */
package com.dw.onlyenough.ui.my.personal;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.dw.onlyenough.contract.PersonalContract;
import com.dw.onlyenough.ui.ImageCodeDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.StringUtils;
import com.gartetro.base.widget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPayPswActivity extends BaseMvpActivity<PersonalContract.iViewSetPayPsw, PersonalContract.PresenterSetPayPsw> implements PersonalContract.iViewSetPayPsw {

    @BindView(R.id.set_pay_psw_titlebar)
    TitleBar titlebar;
    @BindView(R.id.set_pay_psw_phone)
    EditText phone;
    @BindView(R.id.set_pay_psw_getcode)
    TextView getcode;
    @BindView(R.id.set_pay_psw_code)
    EditText code;
    @BindView(R.id.set_pay_psw_paypsw)
    EditText paypsw;
    @BindView(R.id.set_pay_psw_surepaypsw)
    EditText surepaypsw;
    @BindView(R.id.sure_tv_btn)
    TextView sureTvBtn;
    /**
     * Title bar text from the intent extra title, read in initData; if it is null or empty, the
     * layout's own title is kept.
     */
    private String title;
    /**
     * Created in initView and started only after a paycode request returns status 1; cancelled in
     * onDestroy.
     */
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * Shared HTTP client from App, taken when the activity object is constructed.
     */
    HttpUtils httpUtils= App.GetHttpUtils();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_pay_psw;
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        if (!StringUtils.isEmpty(title)) {
            titlebar.setNameText(title);
        }
        sureTvBtn.setText("确 认");
        // Prefills the number from the stored phone entry; the field stays editable before either
        // request.
        phone.setText(AppConfig.getAppConfig().get("phone"));
        // A total of 60000 ms with 1000 ms ticks gives a countdown of about 60 seconds on the
        // get-code button.
        countDownTimerUtils = new CountDownTimerUtils( getcode,60000, 1000);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public PersonalContract.PresenterSetPayPsw initPresenter() {
        return new PersonalContract.PresenterSetPayPsw();
    }

    @OnClick({R.id.set_pay_psw_getcode, R.id.sure_tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_pay_psw_getcode:
                // Read when the button is clicked, so code() receives this number even if the
                // field is edited while the dialog is open.
                String mobile=phone.getText().toString().trim();
                new ImageCodeDialog(SetPayPswActivity.this,mobile,httpUtils, new ImageCodeDialog.MyClick() {
                    @Override
                    public void onSureClick(String verifyCode) {
                        code(verifyCode,mobile);
                    }
                }).show();
                break;
            case R.id.sure_tv_btn:
                String psw = paypsw.getText().toString().trim();
                String sure = surepaypsw.getText().toString().trim();
                String verify = code.getText().toString().trim();
                // Checks run in this order and stop at the first failure; for example, 12345 fails
                // the length check even if the confirmation differs. Only the length of the
                // password is checked, not its characters.
                if (StringUtils.isEmpty(psw)) {
                    makeMessage("密码不能为空");
                } else if (!(psw.length() == 6)){
                    makeMessage("密码位数必须等于6");
                } else if (!(sure.equals(psw))) {
                    makeMessage("密码与确认密码不同");

                } else if (StringUtils.isEmpty(verify)) {
                    makeMessage("短信验证码不能为空");

                } else {
                    // Sends the current phone field together with the password and the SMS code.
                    setPayPsw(phone.getText().toString().trim(),psw,verify);
                }
                break;
        }
    }

    /**
     * Runs after setPayPsw gets status 1: it keeps the entered password under pay_password in
     * AppConfig and closes the screen.
     */
    @Override
    public void setPayPasswordBack() {
        AppConfig.getAppConfig().set("pay_password", "" + paypsw.getText());
        finish();
    }

    /**
     * Called from code() with the reply status, which is unused. Because this is the only place
     * the countdown starts, the button stays enabled after a failed request.
     */
    @Override
    public void paycodeBack(Object data) {
        countDownTimerUtils.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating the button after the screen is gone. The
        // null check covers destruction before initView has created the timer.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    /**
     * Here code is the image verification code from ImageCodeDialog, not the SMS code. A mobile
     * number that is empty or not exactly 11 characters is rejected locally, and no request is
     * sent.
     */
    public void code( String code,String mobile) {
        if (StringUtils.isEmpty(mobile)||!(mobile.length()==11)) {
          makeMessage("手机号格式错误");
        } else {
            RequestParams params = new RequestParams();
            String pathUrla = "https://shop-backend.example/UserSide/users/paycode";
            params.addBodyParameter("mobile",mobile);
            params.addBodyParameter("verify", code);
            httpUtils.send(HttpRequest.HttpMethod.POST, pathUrla, params, new RequestCallBack<Object>() {
                @Override
                public void onSuccess(ResponseInfo<Object> responseInfo) {

                    // The body is parsed as a JSON object with status and message. The message is
                    // shown as a toast whatever the status.
                    String result_code = responseInfo.result.toString();
                    Log.e("devlog", "getcode = " + result_code);
                    try {
                        JSONObject jsonObject = new JSONObject(result_code);
                        int status = jsonObject.getInt("status");
                        String message = jsonObject.getString("message");
                        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();

                        // Only status 1 counts as success and starts the countdown; any other
                        // status leaves the button usable.
                        if (status == 1) {
                            paycodeBack(status);
                        }

                    } catch (JSONException e) {
                        // Reached when the body is not JSON or lacks status or message.
                        makeMessage("数据解析失败");
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // A transport failure only shows a retry message; no timer starts and nothing
                    // is retried.
                    makeMessage("网络连接失败，请重试");
                }
            });
        }

    }

    /**
     * Posts the number, the SMS code, the stored user_id and key, and the new password. It uses
     * the same reply handling as code(), with status 1 leading to setPayPasswordBack.
     */
    public void setPayPsw(String mobile,String password,String code) {
        String pathUrla = "https://shop-backend.example/UserSide/users/payPassword";
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("code", code);
        params.addBodyParameter("user_id", AppConfig.getAppConfig().get("user_id"));
        params.addBodyParameter("key", AppConfig.getAppConfig().get("key"));
        params.addBodyParameter("pay_password", password);
        httpUtils.send(HttpRequest.HttpMethod.POST, pathUrla, params, new RequestCallBack<Object>() {
                @Override
                public void onSuccess(ResponseInfo<Object> responseInfo) {

                    String result_code = responseInfo.result.toString();
                    Log.e("devlog", "paypwd = " + result_code);
                    try {
                        JSONObject jsonObject = new JSONObject(result_code);
                        int status = jsonObject.getInt("status");
                        String message = jsonObject.getString("message");
                        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
                        if (status == 1) {
                                setPayPasswordBack();
                        }

                    } catch (JSONException e) {
                        makeMessage("数据解析失败");
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    makeMessage("网络连接失败，请重试");
                }
         });
  }

    /**
     * Inner rather than static so that onTick can reach getResources(). It drives the get-code
     * button's text and enabled state during the countdown.
     */
    public class CountDownTimerUtils extends CountDownTimer {
        private TextView mTextView;

        public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.mTextView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling the button on every tick keeps it unusable for the whole countdown.
            mTextView.setEnabled(false);
            mTextView.setTextColor(getResources().getColor(R.color.black1));
            // Whole seconds left, by integer division; for example, 59400 ms shows as 59s.
            mTextView.setText(millisUntilFinished / 1000 + "s");
            SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字
            // For two-digit values such as 59s, the red span covers both digits; from 9s down, it
            // covers the digit and the s.
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            // 将前两个字符标红
            spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTextView.setText(spannableString);
        }

        @Override
        public void onFinish() {
            // Makes the button usable again for another request, with retry text in red.
            mTextView.setText("重新获取");
            mTextView.setEnabled(true);
            mTextView.setTextColor(Color.RED);
        }
    }
}
