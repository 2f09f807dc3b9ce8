// Backend replacement, wallet: walletList, checkPaymentCharge and its paid confirmation, withdrawal,
// bonus, cardList/delCard/banks/addCard/addAlipay, userCash; the wallet log, red packet and voucher tables.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.*;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;

public class WalletApi {
    /** wallet_log (maps): id, user_id (text), type (label: 充值 消费 提现 退款 收益), amount (signed text, e.g. "-5.00"), balance (after), add_time (s). */
    public static void log(Store st, Store.User u, String type, String amount) {
        st.table("wallet_log").add(map("id", st.nextId("wallet_log"), "user_id", "" + u.id, "type", type, "amount", amount,
                "balance", Store.money(u.balance), "add_time", now()));
    }

    // bonus (maps, red packets): id, user_id (text), name, money, condition (minimum spend), status ("1" unused, "2" used), end_time (s, text).
    // vouchers (maps, shop cash coupons): id, user_id (text), shang_id, money, min_money, status ("1" unused, "2" used), send_time, end_time (s, text), limit_date.
    static String f(Object rec, String k) { return String.valueOf(((Map<?, ?>) rec).get(k)); }

    /** cards: id, user_id, type (1 bank card, 2 Alipay), bank_id, open_bank, img (absolute), account_number, account_name, mobile. */
    public static class Card { public int id, user_id, type; public String bank_id, open_bank, img, account_number, account_name, mobile; }

    /** withdrawals (requests for the payout staff): id, user_id, card_id, amount, time (s). */
    public static class Withdrawal { public int id, user_id, card_id; public double amount; public long time; }

    /** recharges: id, user_id, trade_no ("R..."), amount, payment (1 WeChat, 2 Alipay), paid (false until confirmed), time (s). */
    public static class Recharge { public int id, user_id, payment; public String trade_no; public double amount; public boolean paid; public long time; }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String fmt(String pattern, long s) { return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(s * 1000)); }

    @Backend.Route("UserSide/users/walletList")
    static Object walletList(Backend.Req q) {
        Store.User u = q.user();
        int year = q.i("year", 0), month = q.i("month", 0);
        List<Object> rows = new ArrayList<>();
        List<Object> logs = q.st.table("wallet_log");
        for (int k = logs.size() - 1; k >= 0; k--) {
            Object l = logs.get(k);
            long t = Long.parseLong(f(l, "add_time"));
            if (f(l, "user_id").equals("" + u.id) && fmt("yyyy-M", t).equals(year + "-" + month))
                rows.add(map("type", f(l, "type"), "paid_time", fmt("yyyy-MM-dd HH:mm:ss", t), "add_time", fmt("MM月dd日", t),
                        "amount", f(l, "amount"), "balance", f(l, "balance"), "process_type", f(l, "amount").startsWith("-") ? "2" : "1"));
        }
        return map("balance", Store.money(u.balance), "list", Backend.page(rows, q.i("page", 1), 10));
    }

    /** An amount as typed: a positive number with at most two decimals, at most max. */
    static double amount(String s, double max) {
        if (!s.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(s) <= 0) throw fail("请输入正确的金额");
        if (Double.parseDouble(s) > max) throw fail("单笔金额不能超过" + (int) max + "元");
        return Double.parseDouble(s);
    }

    @Backend.Route("UserSide/orders/checkPaymentCharge")
    static Object checkPaymentCharge(Backend.Req q) {
        Store.User u = q.user();
        int payment = q.i("payment", 0);
        if (payment != 1 && payment != 2) throw fail("请选择支付方式");
        Recharge r = new Recharge();
        r.amount = amount(q.s("amount"), 50000);
        r.id = q.st.nextId("recharge");
        r.user_id = u.id;
        r.payment = payment;
        r.time = now();
        r.trade_no = "R" + fmt("yyyyMMddHHmmss", r.time) + r.id;
        q.st.<Recharge>table("recharges").add(r);
        return payment == 1 ? map("wx", map("appid", "wx-standin", "noncestr", Store.newKey(), "package", "Sign=WXPay", "partnerid", "standin",
                "prepayid", r.trade_no, "sign", "", "paysign", "", "timestamp", "" + r.time))
                : map("alipay", "out_trade_no=" + r.trade_no + "&total_amount=" + Store.money(r.amount) + "&subject=余额充值");
    }

    /** The payment side's notice that a recharge was paid (only a paid recharge credits the balance, once). */
    public static boolean rechargePaid(Store st, String tradeNo) {
        synchronized (st) {
            for (Recharge r : st.<Recharge>table("recharges"))
                if (r.trade_no.equals(tradeNo) && !r.paid) {
                    r.paid = true;
                    Store.User u = st.user("" + r.user_id);
                    u.balance = Math.round((u.balance + r.amount) * 100) / 100.0;
                    log(st, u, "充值", "+" + Store.money(r.amount));
                    return true;
                }
            return false;
        }
    }

    /** True if pw is the user's pay password (kept as Store.hash). */
    public static boolean payPasswordOk(Store.User u, String pw) { return !u.pay_password.isEmpty() && u.pay_password.equals(Store.hash(pw)); }

    @Backend.Route("UserSide/users/withdrawal")
    static Object withdrawal(Backend.Req q) {
        Store.User u = q.user();
        if (u.pay_password.isEmpty()) throw fail("请先设置支付密码");
        if (!payPasswordOk(u, q.s("pay_password"))) throw fail("支付密码错误");
        Card c = card(q.st, u, q.s("card_id"));
        double a = amount(q.s("amount"), 50000);
        if (a > u.balance + 0.001) throw fail("余额不足");
        Withdrawal w = new Withdrawal();
        w.id = q.st.nextId("withdrawal");
        w.user_id = u.id;
        w.card_id = c.id;
        w.amount = a;
        w.time = now();
        q.st.<Withdrawal>table("withdrawals").add(w);
        u.balance = Math.round((u.balance - a) * 100) / 100.0;
        log(q.st, u, "提现", "-" + Store.money(a));
        return ok("提现申请已提交", null);
    }

    static Card card(Store st, Store.User u, String id) {
        for (Card c : st.<Card>table("cards")) if (c.user_id == u.id && String.valueOf(c.id).equals(id)) return c;
        throw fail("账户不存在");
    }

    @Backend.Route("UserSide/users/cardList")
    static Object cardList(Backend.Req q) {
        Store.User u = q.user();
        List<Card> out = new ArrayList<>();
        for (Card c : q.st.<Card>table("cards")) if (c.user_id == u.id && c.type == q.i("type", 1)) out.add(c);
        return out;
    }

    @Backend.Route("UserSide/users/delCard")
    static Object delCard(Backend.Req q) {
        Card c = card(q.st, q.user(), q.s("card_id"));
        q.st.table("cards").remove(c);
        return ok("删除成功", null);
    }

    @Backend.Route("UserSide/users/banks")
    static Object banks(Backend.Req q) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : q.st.banks) {
            JsonObject b = e.getAsJsonObject();
            out.add(map("id", b.get("id").getAsString(), "open_bank", b.get("open_bank").getAsString(), "img", HomeApi.abs(b.get("img").getAsString())));
        }
        return out;
    }

    static Card addAccount(Backend.Req q, int type, String bankId, String bank, String img) {
        Store.User u = q.user();
        String no = q.s("account_number");
        if (q.s("account_name").isEmpty()) throw fail(type == 1 ? "请填写持卡人姓名" : "请填写支付宝用户名");
        for (Card c : q.st.<Card>table("cards")) if (c.user_id == u.id && c.type == type && c.account_number.equals(no)) throw fail("该账户已添加");
        Card c = new Card();
        c.id = q.st.nextId("card");
        c.user_id = u.id;
        c.type = type;
        c.bank_id = bankId;
        c.open_bank = bank;
        c.img = HomeApi.abs(img);
        c.account_number = no;
        c.account_name = q.s("account_name");
        c.mobile = q.s("mobile");
        q.st.<Card>table("cards").add(c);
        return c;
    }

    @Backend.Route("UserSide/users/addCard")
    static Object addCard(Backend.Req q) {
        q.user();
        JsonObject bank = null;
        for (JsonElement e : q.st.banks) if (e.getAsJsonObject().get("id").getAsString().equals(q.s("bank_id"))) bank = e.getAsJsonObject();
        if (bank == null) throw fail("请选择银行");
        if (!q.s("account_number").matches("\\d{12,19}")) throw fail("银行卡号格式错误");
        if (!q.s("mobile").matches("1\\d{10}")) throw fail("手机号格式错误");
        addAccount(q, 1, q.s("bank_id"), bank.get("open_bank").getAsString(), bank.get("img").getAsString());
        return ok("添加成功", null);
    }

    @Backend.Route("UserSide/users/addAlipay")
    static Object addAlipay(Backend.Req q) {
        q.user();
        if (!q.s("account_number").matches("1\\d{10}|[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("支付宝账号应为手机号或邮箱");
        addAccount(q, 2, "", "支付宝", "Uploads/bank/alipay.png");
        return ok("添加成功", null);
    }

    /** State of a red packet or voucher as the tabs number it: 3 unused, 1 used, 2 expired. */
    static int state(Object r) { return f(r, "status").equals("2") ? 1 : Long.parseLong(f(r, "end_time")) < now() ? 2 : 3; }

    /** A user's red packets in state type (3 unused, 1 used, 2 expired), newest first, as UserBonus rows; first gives the new-user ones. */
    public static List<Map<String, Object>> bonuses(Store st, Store.User u, int type) {
        List<Object> all = st.table("bonus");
        List<Integer> granted = st.table("bonus_granted"); // bonus_granted: ids of users given the new-user red packets
        if (!granted.contains(u.id) && granted.add(u.id) && st.new_user_bonus != null)
            for (JsonElement e : st.new_user_bonus) {
                JsonObject t = e.getAsJsonObject();
                all.add(map("id", "" + st.nextId("bonus"), "user_id", "" + u.id, "name", t.get("name").getAsString(), "money", t.get("money").getAsString(),
                        "condition", t.get("condition").getAsString(), "status", "1", "end_time", "" + (now() + t.get("days").getAsLong() * 86400)));
            }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = all.size() - 1; k >= 0; k--) {
            Object b = all.get(k);
            if (f(b, "user_id").equals("" + u.id) && state(b) == type)
                out.add(map("id", f(b, "id"), "type_id", "1", "name", f(b, "name"), "money", f(b, "money"), "condition", f(b, "condition"),
                        "status", "" + type, "days", "" + Math.max(0, (Long.parseLong(f(b, "end_time")) - now() + 86399) / 86400)));
        }
        return out;
    }

    @Backend.Route("UserSide/users/bonus")
    static Object bonus(Backend.Req q) {
        return map("bonus", Backend.page(bonuses(q.st, q.user(), q.i("type", 3)), q.i("page", 1), 10));
    }

    /** A user's vouchers in state type (3 unused, 1 used, 2 expired), newest first, as UserCash rows; shopId "" for all shops. */
    public static List<Map<String, Object>> vouchers(Store st, Store.User u, int type, String shopId) {
        List<Object> all = st.table("vouchers");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = all.size() - 1; k >= 0; k--) {
            Object c = all.get(k);
            Store.Shop s = st.shop(f(c, "shang_id"));
            if (f(c, "user_id").equals("" + u.id) && state(c) == type && (shopId.isEmpty() || shopId.equals(s.id)))
                out.add(map("cash_id", f(c, "id"), "money", f(c, "money"), "min_money", f(c, "min_money"), "shang_name", s.shang_name,
                        "shang_img", HomeApi.abs(s.head_portrait), "send_time", f(c, "send_time"), "limit_date", "有效期至" + f(c, "limit_date")));
        }
        return out;
    }

    @Backend.Route("UserSide/users/userCash")
    static Object userCash(Backend.Req q) {
        return Backend.page(vouchers(q.st, q.user(), q.i("type", 3), ""), q.i("page", 1), 10);
    }
}
