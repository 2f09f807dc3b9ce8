// Backend replacement, account: image captcha, SMS codes, login, register, reset, WeChat login and
// binding, login and pay passwords.
package backend;

import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;

public class AccountApi {
    /** The image captcha for a phone (ImageCodeDialog): GET UserSide/users/verify?mobile=...; its text is captchas[mobile]. */
    @Backend.Route("UserSide/users/verify")
    static Object verify(Backend.Req q) {
        String code = "" + (1000 + q.st.random.nextInt(9000));
        q.st.captchas.put(q.s("mobile"), code);
        return new Backend.Raw("image/png", Backend.captchaPng(code));
    }

    /** Checks the captcha if one was issued for the phone; it stays valid until replaced (the forgot flow sends twice). */
    static void checkCaptcha(Backend.Req q) {
        String c = q.st.captchas.get(q.s("mobile"));
        if (c != null && !c.equalsIgnoreCase(q.s("verify"))) throw fail("图形验证码错误");
    }

    @Backend.Route("UserSide/users/msgCode")
    static Object msgCode(Backend.Req q) {
        String mobile = q.s("mobile"), type = q.s("type");
        if (!mobile.matches("1\\d{10}")) throw fail("手机号格式错误");
        checkCaptcha(q);
        Store.User u = q.st.byMobile(mobile);
        if (type.equals("1") && u != null) throw fail("该手机号已注册");
        if (type.equals("2") && u == null) throw new Backend.Fail(-3, "该手机号未注册，请先注册");
        return ok("验证码已发送", map("code", Integer.parseInt(q.st.issueCode(mobile, type))));
    }

    @Backend.Route("UserSide/users/login")
    static Object login(Backend.Req q) {
        Store.User u = q.st.byMobile(q.s("mobile"));
        if (u == null || !u.password.equals(Store.hash(q.s("password")))) throw fail("手机号或密码错误");
        u.key = Store.newKey();
        return ok("登录成功", loginB(u));
    }

    @Backend.Route("UserSide/users/register")
    static Object register(Backend.Req q) {
        String mobile = q.s("mobile"), pw = q.s("password");
        if (!mobile.matches("1\\d{10}")) throw fail("手机号格式错误");
        if (q.st.byMobile(mobile) != null) throw fail("该手机号已注册");
        if (pw.length() < 6 || pw.length() > 15) throw fail("密码必须是6到15位");
        if (!q.st.useCode(mobile, "1", q.s("code"))) throw fail("验证码错误或已过期");
        Store.User u = q.st.addUser(mobile, pw);
        if (q.s("keyword").equals("wxUnionId")) {
            u.wxUnionId = q.s("value");
            if (!q.s("nickname").isEmpty()) u.nickname = q.s("nickname");
            u.head_portrait = q.s("head_portrait");
        }
        if (q.st.user(q.s("pid")) != null) u.pid = q.s("pid");
        return ok("注册成功", null);
    }

    @Backend.Route("UserSide/users/reset")
    static Object reset(Backend.Req q) {
        String mobile = q.s("mobile"), pw = q.s("password");
        Store.User u = q.st.byMobile(mobile);
        if (u == null) throw fail("该手机号未注册");
        if (pw.length() < 6 || pw.length() > 15) throw fail("密码必须是6到15位");
        if (!q.st.useCode(mobile, "2", q.s("code"))) throw fail("验证码错误或已过期");
        u.password = Store.hash(pw);
        u.key = "";
        return ok("密码重置成功", null);
    }

    @Backend.Route("UserSide/users/third_party")
    static Object thirdParty(Backend.Req q) {
        if (!q.s("keyword").equals("wxUnionId") || q.s("value").isEmpty()) throw fail("参数错误");
        for (Store.User u : q.st.users)
            if (u.wxUnionId.equals(q.s("value"))) {
                u.key = Store.newKey();
                return ok("登录成功", loginB(u));
            }
        throw new Backend.Fail(-4, "请绑定手机号");
    }

    @Backend.Route("UserSide/users/third_binding")
    static Object thirdBinding(Backend.Req q) {
        String mobile = q.s("mobile"), union = q.s("value");
        if (!q.s("keyword").equals("wxUnionId") || union.isEmpty()) throw fail("参数错误");
        if (!q.st.useCode(mobile, "3", q.s("code"))) throw fail("验证码错误或已过期");
        for (Store.User o : q.st.users) if (o.wxUnionId.equals(union)) throw fail("该微信已绑定其他账号");
        Store.User u = q.st.byMobile(mobile);
        if (u == null) {
            u = q.st.addUser(mobile, Store.newKey());
            if (!q.s("nickname").isEmpty()) u.nickname = q.s("nickname");
            u.head_portrait = q.s("head_portrait");
        } else if (!u.wxUnionId.isEmpty()) throw fail("该手机号已绑定其他微信");
        u.wxUnionId = union;
        u.key = Store.newKey();
        return ok("绑定成功", loginB(u));
    }

    @Backend.Route("UserSide/users/editPassword")
    static Object editPassword(Backend.Req q) {
        Store.User u = q.user();
        String pw = q.s("new_password");
        if (!u.password.equals(Store.hash(q.s("old_password")))) throw fail("原密码错误");
        if (pw.length() < 6 || pw.length() > 15) throw fail("密码必须是6到15位");
        u.password = Store.hash(pw);
        u.key = "";
        return ok("密码修改成功，请重新登录", null);
    }

    /** The pay-password SMS code (type "pay"); data.code as msgCode gives it. */
    @Backend.Route("UserSide/users/paycode")
    static Object paycode(Backend.Req q) {
        String mobile = q.s("mobile");
        checkCaptcha(q);
        if (q.st.byMobile(mobile) == null) throw fail("该手机号未注册");
        return ok("验证码已发送", map("code", Integer.parseInt(q.st.issueCode(mobile, "pay"))));
    }

    @Backend.Route("UserSide/users/payPassword")
    static Object payPassword(Backend.Req q) {
        Store.User u = q.user();
        if (!u.mobile.equals(q.s("mobile"))) throw fail("手机号与账号不符");
        if (!q.s("pay_password").matches("\\d{6}")) throw fail("支付密码必须是6位数字");
        if (!q.st.useCode(u.mobile, "pay", q.s("code"))) throw fail("验证码错误或已过期");
        u.pay_password = Store.hash(q.s("pay_password"));
        return ok("支付密码设置成功", null);
    }

    @Backend.Route("UserSide/users/editPayWord")
    static Object editPayWord(Backend.Req q) {
        Store.User u = q.user();
        if (u.pay_password.isEmpty()) throw fail("请先设置支付密码");
        if (!u.pay_password.equals(Store.hash(q.s("old_password")))) throw fail("原支付密码错误");
        if (!q.s("new_password").matches("\\d{6}")) throw fail("支付密码必须是6位数字");
        u.pay_password = Store.hash(q.s("new_password"));
        return ok("支付密码修改成功", null);
    }

    /** The LoginB the app keeps after logging in. */
    public static Map<String, Object> loginB(Store.User u) {
        return map("id", u.id, "mobile", u.mobile, "key", u.key, "nickname", u.nickname, "head_portrait", u.head_portrait,
                "easemobname", u.easemobname, "easemobword", u.easemobword, "user_rank", u.user_rank,
                "balance", Store.money(u.balance), "status", "1");
    }
}
