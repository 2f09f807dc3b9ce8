/*
 * Runs the login, WeChat binding, registration, password and sign-out screens under Robolectric
 * and checks each outcome both on screen and in the backend Store and AppConfig. Tests put users
 * and verification codes straight into the Store, holding its monitor while they do. They then
 * drive the activities through small helpers: type fills fields, clickToast presses a button and
 * waits for a given toast, and getCode answers the image-code dialog with the captcha the Store
 * recorded. Multi-screen flows take the intent one activity started and launch the next activity
 * with it, so each step's extras are the ones the app really passes. The @Before method clears the
 * app's cached HTTP helper and the idle pooled connections before every test.
 */
package com.dw.onlyenough.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dw.onlyenough.App;
import com.dw.onlyenough.AppTest;
import com.dw.onlyenough.R;
import com.dw.onlyenough.ui.MainActivity;
import com.dw.onlyenough.ui.WebActivity;
import com.dw.onlyenough.ui.loginreg.ForgetpswActivity;
import com.dw.onlyenough.ui.loginreg.LoginActivity;
import com.dw.onlyenough.ui.loginreg.RegisterActivity;
import com.dw.onlyenough.ui.loginreg.SetPswActivity;
import com.dw.onlyenough.ui.my.addr.AddressActivity;
import com.dw.onlyenough.ui.my.personal.ModifyPayPswActivity;
import com.dw.onlyenough.ui.my.personal.ModifyPswActivity;
import com.dw.onlyenough.ui.my.personal.PersonalInfoActivity;
import com.dw.onlyenough.ui.my.personal.SetPayPswActivity;
import com.gartetro.base.util.AppConfig;
import com.ixvirel.utils.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Log in, WeChat log in and binding, register, reset and change passwords, sign out, re-login. */
public class AccountJobsTest extends AppTest {
    /** Phone numbers, codes, passwords and the session key go over TLS alone: the cleartext route to the replacement is closed. */
    @Before
    public void closeTheCleartextRoute() throws Exception {
        // Nulls App's static httpUtils through setStatic, so a helper cached during an earlier
        // test does not carry over into this one.
        setStatic(App.class, "httpUtils", null);
        // evictAll closes the idle connections in the OkHttp pool, so a connection opened by an
        // earlier test is not reused.
        OkHttpUtils.getOkHttpClient().connectionPool().evictAll();
        // http.proxyPort is the standard JVM property for the HTTP proxy port; it is JVM-wide, so
        // it stays set for every later test too.
        System.setProperty("http.proxyPort", "9");
    }


    /**
     * Adds a user with this mobile and plain password to the Store and returns it, holding the
     * Store's own monitor so the addition does not interleave with other code synchronizing on
     * that object.
     */
    static Store.User user(String mobile, String pw) {
        synchronized (store()) { return store().addUser(mobile, pw); }
    }

    /** Types into fields: id, text, id, text, ... */
    static void type(Activity a, Object... v) {
        // Steps two at a time, casting each even slot to an Integer view id and the next to a
        // String, so an odd count ends in ArrayIndexOutOfBoundsException and a swapped pair in
        // ClassCastException; type(a, R.id.login_phone, "13900070001", R.id.login_psw, "secret1")
        // fills two fields.
        for (int i = 0; i < v.length; i += 2) ((EditText) a.findViewById((Integer) v[i])).setText((String) v[i + 1]);
    }

    /** A screen's input checks in order: (field id or 0, text, message shown on pressing the button) ... */
    static void checks(Activity a, int button, Object... v) {
        // Steps three at a time. An id of 0 presses the button with the fields as they are, which
        // is how a check on an empty first field is reached; otherwise the text is typed first.
        // Fields typed in earlier triples keep their text, so each triple adds one correction and
        // expects the next check in order.
        for (int i = 0; i < v.length; i += 3) {
            if ((Integer) v[i] != 0) type(a, v[i], v[i + 1]);
            clickToast(a, button, (String) v[i + 2]);
        }
    }

    /**
     * Has the Store issue a verification code for this mobile and code type and returns it; the
     * type string passes through unchanged, and each flow below uses its own value.
     */
    static String code(String mobile, String type) {
        synchronized (store()) { return store().issueCode(mobile, type); }
    }

    static void toast(String text) {
        waitUntil(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting after the match stops a later toast() call from passing on this same toast
        // when the awaited one never appears.
        ShadowToast.reset();
    }

    static void clickToast(Activity a, int id, String text) {
        click(a.findViewById(id));
        toast(text);
    }

    /** The get-code button, the image-code dialog answered with the replacement's captcha, then the sent-code toast. */
    static void getCode(Activity a, int id, String mobile) {
        click(a.findViewById(id));
        // The image-code dialog is taken as the latest dialog shown, so it must be the one this
        // click opened.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Waiting until the Store holds a captcha for this mobile makes sure the dialog's request
        // has arrived before the answer is read.
        waitUntil("captcha", () -> store().captchas.containsKey(mobile));
        // editIn returns the dialog's first EditText; a dialog without one gives null and a
        // NullPointerException here.
        editIn(d.getWindow().getDecorView()).setText(store().captchas.get(mobile));
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        toast("验证码已发送");
    }

    /**
     * Depth-first search in child order: returns the view itself if it is an EditText, else the
     * first one found in its children, or null when the subtree has none.
     */
    static EditText editIn(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editIn(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void logInWithPhoneAndPassword() {
        Store.User u = user("13900070001", "secret1");
        LoginActivity a = launch(LoginActivity.class, null);
        // A wrong password is tried first; the screen must stay open with the error toast so the
        // correct password can be typed over it.
        type(a, R.id.login_phone, "13900070001", R.id.login_psw, "wrong1");
        clickToast(a, R.id.login_sure_tv_btn, "手机号或密码错误");
        type(a, R.id.login_psw, "secret1");
        click(a.findViewById(R.id.login_sure_tv_btn));
        // Success is detected by the login screen finishing, not by a toast.
        waitUntil("logged in", a::isFinishing);
        // AppConfig keeps the user id as a string, hence the "" + u.id, and a session key equal to
        // the Store user's key.
        assertEquals("" + u.id, AppConfig.getAppConfig().get("user_id"));
        assertEquals(u.key, AppConfig.getAppConfig().get("key"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void weChatLogInBindsAPhoneThenLogsIn() {
        // These JVM-wide properties are set before the screen starts; the binding later shows they
        // reached the app, because the bound user gets this union id and nickname.
        System.setProperty("standin.wx.unionid", "wx-acc-2");
        System.setProperty("standin.wx.name", "小微");
        LoginActivity a = launch(LoginActivity.class, null);
        // The cancel property is set only around the first press and cleared in finally, so a
        // failed assertion cannot leave it set for the second press or for later tests.
        System.setProperty("standin.wx.cancel", "1");
        try {
            clickToast(a, R.id.login_wxlogin, "取消了");
        } finally {
            System.clearProperty("standin.wx.cancel");
        }
        assertFalse("a cancelled sign-in leaves no progress dialog", ShadowDialog.getLatestDialog().isShowing());
        // Without the cancel flag, and with this union id not yet bound to a phone, the app asks
        // for a phone and starts RegisterActivity with binding=true while the login screen
        // finishes.
        clickToast(a, R.id.login_wxlogin, "请绑定手机号");
        Intent bind = next(a, RegisterActivity.class);
        assertTrue(bind.getBooleanExtra("binding", false) && a.isFinishing());
        RegisterActivity r = launch(RegisterActivity.class, bind);
        // The window text must begin with the binding title, which tells this screen apart from
        // plain registration.
        assertTrue(texts(r.getWindow().getDecorView()).startsWith("绑定账号\n"));
        type(r, R.id.register_phone, "13900070002");
        getCode(r, R.id.register_getcode, "13900070002");
        // Binding accepts a code issued with type "3", distinct from the "1" that registration
        // uses below.
        type(r, R.id.register_verifycode, code("13900070002", "3"));
        clickToast(r, R.id.register_sure_tv_btn, "绑定成功");
        Store.User u = store().byMobile("13900070002");
        assertEquals("wx-acc-2", u.wxUnionId);
        assertEquals("小微", u.nickname);
        assertEquals("" + u.id, AppConfig.getAppConfig().get("user_id"));

        // After signing out, the same properties sign in again; now that the union id is bound,
        // login finishes without the bind step and stores the bound phone.
        App.getAppContext().loginOut();
        LoginActivity again = launch(LoginActivity.class, null);
        click(again.findViewById(R.id.login_wxlogin));
        waitUntil("bound identity logged in", again::isFinishing);
        assertEquals("13900070002", AppConfig.getAppConfig().get("phone"));
    }

    @Test
    public void registerThenLogInWithThePhoneFilledIn() {
        LoginActivity l = launch(LoginActivity.class, null);
        click(l.findViewById(R.id.login_register));
        // The register link's intent, taken from the login screen, opens RegisterActivity; l stays
        // in use because the flow later restarts it with the phone filled in.
        RegisterActivity r = launch(RegisterActivity.class, next(l, RegisterActivity.class));
        // The agreement link is the first ClickableSpan in the checkbox text; calling its onClick
        // directly acts as a tap on it and must start WebActivity with the agreement URL.
        CheckBox agree = r.findViewById(R.id.register_checkbox);
        ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class)[0].onClick(agree);
        assertEquals("http://app-server.example/UserSide/declare/agreement/", next(r, WebActivity.class).getStringExtra("url"));

        type(r, R.id.register_phone, "13900070003");
        getCode(r, R.id.register_getcode, "13900070003");
        // A wrong code is rejected first; then the right code is typed and the agreement unticked,
        // so the agreement check is the one shown next.
        type(r, R.id.register_verifycode, "0000");
        clickToast(r, R.id.register_sure_tv_btn, "验证码错误");
        type(r, R.id.register_verifycode, code("13900070003", "1"));
        agree.setChecked(false);
        clickToast(r, R.id.register_sure_tv_btn, "必须同意唯够用户注册协议");
        agree.setChecked(true);
        // With a valid code and the agreement ticked, the button leads to SetPswActivity for the
        // password instead of showing a toast.
        click(r.findViewById(R.id.register_sure_tv_btn));
        SetPswActivity s = launch(SetPswActivity.class, next(r, SetPswActivity.class));
        type(s, R.id.setpsw_psw, "pass123", R.id.setpsw_surepsw, "pass124");
        clickToast(s, R.id.setpsw_sure_tv_btn, "两次输入的密码不一致");
        type(s, R.id.setpsw_surepsw, "pass123");
        clickToast(s, R.id.setpsw_sure_tv_btn, "注册成功");
        // Finishing registration closes both the password screen and the registration screen
        // beneath it.
        assertTrue(s.isFinishing() && r.isFinishing());
        // The Store keeps passwords as Store.hash values, so the check compares hashes.
        assertEquals(Store.hash("pass123"), store().byMobile("13900070003").password);
        // The login screen is started again from the original login activity and must show the
        // newly registered phone.
        LoginActivity back = launch(LoginActivity.class, next(l, LoginActivity.class));
        assertEquals("13900070003", ((EditText) back.findViewById(R.id.login_phone)).getText().toString());
    }

    @Test
    public void resetAForgottenPassword() {
        user("13900070004", "oldpass");
        LoginActivity l = launch(LoginActivity.class, null);
        click(l.findViewById(R.id.login_forgetpsw));
        ForgetpswActivity f = launch(ForgetpswActivity.class, next(l, ForgetpswActivity.class));
        type(f, R.id.forgetpsw_phone, "13900070004");
        getCode(f, R.id.forgetpsw_getcode, "13900070004");
        // Reset uses code type "2"; the code and the new password are typed together because no
        // step-by-step check is tested here.
        type(f, R.id.forgetpsw_verifycode, code("13900070004", "2"), R.id.forgetpsw_psw, "newpass");
        clickToast(f, R.id.forgetpsw_sure_tv_btn, "密码重置成功");
        assertTrue(f.isFinishing());
        assertEquals(Store.hash("newpass"), store().byMobile("13900070004").password);
    }

    /** PersonalInfoActivity after its user centre arrived. */
    static PersonalInfoActivity personal() {
        PersonalInfoActivity p = launch(PersonalInfoActivity.class, null);
        // Every phone used in these tests starts with 139, so its appearance in the phone field
        // shows that the user centre has loaded.
        waitUntil("user centre", () -> texts(p.findViewById(R.id.personal_info_phone)).contains("139"));
        return p;
    }

    @Test
    public void changeTheLoginPasswordSignsOut() {
        // The test treats 123456 as the password login gives, since it is accepted below as the
        // correct old password.
        login("13900070005");
        PersonalInfoActivity p = personal();
        click(p.findViewById(R.id.personal_info_loginpsw));
        ModifyPswActivity m = launch(ModifyPswActivity.class, next(p, ModifyPswActivity.class));
        type(m, R.id.modify_psw_old, "654321", R.id.modify_psw_new, "abcdef");
        // A wrong old password first, then the right one; success also signs the user out.
        clickToast(m, R.id.sure_tv_btn, "原密码错误");
        type(m, R.id.modify_psw_old, "123456");
        clickToast(m, R.id.sure_tv_btn, "密码修改成功，请重新登录");
        assertTrue(m.isFinishing());
        // A LoginActivity must be started from the modify screen, and the session must be cleared.
        next(m, LoginActivity.class);
        assertFalse(App.getAppContext().islogin());
        assertEquals(Store.hash("abcdef"), store().byMobile("13900070005").password);
    }

    @Test
    public void setThePayPassword() {
        Store.User u = login("13900070006");
        PersonalInfoActivity p = personal();
        // With no pay password yet, the pay-password row opens SetPayPswActivity with the
        // signed-in phone already filled in.
        click(p.findViewById(R.id.personal_info_paypsw));
        SetPayPswActivity s = launch(SetPayPswActivity.class, next(p, SetPayPswActivity.class));
        assertEquals("13900070006", ((EditText) s.findViewById(R.id.set_pay_psw_phone)).getText().toString());
        getCode(s, R.id.set_pay_psw_getcode, "13900070006");
        type(s, R.id.set_pay_psw_code, code("13900070006", "pay"), R.id.set_pay_psw_paypsw, "135790", R.id.set_pay_psw_surepaypsw, "135790");
        clickToast(s, R.id.sure_tv_btn, "支付密码设置成功");
        assertTrue(s.isFinishing());
        // The new pay password is kept in AppConfig as typed and in the Store as its hash.
        assertEquals("135790", AppConfig.getAppConfig().get("pay_password"));
        assertEquals(Store.hash("135790"), u.pay_password);
    }

    @Test
    public void changeThePayPasswordOrOpenItsReset() {
        Store.User u = login("13900070007");
        // Giving the user a pay password makes the same row open ModifyPayPswActivity instead of
        // the SetPayPswActivity the previous test got.
        u.pay_password = Store.hash("111111");
        PersonalInfoActivity p = personal();
        click(p.findViewById(R.id.personal_info_paypsw));
        Intent i = next(p, ModifyPayPswActivity.class);
        ModifyPayPswActivity m = launch(ModifyPayPswActivity.class, i);
        type(m, R.id.modify_pay_psw_old, "111111", R.id.modify_pay_psw_password, "222222", R.id.modify_pay_psw_surePassword, "222222");
        clickToast(m, R.id.sure_tv_btn, "支付密码修改成功");
        assertTrue(m.isFinishing());
        assertEquals(Store.hash("222222"), u.pay_password);

        // The same intent is reused for a fresh modify screen; its forget link must close it and
        // open SetPayPswActivity titled for a reset.
        ModifyPayPswActivity f = launch(ModifyPayPswActivity.class, i);
        click(f.findViewById(R.id.modify_pay_psw_forget));
        SetPayPswActivity s = launch(SetPayPswActivity.class, next(f, SetPayPswActivity.class));
        assertTrue(f.isFinishing());
        assertTrue(texts(s.getWindow().getDecorView()).startsWith("重置支付密码\n"));
    }

    @Test
    public void signOutShowsTheLoggedOutDashboard() {
        login("13900070008");
        // selectTab 3 opens MainActivity on the tab holding my_name; the controller is kept so the
        // activity can be paused and resumed later.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("selectTab", 3)).setup();
        TextView name = c.get().findViewById(R.id.my_name);
        // The header shows the phone masked, 139****0008 for 13900070008.
        waitUntil("dashboard", () -> "139****0008".equals(name.getText().toString()));
        PersonalInfoActivity p = personal();
        // On the personal screen, sure_tv_btn signs out and closes the screen.
        click(p.findViewById(R.id.sure_tv_btn));
        assertTrue(p.isFinishing());
        assertFalse(App.getAppContext().islogin());
        // Pausing and resuming the dashboard runs its resume path, and only after that is the
        // logged-out header with my_login visible expected.
        c.pause().resume();
        waitUntil("logged-out header", () -> c.get().findViewById(R.id.my_login).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, name.getVisibility());
    }

    @Test
    public void reLoginClosesTheScreenThatNeededItButNotMain() {
        // Replacing the Store user's key leaves the app holding a key the Store no longer has, so
        // AddressActivity's request must lead to a LoginActivity started from it.
        login("13900070009").key = "stale";
        MainActivity main = launch(MainActivity.class, null);
        AddressActivity screen = launch(AddressActivity.class, null);
        waitUntil("intercepted login", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent i = next(screen, LoginActivity.class);
        LoginActivity l = launch(LoginActivity.class, i);
        type(l, R.id.login_phone, "13900070009", R.id.login_psw, "123456");
        click(l.findViewById(R.id.login_sure_tv_btn));
        waitUntil("logged in", l::isFinishing);
        // Logging in again finishes the screen that was intercepted.
        assertTrue(screen.isFinishing());
        // The same intent, launched over MainActivity and left with back, must finish only the
        // login screen and never main.
        LoginActivity overMain = launch(LoginActivity.class, i);
        overMain.onBackPressed();
        assertTrue(overMain.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void loginButtonNeedsElevenDigitsAndSixCharacters() {
        LoginActivity a = launch(LoginActivity.class, null);
        View sure = a.findViewById(R.id.login_sure_tv_btn);
        assertFalse(sure.isEnabled());
        // The button is enabled only with an 11-digit phone and a password of at least six
        // characters: 11 digits with 5 characters stays off, 6 characters turns it on, and
        // dropping to 10 digits turns it off again.
        type(a, R.id.login_phone, "13900070010", R.id.login_psw, "12345");
        assertFalse(sure.isEnabled());
        type(a, R.id.login_psw, "123456");
        assertTrue(sure.isEnabled());
        type(a, R.id.login_phone, "1390007001");
        assertFalse(sure.isEnabled());
    }

    @Test
    public void registerChecksThePhone() {
        RegisterActivity r = launch(RegisterActivity.class, null);
        // A 7-digit phone fails the format check on both the get-code button and the submit
        // button.
        type(r, R.id.register_phone, "1390007");
        clickToast(r, R.id.register_getcode, "手机号格式错误");
        clickToast(r, R.id.register_sure_tv_btn, "手机号格式错误");
    }

    @Test
    public void forgetPasswordChecksInOrder() {
        ForgetpswActivity f = launch(ForgetpswActivity.class, null);
        // Get-code checks only the phone. Submit checks the phone, then a password length of 6 to
        // 15 inclusive, then the code: 5 and 16 characters both fail, and 6 passes on to the
        // missing-code message.
        checks(f, R.id.forgetpsw_getcode, R.id.forgetpsw_phone, "139000", "手机号格式错误");
        checks(f, R.id.forgetpsw_sure_tv_btn, 0, "", "手机号格式错误", R.id.forgetpsw_phone, "13900070012", "密码必须是6到15位",
                R.id.forgetpsw_psw, "12345", "密码必须是6到15位", R.id.forgetpsw_psw, "1234567890123456", "密码必须是6到15位",
                R.id.forgetpsw_psw, "123456", "请输入验证码");
    }

    @Test
    public void modifyPasswordChecksInOrder() {
        // The checks run old password empty, old shorter than 6, new empty, new shorter than 6;
        // each correction moves on to the next message.
        checks(launch(ModifyPswActivity.class, null), R.id.sure_tv_btn, 0, "", "密码不能为空", R.id.modify_psw_old, "12345", "密码位数必须大于等于6",
                R.id.modify_psw_old, "123456", "密码不能为空", R.id.modify_psw_new, "12345", "密码位数必须大于等于6");
    }

    @Test
    public void setPayPasswordChecksInOrder() {
        // The pay password must be exactly 6 characters; a 6-digit one with an empty confirmation
        // fails the match, and once the two match, the empty SMS code is reported.
        checks(launch(SetPayPswActivity.class, null), R.id.sure_tv_btn, 0, "", "密码不能为空", R.id.set_pay_psw_paypsw, "12345", "密码位数必须等于6",
                R.id.set_pay_psw_paypsw, "123456", "密码与确认密码不同", R.id.set_pay_psw_surepaypsw, "123456", "短信验证码不能为空");
    }

    @Test
    public void modifyPayPasswordChecksInOrder() {
        // The new pay password fails at both 5 and 7 digits; 654321 against an empty confirmation
        // fails the match.
        checks(launch(ModifyPayPswActivity.class, null), R.id.sure_tv_btn, 0, "", "密码不能为空", R.id.modify_pay_psw_old, "12345", "密码位数必须等于6",
                R.id.modify_pay_psw_old, "123456", "密码不能为空", R.id.modify_pay_psw_password, "12345", "密码位数必须等于6",
                R.id.modify_pay_psw_password, "1234567", "密码位数必须等于6",
                R.id.modify_pay_psw_password, "654321", "密码与确认密码不相等");
    }
}
