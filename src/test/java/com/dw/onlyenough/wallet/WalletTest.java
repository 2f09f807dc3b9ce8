/*
 * Drives the wallet screens against the in-memory store: the balance and its log, the month
 * filter, recharge, withdrawal, bank cards and payment accounts, red packets and vouchers. `user`
 * seeds a logged-in user with a balance, a hashed pay password and log rows, and `card` adds
 * payout cards. Tests then read the store back to check what each screen wrote. Pickers opened for
 * a result are launched by hand, and their result is fed back into the caller with
 * `receiveResult`. A shared payment flag decides whether a payment succeeds, and it is reset
 * before and after every test.
 */
package com.dw.onlyenough.wallet;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartetro.base.widget.TitleBar;
import com.dw.onlyenough.AppTest;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.Banks;
import com.dw.onlyenough.ui.my.daijinquan.MyDaiJinQuanActivity;
import com.dw.onlyenough.ui.my.personal.SetPayPswActivity;
import com.dw.onlyenough.ui.my.red.RedActivity;
import com.dw.onlyenough.ui.my.yue.*;
import com.gartetro.base.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;
import backend.WalletApi;
import standin.pay.PaymentStandIn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {
    /** A logged-in user of the replacement with a balance, pay password 654321 and a wallet log (label, amount, ...). */
    static Store.User user(String mobile, double balance, String... logs) {
        // The user and its log rows are added while holding the store's lock, so other code using
        // the store never sees a user without its balance or log.
        Store st = store();
        Store.User u;
        synchronized (st) {
            u = st.addUser(mobile, "123456");
            u.key = Store.newKey();
            u.balance = balance;
            u.pay_password = Store.hash("654321");
            // Logs come in pairs of label and amount, so an odd count makes the last `logs[i + 1]`
            // index out of bounds.
            for (int i = 0; i < logs.length; i += 2) WalletApi.log(st, u, logs[i], logs[i + 1]);
        }
        login(mobile);
        return u;
    }

    static String shown(Activity a) { return texts(a.getWindow().getDecorView()); }

    static void type(Activity a, int id, String s) { ((EditText) a.findViewById(id)).setText(s); }

    /**
     * Reads the latest toast right after the click, so it returns the message raised by that click
     * as long as the click shows one.
     */
    static String toastAfter(View v) {
        click(v);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Resets the shared paid flag on both sides of each test, so a test that sets it cannot change
     * the outcome of the next one.
     */
    @Before
    @After
    public void unpaid() { PaymentStandIn.setPaid(false); }

    @Test
    public void balanceShowsTheMonthsLog() {
        user("13913000101", 80.5, "充值", "+100.00", "消费", "-19.50");
        BalanceActivity a = launch(BalanceActivity.class, null);
        waitUntil("rows", () -> shown(a).contains("+100.00"));
        String t = shown(a);
        // The balance is shown, and the later log row, "-19.50", is listed above the earlier one.
        assertTrue(t, t.contains("80.5") && t.indexOf("-19.50") < t.indexOf("+100.00"));
        click(a.findViewById(R.id.header_blance_getmoney));
        // The withdraw screen gets the balance as a string extra, with the same text as shown.
        assertEquals("80.5", next(a, GetMoneyActivity.class).getStringExtra("balance"));
        click(a.findViewById(R.id.header_blance_todaydetail));
        next(a, ShouZhiDetailActivity.class);
    }

    @Test
    public void detailByChosenMonth() {
        Store.User u = user("13913000102", 5, "充值", "+5.00", "提现", "-7.00");
        synchronized (store()) {
            List<Map<String, Object>> log = store().table("wallet_log");
            // Only the newest row is moved out of the current month. The default view must then
            // show "+5.00" but not "-7.00".
            log.get(log.size() - 1).put("add_time", 1709280000L); // 2024-03-01 16:00 +08
        }
        ShouZhiDetailActivity a = launch(ShouZhiDetailActivity.class, null);
        waitUntil("this month", () -> shown(a).contains("+5.00"));
        assertFalse(shown(a).contains("-7.00"));
        click(((TitleBar) a.findViewById(R.id.shouzhidetail_titlebar)).getTv_menu());
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument of `updateDate` is zero-based, so 2 selects the third month, the
        // month the moved row now falls in.
        d.updateDate(2024, 2, 15);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("March 2024", () -> shown(a).contains("-7.00") && !shown(a).contains("+5.00"));
        assertTrue(shown(a).contains("2024-03"));
    }

    @Test
    public void rechargeCreditsOnlyWhenPaid() {
        Store.User u = user("13913000103", 12, "充值", "+12.00");
        RechargeActivity a = launch(RechargeActivity.class, null);
        waitUntil("balance", () -> shown(a).contains("当前余额：¥12"));
        View sure = a.findViewById(R.id.sure_tv_btn);
        // Recharge checks the payment method before the amount, so an empty form reports the
        // missing method first.
        assertEquals("请选择支付方式", toastAfter(sure));
        click(a.findViewById(R.id.recharge_wx));
        assertEquals("请输入充值金额", toastAfter(sure));
        type(a, R.id.recharge_money, "50");
        click(sure);
        // While the paid flag is false, the payment ends in the "支付未完成" toast and no result screen
        // is started.
        waitUntil("unpaid", () -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        PaymentStandIn.setPaid(true);
        click(a.findViewById(R.id.recharge_alipay));
        click(sure);
        waitUntil("paid", () -> shadowOf(a).peekNextStartedActivity() != null);
        next(a, RechargeStateActivity.class);
        String paid = WalletTest.<WalletApi.Recharge>last("recharges").trade_no;
        // The balance is still 12 after the result screen opens. It is only credited when
        // `rechargePaid` confirms the trade number.
        assertEquals(12, u.balance, 0.001);
        assertTrue(WalletApi.rechargePaid(store(), paid));
        // A second confirmation of the same trade returns false and credits nothing, so the
        // balance becomes 12 + 50 = 62 exactly once.
        assertFalse(WalletApi.rechargePaid(store(), paid));
        assertEquals(62, u.balance, 0.001);
    }

    static WalletApi.Card card(Store.User u, int type, String bank, String no) {
        WalletApi.Card c = new WalletApi.Card();
        synchronized (store()) {
            // Each card gets the next id from the store's "card" sequence while the lock is held,
            // so ids are not reused.
            c.id = store().nextId("card");
            c.user_id = u.id;
            c.type = type;
            c.open_bank = bank;
            c.account_number = no;
            store().table("cards").add(c);
        }
        return c;
    }

    /**
     * The element type is taken from the caller's type argument and is not checked here. A wrong
     * type fails at the caller's assignment, and an empty table throws.
     */
    static <T> T last(String table) {
        List<T> t = store().table(table);
        return t.get(t.size() - 1);
    }

    /** Picks the first row of BankCardActivity opened as GetMoneyActivity opens it, and hands the result back. */
    static void pickCard(GetMoneyActivity a, int tab) {
        click(a.findViewById(R.id.getmoney_Bankcard));
        Intent pick = next(a, BankCardActivity.class);
        // The withdraw screen opens the picker with `from` = 23. Tapping a row in that mode
        // finishes the picker and returns the card.
        assertEquals(23, pick.getIntExtra("from", 0));
        // The picker is launched with a copy of the captured intent, so the original can still be
        // used to match the result.
        BankCardActivity b = launch(BankCardActivity.class, new Intent(pick));
        waitUntil("bank cards", () -> shown(b).contains("添加银行卡"));
        click(b.findViewById(tab));
        waitUntil("cards", () -> b.findViewById(R.id.bankcard_context) != null);
        click(b.findViewById(R.id.bankcard_context));
        assertTrue(b.isFinishing());
        shadowOf(a).receiveResult(pick, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
    }

    static void password(String psw) {
        // Works on the latest dialog, so it must be called right after the tap that shows the
        // password dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.alert_dialog_password)).setText(psw);
        d.findViewById(R.id.alert_dialog_sure_btn).performClick();
    }

    @Test
    public void withdrawToAChosenCard() {
        Store.User u = user("13913000104", 80.5);
        card(u, 1, "中国建设银行", "6222021234567890");
        // Marks the pay password as set in the app config. Without it, withdraw stops at
        // "请先设置支付密码", as `withdrawChecks` shows.
        AppConfig.getAppConfig().set("pay_password", "1");
        GetMoneyActivity a = launch(GetMoneyActivity.class, new Intent().putExtra("balance", "80.5"));
        assertTrue(shown(a).contains("当前余额：¥80.5"));
        pickCard(a, R.id.bankCard_title_bank);
        // A bank card is shown by its last four digits, "尾号7890".
        assertTrue(shown(a), shown(a).contains("尾号7890"));
        type(a, R.id.getmoney_money, "30");
        click(a.findViewById(R.id.sure_tv_btn));
        password("111111");
        // A wrong password leaves the balance untouched. The same form is then submitted again
        // with the right one.
        waitUntil("wrong password", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        click(a.findViewById(R.id.sure_tv_btn));
        password("654321");
        waitUntil("state", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(1, next(a, RechargeStateActivity.class).getIntExtra("from", 0));
        // 80.5 − 30 = 50.5. The log gains a "-30.00" row, and the result screen is told `from` =
        // 1.
        assertEquals(50.5, u.balance, 0.001);
        assertEquals("-30.00", WalletTest.<Map<?, ?>>last("wallet_log").get("amount"));
    }

    @Test
    public void cardsAndAlipayAccounts() {
        Store.User u = user("13913000105", 0);
        WalletApi.Card gone = card(u, 1, "中国工商银行", "6212260033334444");
        card(u, 1, "招商银行", "6225880011112222");
        card(u, 2, "支付宝", "zs@example.com");
        BankCardActivity a = launch(BankCardActivity.class, null);
        waitUntil("cards", () -> shown(a).contains("6225880011112222"));
        // Type 1 cards are listed in the bank tab, and the type 2 account is not.
        assertTrue(shown(a).contains("6212260033334444") && !shown(a).contains("zs@example.com"));
        click(a.findViewById(R.id.bankcard_context));
        // Opened without `from`, tapping a row does not finish the screen, unlike the picker mode
        // used in `pickCard`.
        assertFalse(a.isFinishing());
        click(a.findViewById(R.id.tv_delete));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确认删除？", ((TextView) d.findViewById(R.id.dialog_title)).getText().toString());
        click(d.findViewById(R.id.alert_dialog_right_btn));
        waitUntil("deleted", () -> !shown(a).contains("6212260033334444"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deletion removes the first card from the store's table, and the remaining card stays
        // listed.
        assertFalse(store().table("cards").contains(gone));
        click(a.findViewById(R.id.bankCard_title_alipay));
        waitUntil("alipay", () -> shown(a).contains("zs@example.com") && !shown(a).contains("6225880011112222"));
    }

    @Test
    public void addBankCard() {
        Store.User u = user("13913000106", 0);
        AddBankCardActivity a = launch(AddBankCardActivity.class, null);
        click(a.findViewById(R.id.addbankcard_cardtype));
        Intent pick = next(a, ChooseBanksActivity.class);
        ChooseBanksActivity b = launch(ChooseBanksActivity.class, new Intent(pick));
        waitUntil("banks", () -> shown(b).contains("招商银行") && shown(b).contains("中国农业银行"));
        // Taps the first bank row through its parent, which holds the click listener. The picked
        // bank is the first listed.
        click((View) b.findViewById(R.id.bankcard_name).getParent());
        shadowOf(a).receiveResult(pick, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
        assertTrue(shown(a).contains("中国工商银行"));
        type(a, R.id.addbankcard_number, "6222021234567890123");
        // The number field groups digits by four while typing. The stored card number has no
        // spaces, as checked below.
        assertEquals("6222 0212 3456 7890 123", ((EditText) a.findViewById(R.id.addbankcard_number)).getText().toString());
        type(a, R.id.addbankcard_name, "张三");
        type(a, R.id.addbankcard_phone, "13913000106");
        click(a.findViewById(R.id.sure_tv_btn));
        waitUntil("added", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        WalletApi.Card c = last("cards");
        // The new card belongs to the logged-in user and keeps the picked bank, the digits without
        // spaces and the holder's name.
        assertEquals(u.id + " 中国工商银行 6222021234567890123 张三", c.user_id + " " + c.open_bank + " " + c.account_number + " " + c.account_name);
    }

    @Test
    public void addAlipayAccount() {
        Store.User u = user("13913000107", 0);
        AddAlipayActivity a = launch(AddAlipayActivity.class, null);
        type(a, R.id.addaliplay_number, "13913000107");
        type(a, R.id.addaliplay_name, "李四");
        click(a.findViewById(R.id.sure_tv_btn));
        waitUntil("added", a::isFinishing);
        WalletApi.Card c = last("cards");
        // An account added on this screen is stored as type 2 with the open bank fixed to "支付宝".
        assertEquals(u.id + " 2 支付宝 13913000107 李四", c.user_id + " " + c.type + " " + c.open_bank + " " + c.account_number + " " + c.account_name);
    }

    static void onTab(Activity a, int viewPager, int tab) {
        ((ViewPager) a.findViewById(viewPager)).setCurrentItem(tab);
        // Waits for the new page to load its list before the caller reads the screen.
        idle();
    }

    @Test
    public void redPacketsByState() {
        Store.User u = user("13913000108", 0);
        synchronized (store()) {
            // Three generated packets are the unused ones. The two rows added by hand give the
            // other tabs one entry each.
            WalletApi.bonuses(store(), u, 3);
            store().table("bonus").add(Backend.map("id", "900", "user_id", "" + u.id, "name", "周末红包", "money", "8", "condition", "30", "status", "2", "end_time", "9999999999"));
            // Status "1" with an end time long past makes this packet show in the expired tab
            // rather than the unused one.
            store().table("bonus").add(Backend.map("id", "901", "user_id", "" + u.id, "name", "旧红包", "money", "2", "condition", "10", "status", "1", "end_time", "1000"));
        }
        RedActivity a = launch(RedActivity.class, null);
        waitUntil("unused", () -> shown(a).contains("新人红包") && shown(a).contains("外卖红包"));
        assertTrue(shown(a), shown(a).contains("满20.0元可用") && shown(a).contains("30天"));
        onTab(a, R.id.red_viewpager, 1);
        waitUntil("used", () -> shown(a).contains("周末红包") && shown(a).contains("以上是近期已使用的红包"));
        onTab(a, R.id.red_viewpager, 2);
        waitUntil("expired", () -> shown(a).contains("旧红包") && shown(a).contains("以上是近期已过期的红包"));
    }

    @Test
    public void vouchersByState() {
        Store.User u = user("13913000109", 0);
        MyDaiJinQuanActivity a = launch(MyDaiJinQuanActivity.class, null);
        // A first launch with no vouchers shows the empty message. The second launch below reloads
        // after the rows are added.
        waitUntil("empty", () -> shown(a).contains("主人还没有可用的代金券哦"));
        synchronized (store()) {
            // Each entry is status, end time, money and shop id. The id is "9" followed by the
            // money, so ids stay distinct: 95, 93, 94.
            for (String[] v : new String[][]{{"1", "9999999999", "5", "1"}, {"2", "9999999999", "3", "3"}, {"1", "1000", "4", "1"}})
                store().table("vouchers").add(Backend.map("id", "9" + v[2], "user_id", "" + u.id, "shang_id", v[3], "money", v[2], "min_money", "50",
                        "status", v[0], "send_time", "2026-01-01 10:00:00", "end_time", v[1], "limit_date", "2026-12-31"));
        }
        MyDaiJinQuanActivity b = launch(MyDaiJinQuanActivity.class, null);
        waitUntil("unused", () -> shown(b).contains("老街快餐") && shown(b).contains("满50.0元可用"));
        onTab(b, R.id.red_viewpager, 1);
        waitUntil("used", () -> shown(b).contains("鲜果园") && shown(b).contains("以上是近期已使用的代金券"));
        onTab(b, R.id.red_viewpager, 2);
        // The expired voucher is the status "1" row whose end time has passed, shown by its amount
        // 4.0.
        waitUntil("expired", () -> shown(b).contains("4.0") && shown(b).contains("以上是近期已过期的代金券"));
    }

    @Test
    public void withdrawChecks() {
        Store.User u = user("13913000110", 10);
        card(u, 2, "支付宝", "ls@example.com");
        GetMoneyActivity a = launch(GetMoneyActivity.class, new Intent().putExtra("balance", "10"));
        View sure = a.findViewById(R.id.sure_tv_btn);
        // Without the pay-password flag, withdraw toasts and opens the set-password screen.
        assertEquals("请先设置支付密码", toastAfter(sure));
        next(a, SetPayPswActivity.class);
        AppConfig.getAppConfig().set("pay_password", "1");
        assertEquals("请选择银行卡", toastAfter(sure));
        pickCard(a, R.id.bankCard_title_alipay);
        // An account is shown by its full text, with no "尾号" suffix as bank cards get.
        assertTrue(shown(a).contains("ls@example.com") && !shown(a).contains("尾号"));
        click(sure);
        password("654321");
        // The amount is only checked after the password dialog is confirmed, and an empty amount
        // is refused there.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(a, R.id.getmoney_money, "10.01");
        click(sure);
        password("");
        // An empty password is refused before any call to the store.
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bankCardChecks() {
        user("13913000111", 0);
        AddBankCardActivity a = launch(AddBankCardActivity.class, null);
        View sure = a.findViewById(R.id.sure_tv_btn);
        assertEquals("请选择银行卡", toastAfter(sure));
        Banks bank = new Banks();
        bank.id = "3";
        bank.open_bank = "招商银行";
        click(a.findViewById(R.id.addbankcard_cardtype));
        // The bank is handed back directly as the picker's result, without launching the picker.
        shadowOf(a).receiveResult(next(a, ChooseBanksActivity.class), Activity.RESULT_OK, new Intent().putExtra("Banks", bank));
        assertEquals("请填写卡号", toastAfter(sure));
        // The number is typed with spaces, and it must pass the "请填写卡号" check before the name
        // check is reached.
        type(a, R.id.addbankcard_number, "6225 8800 1111 2222");
        assertEquals("请填写持卡人姓名", toastAfter(sure));
        type(a, R.id.addbankcard_name, "王五");
        assertEquals("请填写联系电话", toastAfter(sure));
    }

    @Test
    public void alipayChecks() {
        user("13913000112", 0);
        AddAlipayActivity a = launch(AddAlipayActivity.class, null);
        View sure = a.findViewById(R.id.sure_tv_btn);
        // The account number is checked before the holder name.
        assertEquals("请填写支付宝账号", toastAfter(sure));
        type(a, R.id.addaliplay_number, "ww@example.com");
        assertEquals("请填写支付宝用户名", toastAfter(sure));
    }
}
