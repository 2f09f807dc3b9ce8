/*
 * Presenters for account flows: password and third-party login, registration, password reset, SMS
 * code requests, and binding a third-party account to a phone. Each view interface is paired with
 * a presenter that checks input locally where it can. A failed check is reported through
 * makeMessage and returns without sending a request. Otherwise the presenter calls one
 * FactoryInterface method and passes the reply to its view. Third-party identity travels as a
 * ThirdLogin, whose keyword and unionid are sent as keyword and value.
 */
package com.dw.onlyenough.contract;

import android.support.v4.util.ArrayMap;
import android.widget.EditText;

import com.dw.onlyenough.FactoryInterface;
import com.dw.onlyenough.bean.LoginB;
import com.dw.onlyenough.bean.ThirdLogin;
import com.dw.onlyenough.util.LoginSuccess;
import com.google.gson.internal.LinkedTreeMap;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.bean.HttpResult;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;
import com.ixvirel.transformer.SchedulerTransformer;
import com.gartetro.base.util.MathUtil;
import com.gartetro.base.util.StringUtils;

import java.util.Map;

public interface LoginRegContract {

    interface iViewLogin extends BaseView {
        void loginBack(LoginB loginB);

        void thirdPartyBack();
    }

    class PresenterLogin extends BasePresenter<iViewLogin> {
        /**
         * Sends mobile and password as given, with no local checks, and passes the decoded LoginB
         * to loginBack.
         */
        public void login(final String mobile, final String password) {
            ServiceFactory.createService(FactoryInterface.class).login(mobile, password)
                    .compose(new DefaultTransformer<LoginB>())
                    .subscribe(new RxSubscriber<LoginB>(mView) {
                        @Override
                        public void onNext2(LoginB loginB) {
                            PresenterLogin.this.mView.loginBack(loginB);
                        }
                    });
        }

        /**
         * thirdLogin must be non-null, since its fields are read directly.
         */
        public void thirdParty(ThirdLogin thirdLogin) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("keyword", thirdLogin.keyword);
            map.put("value", thirdLogin.unionid);
            ServiceFactory.createService(FactoryInterface.class).thirdParty(map)
                    .compose(new DefaultTransformer<LoginB>())
                    .subscribe(new RxSubscriber<LoginB>(mView) {
                        @Override
                        public void onNext2(LoginB data) {
                            // A null payload is dropped without calling the view.
                            if(data!=null){
                                PresenterLogin.this.mView.loginBack(data);
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // After the default error handling, code -4 also calls thirdPartyBack;
                            // other codes get only the default handling.
                            if(ex.code==-4){
                                PresenterLogin.this.mView.thirdPartyBack();
                            }
                        }
                    });
        }

    }

    interface iViewRegister extends BaseView {
        void registerBack(HttpResult data);
    }

    class PresenterRegister extends BasePresenter<iViewRegister> {
        /**
         * Third-party fields are added only when thirdLogin is non-null, so the same call serves
         * both plain and third-party sign-up.
         */
        public void register(String phone, String msgCode, String psw, String confirmPsw, ThirdLogin thirdLogin) {
            // The length must be 6 to 15 inclusive: 5 characters fail, 6 and 15 pass, 16 fails.
            // The match with confirmPsw is checked only after the length passes.
            if (StringUtils.isEmpty(psw) || psw.length() < 6 || psw.length() > 15) {
                makeMessage("密码必须是6到15位");
                return;
            }
            if (!psw.equals(confirmPsw)) {
                makeMessage("密码与确认密码不相同");
                return;
            }
            Map<String, Object> map = new ArrayMap<>();
            map.put("mobile", phone);
            map.put("code", msgCode);
            map.put("password", psw);
            if(thirdLogin!=null){
                map.put("keyword", thirdLogin.keyword);
                map.put("value", thirdLogin.unionid);
                map.put("nickname", thirdLogin.nickname);
                map.put("head_portrait", thirdLogin.head_portrait);
            }
            ServiceFactory.createService(FactoryInterface.class).register(map)
                    .compose(SchedulerTransformer.getInstance())
                    .subscribe(new RxSubscriber<HttpResult>(mView) {

                        @Override
                        public void onNext2(HttpResult o) {
                            // The status is not checked here, so registerBack sees failed results
                            // too.
                            PresenterRegister.this.mView.registerBack(o);
                        }
                    });
        }
    }

    /**
     * 忘记密码
     */
    interface iViewForgetPsw extends BaseView {
        void resetBack(Object o);
    }

    class PresenterForgetPsw extends BasePresenter<iViewForgetPsw> {
        /**
         * Reads the three fields as strings and checks them in the order phone, password, code.
         * The first check that fails shows its message and stops.
         */
        public void reset(EditText phonetv, EditText pswtv, EditText verifyCodetv) {
            String phone = phonetv.getText() + "";
            String psw = pswtv.getText() + "";
            String verifyCode = verifyCodetv.getText() + "";
            // Only the length is checked, so any 11 characters pass.
            if (StringUtils.isEmpty(phone) || phone.length() != 11) {
                makeMessage("手机号格式错误");
                return;
            }
            if (StringUtils.isEmpty(psw) || psw.length() < 6 || psw.length() > 15) {
                makeMessage("密码必须是6到15位");
                return;
            }

            if (StringUtils.isEmpty(verifyCode)) {
                makeMessage("请输入验证码");
                return;
            }
            ServiceFactory.createService(FactoryInterface.class).reset(phone, verifyCode, psw)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext2(Object o) {
                            PresenterForgetPsw.this.mView.resetBack(o);
                        }
                    });
        }
    }

    /**
     * 获取验证码
     */
    interface iViewGetCode extends BaseView {
        void getCodeBack(int code);
        void getCodeRegisterBack();

        void thirdBindingBack(LoginB loginB);
    }

    class PresenterGetCode extends BasePresenter<iViewGetCode> {
        /**
         * These values are sent as the type argument of msgCode, alongside the keyword, which is
         * passed through unchanged.
         */
        public static final int type_regester = 1;
        public static final int type_forgetpsw = 2;
        public static final int type_binding = 3;  //绑定手机

        public void loadData(final String phone, int type, String keyword) {
            if (StringUtils.isEmpty(phone) || phone.length() != 11) {
                makeMessage("手机号格式错误");
                return;
            }
            ServiceFactory.createService(FactoryInterface.class).msgCode(phone, type, keyword)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // After the default handling, code -3 also calls getCodeRegisterBack.
                            if(ex.code == -3){
                                PresenterGetCode.this.mView.getCodeRegisterBack();
                            }
                        }

                        @Override
                        public void onNext2(Object s) {
                            // Gson decodes an untyped payload into a LinkedTreeMap whose numbers
                            // are Doubles, so code is read through a string and parseDouble. For
                            // example, 1234 arrives as 1234.0 and becomes 1234. Any payload that
                            // is not a map is ignored.
                            if (s instanceof LinkedTreeMap) {
                                LinkedTreeMap map = (LinkedTreeMap) s;
                                String code1 = map.get("code") + "";
                                int code = (int) MathUtil.parseDouble(code1);
                                if (PresenterGetCode.this.mView != null) {
                                    PresenterGetCode.this.mView.getCodeBack(code);
                                }
                            }
                        }
                    });
        }


        /**
         * thirdLogin must be non-null. On success, LoginSuccess runs on the result before
         * thirdBindingBack is called.
         */
        public void thirdBinding(String mobile, String code, ThirdLogin thirdLogin) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("mobile", mobile);
            map.put("code", code);
            map.put("keyword", thirdLogin.keyword);
            map.put("value", thirdLogin.unionid);
            map.put("nickname", thirdLogin.nickname);
            map.put("head_portrait", thirdLogin.head_portrait);

            ServiceFactory.createService(FactoryInterface.class).thirdBinding(map)
                    .compose(new DefaultTransformer<LoginB>())
                    .subscribe(new RxSubscriber<LoginB>(mView) {
                        @Override
                        public void onNext2(LoginB data) {
                            LoginSuccess loginSuccess = new LoginSuccess();
                            loginSuccess.loginSuccess(data);
                            PresenterGetCode.this.mView.thirdBindingBack(data);
                        }
                    });
        }
    }
}
