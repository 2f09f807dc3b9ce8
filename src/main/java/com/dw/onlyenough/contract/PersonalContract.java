/*
 * Presenters and view callbacks for the personal-center screens: loading the user profile,
 * uploading a head image, unbinding, editing one profile field, changing the login password, and
 * setting or changing a payment password. Methods that take form input check it first; on a
 * problem they pass a message to makeMessage and return without sending a request. Each request
 * then builds its fields, mostly with the stored user_id and key, and sends them through a
 * FactoryInterface service. Calls using SchedulerTransformer receive the whole HttpResult, show
 * its message and treat status 1 as success. Calls using DefaultTransformer receive the payload
 * directly in onNext2.
 */
package com.dw.onlyenough.contract;

import android.support.v4.util.ArrayMap;

import com.dw.onlyenough.FactoryInterface;
import com.dw.onlyenough.bean.UserCenter;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.bean.HttpResult;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;
import com.ixvirel.transformer.SchedulerTransformer;
import com.ixvirel.utils.PartUtil;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface PersonalContract {
    /**
     * Callbacks for the personal center: indexBack receives the loaded profile, and offBindingBack
     * follows a successful unbind.
     */
    interface iView extends BaseView {
        void indexBack(UserCenter data);

        void offBindingBack();
    }

    class Presenter extends BasePresenter<iView> {
        public void index() {
            // Sends user_id and key as separate arguments rather than in a map; the loaded
            // UserCenter goes to indexBack.
            ServiceFactory.createService(FactoryInterface.class).
                    index(AppConfig.getAppConfig().get("user_id"), AppConfig.getAppConfig().get("key")).
                    compose(new DefaultTransformer<UserCenter>()).
                    subscribe(new RxSubscriber<UserCenter>(mView) {
                        @Override
                        public void onNext2(UserCenter data) {
                            mView.indexBack(data);
                        }
                    });
        }

        /**
         * Uploads only the first path; an empty list makes paths.get(0) throw
         * IndexOutOfBoundsException before any request is sent.
         */
        public void uploadhead(ArrayList<String> paths) {
            // Multipart text fields: the stored credentials plus the fixed keyword head_portrait.
            Map<String, RequestBody> map = new ArrayMap<>();
            map.put("user_id", PartUtil.newInstance().createPartFromString(AppConfig.getAppConfig().get("user_id")));
            map.put("key", PartUtil.newInstance().createPartFromString(AppConfig.getAppConfig().get("key")));
            map.put("keyword", PartUtil.newInstance().createPartFromString("head_portrait"));
            MultipartBody.Part part = PartUtil.newInstance().prepareFilePart("value", new File(paths.get(0)), "image/*");

            ServiceFactory.createService(FactoryInterface.class).
                    uploadhead(map, part).
                    compose(new DefaultTransformer<>()).
                    subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext2(Object data) {
                            // On success the profile is reloaded, so the view learns of the new
                            // image through indexBack rather than through a callback of its own.
                            index();
                        }
                    });
        }

        /**
         * Sends type as keyword without any local check and, on success, calls offBindingBack.
         */
        public void offBinding(String type) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("keyword", type);
            ServiceFactory.createService(FactoryInterface.class).
                    offBinding(map).
                    compose(new DefaultTransformer<Object>()).
                    subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext2(Object data) {
                            mView.offBindingBack();
                        }
                    });
        }
    }

    /*
    *   个人资料
    * */
    interface iViewModifyUserInfo extends BaseView {
        void profileBack();
    }

    class PresenterModifyUserInfo extends BasePresenter<iViewModifyUserInfo> {
        /**
         * Updates one field: type goes as keyword and value as value. title is used only to build
         * the empty-value message, which is title followed by the fixed must-not-be-empty text.
         */
        public void profile(String type, String value, String title) {
            if (StringUtils.isEmpty(value)) {
                makeMessage(title + "不能为空");
                return;
            }
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("keyword", type);
            map.put("value", value);
            ServiceFactory.createService(FactoryInterface.class).
                    profile(map).
                    compose(new DefaultTransformer<Object>()).
                    subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext2(Object data) {
                            // The payload is ignored; the view only learns that the update
                            // succeeded.
                            mView.profileBack();
                        }
                    });
        }
    }


    /*
    *   修改登录密码
    * */
    interface iViewModifyPsw extends BaseView {
        void editPasswordBack();
    }

    class PresenterModifyPsw extends BasePresenter<iViewModifyPsw> {

        /**
         * Checks run in order, old first and then new, and each password is refused when empty or
         * shorter than 6 characters, so a five-character password stops here; no confirmation is
         * compared.
         */
        public void editPassword(String old_password, String new_password) {
            if (StringUtils.isEmpty(old_password)) {
                makeMessage("密码不能为空");
                return;
            }
            if (old_password.length() < 6) {
                makeMessage("密码位数必须大于等于6");
                return;
            }
            if (StringUtils.isEmpty(new_password)) {
                makeMessage("密码不能为空");
                return;
            }
            if (new_password.length() < 6) {
                makeMessage("密码位数必须大于等于6");
                return;
            }
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("old_password", old_password);
            map.put("new_password", new_password);
            // The server message is shown whatever the status; only status 1 reaches
            // editPasswordBack.
            ServiceFactory.createService(FactoryInterface.class).editPassword(map).
                    compose(SchedulerTransformer.<HttpResult>getInstance()).
                    subscribe(new RxSubscriber<HttpResult>(mView) {
                        @Override
                        public void onNext2(HttpResult data) {
                            makeMessage(data.getMessage());
                            if (data.getStatus() == 1) {
                                mView.editPasswordBack();
                            }
                        }
                    });
        }
    }

    /*
    *   设置支付密码
    * */
    interface iViewSetPayPsw extends BaseView {
        /**
         * paycodeBack receives the raw payload from paycode, and setPayPasswordBack follows a
         * successful set.
         */
        void paycodeBack(Object data);

        void setPayPasswordBack();
    }

    class PresenterSetPayPsw extends BasePresenter<iViewSetPayPsw> {
        /**
         * Checks code first, then that pay_password has exactly 6 characters (5 or 7 are refused),
         * then that surepaypsw equals it. surepaypsw must not be null, since equals is called on
         * it, and mobile is sent without any check.
         */
        public void setPayPassword(String mobile, String pay_password, String surepaypsw, String code) {
            if (StringUtils.isEmpty(code)) {
                makeMessage("验证码不能为空");
                return;
            }
            if (StringUtils.isEmpty(pay_password)) {
                makeMessage("密码不能为空");
                return;
            }
            if (pay_password.length() != 6) {
                makeMessage("密码位数必须等于6");
                return;
            }
            if (!surepaypsw.equals(pay_password)) {
                makeMessage("密码与确认密码不同 ");
                return;
            }
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("mobile", mobile);
            map.put("pay_password", pay_password);
            map.put("code", code);
            ServiceFactory.createService(FactoryInterface.class).payPassword(map).
                    compose(SchedulerTransformer.<HttpResult>getInstance()).
                    subscribe(new RxSubscriber<HttpResult>(mView) {
                        @Override
                        public void onNext2(HttpResult data) {
                            makeMessage(data.getMessage());
                            if (data.getStatus() == 1) {
                                mView.setPayPasswordBack();
                            }
                        }
                    });
        }

        /**
         * Sends the phone number alone, without the stored credentials, and passes the payload
         * unchanged to paycodeBack.
         */
        public void paycode(String phone) {
            ServiceFactory.createService(FactoryInterface.class).
                    paycode(phone).
                    compose(new DefaultTransformer<Object>()).
                    subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext2(Object data) {
                            mView.paycodeBack(data);
                        }
                    });
        }
    }

    /*
    *   修改支付密码
    * */
    interface iViewModifyPayPsw extends BaseView {
        void editPayWordBack();
    }

    class PresenterModifyPayPsw extends BasePresenter<iViewModifyPayPsw> {
        /**
         * Both passwords are rejected when empty. The old one is rejected when shorter than 6
         * characters, and the new one unless it has exactly 6. The new one must
         * then equal surepaypswnew, and a null confirmation simply fails that comparison.
         */
        public void editPayWord(String old_paypsw, String new_paypsw, String surepaypswnew) {
            if (StringUtils.isEmpty(old_paypsw)) {
                makeMessage("密码不能为空");
                return;
            }
            if (old_paypsw.length() < 6) {
                makeMessage("密码位数必须等于6");
                return;
            }
            if (StringUtils.isEmpty(new_paypsw)) {
                makeMessage("密码不能为空");
                return;
            }
            if (new_paypsw.length() != 6) {
                makeMessage("密码位数必须等于6");
                return;
            }
            if (!new_paypsw.equals(surepaypswnew)) {
                makeMessage("密码与确认密码不相等");
                return;
            }
            // Uses the same old_password and new_password keys as the login-password change, but
            // sends them through editPayWord.
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("old_password", old_paypsw);
            map.put("new_password", new_paypsw);
            ServiceFactory.createService(FactoryInterface.class).
                    editPayWord(map).
                    compose(SchedulerTransformer.<HttpResult>getInstance()).
                    subscribe(new RxSubscriber<HttpResult>(mView) {
                        @Override
                        public void onNext2(HttpResult data) {
                            // Shows the server message for any status; only status 1 reaches
                            // editPayWordBack.
                            makeMessage(data.getMessage());
                            if (data.getStatus() == 1) {
                                mView.editPayWordBack();
                            }
                        }
                    });
        }
    }

}
