/*
 * Drives checkout from a shop cart to payment. Cart lines are built as the shop's cart builds them
 * and passed to SettlementActivity, and the shown discounts and totals are checked before the
 * order is submitted. submit presses the submit button and returns the PayChooseActivity intent;
 * tests then check the order row the Store saved, and pay by balance or WeChat, choose an address,
 * voucher or red packet, or hit the payment checks. Store objects become app beans through a JSON
 * round trip, and picker results are handed back with receiveResult.
 */
package com.dw.onlyenough.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dw.onlyenough.AppTest;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.Address;
import com.dw.onlyenough.bean.GoodsFormatEntity;
import com.dw.onlyenough.bean.GoodsList;
import com.dw.onlyenough.bean.ShopInfo;
import com.dw.onlyenough.bean.SubmitOrder;
import com.dw.onlyenough.dialogfragment.SelectPeopleDialog;
import com.dw.onlyenough.modle.FormatModle;
import com.dw.onlyenough.ui.MainActivity;
import com.dw.onlyenough.ui.home.Settlement.DaiJinQuanActivity;
import com.dw.onlyenough.ui.home.Settlement.HongBaoActivity;
import com.dw.onlyenough.ui.home.Settlement.PayChooseActivity;
import com.dw.onlyenough.ui.home.Settlement.PaySuccessActivity;
import com.dw.onlyenough.ui.home.Settlement.SettlementActivity;
import com.dw.onlyenough.ui.my.addr.AddressActivity;
import com.dw.onlyenough.ui.order.OrderDetailActivity;
import com.dw.onlyenough.ui.my.personal.SetPayPswActivity;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.MeApi;
import backend.OrderApi;
import backend.Store;
import standin.pay.PaymentStandIn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutTest extends AppTest {
    /**
     * Reads JSON written by Backend.GSON into the app's bean classes, so a Store record becomes
     * the bean the app expects wherever the field names match.
     */
    static final Gson GSON = new Gson();

    /** A cart line as the shop's cart makes it: goods, number, spec id or null, tag "k:v" or null. */
    static FormatModle line(String goodsId, int n, String spec, String tag) {
        GoodsList.GoodsListEntity g = GSON.fromJson(Backend.GSON.toJson(store().goods(goodsId)), GoodsList.GoodsListEntity.class);
        g.curBuyNumber = n;
        FormatModle m = new FormatModle(g);
        // A spec whose id appears in goods_spec is set on the line; a null or unknown id leaves
        // the line without a spec.
        for (GoodsFormatEntity s : g.goods_spec) if (s.id.equals(spec)) m.setGuige(s);
        // The tag is split at the colon into key and value, so it must contain one.
        if (tag != null) m.getTags().put(tag.split(":")[0], tag.split(":")[1]);
        return m;
    }

    /** SettlementActivity with the extras the shop's 去结算 passes. */
    static SettlementActivity settle(String shopId, FormatModle... lines) {
        Store.Shop shop = store().shop(shopId);
        ShopInfo s = new ShopInfo();
        s.id = shop.id;
        s.shang_name = shop.shang_name;
        s.identify_type = shop.identify_type;
        s.shipping_fee = shop.shipping_fee;
        s.start_price = shop.start_price;
        ArrayList<FormatModle> list = new ArrayList<>();
        // goods_amount and lunchBoxMoney are summed from the lines; shipping fee and start price
        // come from the Store's shop.
        for (FormatModle m : lines) {
            list.add(m);
            s.goods_amount += m.getTotalMoney().doubleValue();
            s.lunchBoxMoney += m.getTotalLunchBoxMoney();
        }
        SettlementActivity a = launch(SettlementActivity.class, new Intent().putExtra("ShopInfo", s).putParcelableArrayListExtra("FormatModles", list));
        // The checkout is ready once the price-sum label starts with the prefix the asserted
        // totals carry.
        waitUntil("checkout", () -> text(a, R.id.settlement_tv_priceSum).startsWith("待支付"));
        return a;
    }

    static String text(Activity a, int id) { return "" + ((TextView) a.findViewById(id)).getText(); }

    /**
     * Adds a non-default address for the user with fixed region codes and a street containing the
     * new id, so every address differs.
     */
    static MeApi.Address address(Store.User u, String consignee) {
        MeApi.Address a = new MeApi.Address();
        synchronized (store()) {
            a.id = store().nextId("address");
            a.user_id = u.id;
            a.consignee = consignee;
            a.sex = "先生";
            a.mobile = u.mobile;
            a.province = "440000";
            a.city = "440300";
            a.district = "440304";
            a.address = "福华路" + a.id + "号";
            a.door_number = "101";
            a.is_default = "0";
            store().table("addresses").add(a);
        }
        return a;
    }

    static OrderApi.Order lastOrder() {
        synchronized (store()) {
            // Returns the most recently added order; an empty table throws
            // IndexOutOfBoundsException.
            List<OrderApi.Order> all = store().table("orders");
            return all.get(all.size() - 1);
        }
    }

    /** Submits the checkout and returns the PayChooseActivity intent it starts. */
    static Intent submit(SettlementActivity a) {
        click(a.findViewById(R.id.settlement_tv_submit));
        String pay = PayChooseActivity.class.getName();
        // Intents started for other screens are consumed while waiting, so only a
        // PayChooseActivity start ends the wait; that intent is then taken with
        // getNextStartedActivity.
        waitUntil("pay screen", () -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            if (i != null && !pay.equals(i.getComponent().getClassName())) shadowOf(a).getNextStartedActivity();
            return i != null && pay.equals(i.getComponent().getClassName());
        });
        return shadowOf(a).getNextStartedActivity();
    }

    static FormatModle[] takeoutCart() {
        // Goods 1 twice with a tag, goods 2 once with spec 2, and goods 3 once: the 77 goods total
        // worked out in the first test.
        return new FormatModle[]{line("1", 2, null, "辣度:微辣"), line("2", 1, "2", null), line("3", 1, null, null)};
    }

    @Test
    public void checkoutCreatesTheOrderWithTheShownTotals() {
        Store.User u = login("13910000001");
        address(u, "李四");
        SettlementActivity a = settle("1", takeoutCart());
        // goods 36+25+16=77, box 4, shipping 3; full cut 12 and first order 3 off
        assertEquals("已优惠¥15.0", text(a, R.id.settlement_tv_free));
        // 77 + 4 + 3 = 84 before discounts; taking 15 off gives 69.0.
        assertEquals("待支付¥69.0", text(a, R.id.settlement_tv_priceSum));
        assertTrue(texts(a.findViewById(R.id.settlement_stv_send_addrdetail)).contains("李四"));
        // Switching to settlement_tv_come lowers the total to 62.0; switching back restores 69.0,
        // which the order keeps.
        click(a.findViewById(R.id.settlement_tv_come));
        assertEquals("待支付¥62.0", text(a, R.id.settlement_tv_priceSum));
        click(a.findViewById(R.id.settlement_tv_send));
        ((TextView) a.findViewById(R.id.settlement_et_message)).setText("少放辣");
        click(a.findViewById(R.id.settlement_stv_lunchpeople));
        // The people dialog is the first fragment; confirming its default records 1人 on the order.
        SelectPeopleDialog people = (SelectPeopleDialog) a.getSupportFragmentManager().getFragments().get(0);
        click(people.getDialog().findViewById(R.id.dialog_sure_btn));
        Intent pay = submit(a);
        assertEquals(PayChooseActivity.class.getName(), pay.getComponent().getClassName());
        SubmitOrder so = pay.getParcelableExtra("SubmitOrder");
        assertEquals(69.0, so.paying_amount, 0.001);
        OrderApi.Order o = lastOrder();
        assertEquals("" + o.id, so.order_id);
        // The Store writes the total with two decimals.
        assertEquals("69.00", o.z_prices);
        assertEquals(3, o.items.size());
        // Item 1 is goods 2 with spec 2, whose attribute value is saved on the order item.
        assertEquals("大份", o.items.get(1).attr_value);
        assertEquals("少放辣", o.note);
        assertEquals("李四", o.consignee);
        assertEquals("1人", o.persons);

        // Without a ShopInfo extra, the screen shows a toast and finishes.
        Activity none = launch(SettlementActivity.class, new Intent());
        assertEquals("店铺信息错误,请重新进入", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void payByBalance() {
        Store.User u = login("13910000002");
        synchronized (store()) { u.balance = 100; }
        address(u, "王五");
        PayChooseActivity p = launch(PayChooseActivity.class, submit(settle("1", takeoutCart())));
        // The pay_choose_unionpay row is the balance option and shows the available balance.
        waitUntil("balance", () -> texts(p.findViewById(R.id.pay_choose_unionpay)).contains("余额支付(可用余额：¥100)"));
        click(p.findViewById(R.id.pay_choose_unionpay));
        click(p.findViewById(R.id.sure_tv_btn));
        waitUntil("success", () -> shadowOf(p).peekNextStartedActivity() != null);
        Intent ok = shadowOf(p).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), ok.getComponent().getClassName());
        // A balance of 100 minus the 69.00 order leaves 31.
        assertEquals(31.0, u.balance, 0.001);
        assertEquals(1, lastOrder().is_pay);
        PaySuccessActivity s = launch(PaySuccessActivity.class, ok);
        // With no pay password set, the success screen's dialog offers to set one and opens
        // SetPayPswActivity.
        TextView set = ShadowDialog.getLatestDialog().findViewById(R.id.alert_tipdialog_sure_btn);
        assertEquals("前往设置", "" + set.getText());
        click(set);
        assertEquals(SetPayPswActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertEquals("满50.0元可用", text(s, R.id.pay_success_limt));
        click(s.findViewById(R.id.pay_success_order));
        Intent main = shadowOf(s).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The order button opens MainActivity with selectTab 1; the home button opens it with no
        // tab extra.
        assertEquals(1, main.getIntExtra("selectTab", 0));
        click(s.findViewById(R.id.pay_success_backhome));
        Intent home = shadowOf(s).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(home.hasExtra("selectTab"));
    }

    @Test
    public void payByWeChatStaysUnpaidUntilTheServicePays() {
        Store.User u = login("13910000003");
        address(u, "赵六");
        PayChooseActivity p = launch(PayChooseActivity.class, submit(settle("1", line("3", 2, null, null))));
        waitUntil("options", () -> texts(p.findViewById(R.id.pay_choose_unionpay)).contains("可用余额：¥"));
        click(p.findViewById(R.id.pay_choose_wx));
        click(p.findViewById(R.id.sure_tv_btn));
        // Before setPaid(true), WeChat payment ends with the unfinished toast and the order stays
        // unpaid.
        waitUntil("unpaid", () -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, lastOrder().is_pay);
        // setPaid(true) is reset in finally so later tests start unpaid.
        PaymentStandIn.setPaid(true);
        try {
            click(p.findViewById(R.id.sure_tv_btn));
            waitUntil("success", () -> shadowOf(p).peekNextStartedActivity() != null);
        } finally {
            PaymentStandIn.setPaid(false);
        }
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        List<OrderApi.Payment> pays = store().table("payments");
        // Confirming the last payment by its trade number marks the order as paid by WeChat.
        OrderApi.confirmPayment(store(), pays.get(pays.size() - 1).trade_no);
        assertEquals("微信支付", lastOrder().pay_type);
    }

    @Test
    public void pickTheDeliveryAddress() {
        Store.User u = login("13910000004");
        address(u, "甲");
        MeApi.Address b = address(u, "乙");
        SettlementActivity a = settle("1", line("3", 1, null, null));
        click(a.findViewById(R.id.settlement_stv_send_addrdetail));
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddressActivity.class.getName(), r.intent.getComponent().getClassName());
        // The address row opens AddressActivity for a result, with choose set to 2.
        assertEquals(2, r.intent.getIntExtra("choose", 0));
        // Address b is turned into the app's Address through the Store's map and JSON, then
        // delivered as the picker's result.
        Address picked = GSON.fromJson(Backend.GSON.toJson(MeApi.addressMap(store(), b)), Address.class);
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("Address", picked));
        submit(a);
        assertEquals("乙", lastOrder().consignee);
    }

    static View row(Activity a, int id, int pos) {
        View v = a.findViewById(id);
        RecyclerView rv = v instanceof EasyRecyclerView ? ((EasyRecyclerView) v).getRecyclerView() : (RecyclerView) v;
        // Waits until the adapter holds row pos, then measures and lays out the list at a fixed
        // 720x1280 so its holder exists; findViewHolderForAdapterPosition returns null for a row
        // that is not laid out.
        waitUntil("rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Starts the picker the row opens, taps its first entry and hands the result back to the checkout. */
    static void pick(SettlementActivity a, int rowId, Class<? extends Activity> picker, int listId) {
        click(a.findViewById(rowId));
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(picker.getName(), r.intent.getComponent().getClassName());
        Activity p = launch(picker, r.intent);
        click(row(p, listId, 0));
        // The picker must finish on the tap; its result code and intent go back to the checkout as
        // onActivityResult input.
        assertTrue(p.isFinishing());
        shadowOf(a).receiveResult(r.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    @Test
    public void voucherAndRedPacketLowerTheTotals() {
        Store.User u = login("13910000005");
        synchronized (store()) {
            // A voucher for shop 4 worth 4 off from a minimum of 20, ending a day after now in
            // Unix seconds.
            store().table("vouchers").add(Backend.map("id", "" + store().nextId("voucher"), "user_id", "" + u.id, "shang_id", "4",
                    "money", "4", "min_money", "20", "status", "1", "send_time", "", "end_time", "" + (System.currentTimeMillis() / 1000 + 86400), "limit_date", "2099-01-01"));
        }
        address(u, "孙八");
        // shop 4 (mall): goods 9.9+29.9=39.8, shipping 5, first order 2 off
        SettlementActivity a = settle("4", line("10", 1, null, null), line("11", 1, null, null));
        // 39.8 + 5 - 2 = 42.8.
        assertEquals("待支付¥42.8", text(a, R.id.settlement_tv_priceSum));
        assertTrue(texts(a.findViewById(R.id.settlement_stv_daijinquan)).contains("请选择"));
        pick(a, R.id.settlement_stv_daijinquan, DaiJinQuanActivity.class, R.id.easyRecyclerView);
        // The voucher takes 4 off: 38.8.
        assertEquals("待支付¥38.8", text(a, R.id.settlement_tv_priceSum));
        pick(a, R.id.settlement_stv_hongbao, HongBaoActivity.class, R.id.easyRecyclerView);
        // The discounts are now 2 + 4 + 3 from the red packet = 9.0, and 44.8 - 9 = 35.8.
        assertEquals("已优惠¥9.0", text(a, R.id.settlement_tv_free));
        assertEquals("待支付¥35.8", text(a, R.id.settlement_tv_priceSum));
        click(a.findViewById(R.id.settlement_tv_come));
        // Switching to settlement_tv_come takes another 5 off: 30.8.
        assertEquals("待支付¥30.8", text(a, R.id.settlement_tv_priceSum));
        submit(a);
        OrderApi.Order o = lastOrder();
        assertEquals("30.80", o.z_prices);
        // The ids of both the voucher and the red packet are saved with the order.
        assertFalse(o.cash_id.isEmpty() || o.bonus_id.isEmpty());
    }

    @Test
    public void payChecks() {
        Store.User u = login("13910000006");
        // Pay password 123456 and a balance of 10, below the order total, so even the correct
        // password fails on balance.
        synchronized (store()) { u.pay_password = Store.hash("123456"); u.balance = 10; }
        address(u, "钱七");
        PayChooseActivity p = launch(PayChooseActivity.class, submit(settle("1", line("3", 1, null, null))));
        waitUntil("options", () -> texts(p.findViewById(R.id.pay_choose_unionpay)).contains("可用余额：¥"));
        // Pressing confirm with no method chosen gives the choose-method toast.
        click(p.findViewById(R.id.sure_tv_btn));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(p.findViewById(R.id.pay_choose_unionpay));
        click(p.findViewById(R.id.sure_tv_btn));
        // A wrong password first, then the right one; each attempt opens the password dialog again
        // through sure_tv_btn.
        password("654321");
        waitUntil("refused", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        click(p.findViewById(R.id.sure_tv_btn));
        password("123456");
        waitUntil("refused", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, lastOrder().is_pay);
        // Leaving the pay screen with back opens the detail of the unpaid order.
        p.onBackPressed();
        Intent detail = shadowOf(p).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("" + lastOrder().id, detail.getStringExtra("id"));
    }

    static void password(String pw) {
        // The latest dialog must be showing; the password goes into alert_dialog_password and is
        // confirmed.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((TextView) d.findViewById(R.id.alert_dialog_password)).setText(pw);
        click(d.findViewById(R.id.alert_dialog_sure_btn));
    }
}
