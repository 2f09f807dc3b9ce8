/*
 * Robolectric tests that drive the order screens against an in-process backend store. Each test
 * seeds orders straight into the store with order(), then opens the orders tab, a detail page or a
 * review or complaint screen. It taps the row or detail buttons, answers dialogs and then checks
 * the toasts shown and the changed store fields. Because rows load asynchronously, list(), row()
 * and rows() find tab 全部's RecyclerView, force a fixed-size layout so that holders exist, and wait
 * until the adapter has held the expected count steadily. Writes to seeded orders are made while
 * holding the store's lock, as order() does.
 */
package com.dw.onlyenough.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dw.onlyenough.AppTest;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.OrderDetail;
import com.dw.onlyenough.bean.OrderList;
import com.dw.onlyenough.ui.MainActivity;
import com.dw.onlyenough.ui.comment.CommentGoodsActivity;
import com.dw.onlyenough.ui.comment.CommentOrderActivity;
import com.dw.onlyenough.ui.comment.ComplaintActivity;
import com.dw.onlyenough.ui.home.Settlement.PayChooseActivity;
import com.dw.onlyenough.ui.home.shopping.ShoppingActivity;
import com.dw.onlyenough.ui.loginreg.LoginActivity;
import com.dw.onlyenough.ui.my.about.HistoryFeedbackActivity;
import com.dw.onlyenough.ui.order.OrderChildFragment;
import com.dw.onlyenough.ui.order.OrderDetailActivity;
import com.dw.onlyenough.ui.order.OrderFragment;
import com.gartetro.base.widget.StarBar;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.MessageApi;
import backend.OrderApi;
import backend.Store;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends AppTest {
    /** An order as checkout and the merchant left it: shop 1, two 香菇鸡肉饭 and one 招牌卤肉饭. */
    static OrderApi.Order order(Store.User u, String dt, int status, int isPay, int shopStatus) {
        // Builds the order field by field, appends it to the "orders" table and returns that same
        // object, so tests can later read or change its status directly.
        OrderApi.Order o = new OrderApi.Order();
        // Distribution type "2" is the delivery case. Only delivery orders carry a delivery fee
        // and a lunch-box charge, and only they get the higher total.
        boolean send = dt.equals("2");
        // The id is drawn and the row is added under one lock, so concurrent readers of the store
        // never see a half-built order.
        synchronized (store()) {
            o.id = store().nextId("order");
            // The detail tests find the page as loaded by waiting for this "T" + id text.
            o.order_sn = "T" + o.id;
            o.user_id = "" + u.id;
            o.s_uid = "1";
            o.distribution_type = dt;
            o.status = status;
            o.is_pay = isPay;
            o.shop_status = shopStatus;
            o.goods_amount = "50.00";
            o.fee_price = o.lunch_box = send ? "3.00" : "0.00";
            o.cut_money = "5.00";
            o.shang_first_order = o.bonus = o.cash_coupon = "0.00";
            // The total follows the parts: delivery is 50 + 3 + 3 − 5 = 51.00, pickup is 50 − 5 =
            // 45.00.
            o.z_prices = send ? "51.00" : "45.00";
            o.consignee = "周九";
            o.mobile = u.mobile;
            o.address = "华强北路1号";
            // Stored in seconds, not milliseconds.
            o.add_time = System.currentTimeMillis() / 1000;
            // Goods "3" is added first with quantity 2, then goods "1" with quantity 1. The list
            // rows therefore name the first item and count 2 kinds of goods.
            for (String g : new String[]{"3", "1"}) {
                OrderApi.Item it = new OrderApi.Item();
                it.goods_id = g;
                it.goods_name = store().goods(g).title;
                it.goods_price = store().goods(g).prices;
                it.goods_number = g.equals("3") ? "2" : "1";
                it.goods_tags = it.attr_id = it.attr_value = "";
                it.img = store().goods(g).img_url;
                o.items.add(it);
            }
            store().table("orders").add(o);
        }
        return o;
    }

    static MainActivity ordersTab() {
        // Extra selectTab 1 makes MainActivity open on the orders tab.
        return launch(MainActivity.class, new Intent().putExtra("selectTab", 1));
    }

    static OrderFragment orderFragment(MainActivity m) {
        return (OrderFragment) m.getSupportFragmentManager().findFragmentByTag("OrderFragment");
    }

    /** The rows' texts once tab 全部 holds n orders, the first in state status (waits on data: a layout asks for the next page). */
    static List<String> rows(MainActivity m, int n, int status) {
        // Holds the wall-clock time at which the expected state was first seen, and 0 while it is
        // not seen.
        long[] since = {0};
        waitUntil(n + " rows", () -> {
            RecyclerArrayAdapter<OrderList.ListEntity> a = (RecyclerArrayAdapter<OrderList.ListEntity>) list(m).getAdapter();
            // && binds tighter than ||, so the first row's status is checked only when n > 0. With
            // n = 0 only the empty count matters. Any mismatch restarts the wait.
            if (a.getCount() != n || n > 0 && a.getItem(0).status != status) since[0] = 0;
            else if (since[0] == 0) since[0] = System.currentTimeMillis();
            // The count and status must hold unchanged for more than 300 ms before the wait ends.
            return since[0] > 0 && System.currentTimeMillis() - since[0] > 300; // and the next page's answer is in
        });
        RecyclerView rv = list(m);
        // Lays the list out once and idles, so work posted by that layout runs before the texts
        // are read.
        row(rv, 0);
        idle();
        List<String> out = new ArrayList<>();
        // Reads rows 0..n-1 from the same 8000-px layout. A position that was not laid out gives a
        // null view from row().
        for (int i = 0; i < n; i++) out.add(texts(row(rv, i)));
        return out;
    }

    static RecyclerView list(MainActivity m) {
        // Picks the child fragment whose "type" argument is 0, the 全部 tab. The first match is
        // returned.
        for (Fragment f : orderFragment(m).getChildFragmentManager().getFragments())
            if (f instanceof OrderChildFragment && f.getArguments().getInt("type") == 0)
                return ((EasyRecyclerView) f.getView().findViewById(R.id.easyRecyclerView)).getRecyclerView();
        throw new AssertionError("no tab 全部");
    }

    /** A pull-down on tab 全部's list. */
    static void pullDown(MainActivity m) {
        ((EasyRecyclerView) list(m).getParent().getParent()).getSwipeToRefresh().beginRefreshing();
    }

    static View row(RecyclerView rv, int pos) {
        // An exact 720×8000 measure and layout make the RecyclerView bind as many rows as fit.
        // This must happen before looking up holders, because off-screen positions have none.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 8000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        // Returns null when the position has no bound holder.
        return h == null ? null : h.itemView;
    }

    static void tap(MainActivity m, int pos, String button) {
        // Takes the red button first. It falls back to the gray one when the red one is hidden or
        // shows a different label, then asserts the chosen button's text.
        View r = row(list(m), pos), b = r.findViewById(R.id.order_redbt);
        if (!b.isShown() || !button.equals("" + ((TextView) b).getText())) b = r.findViewById(R.id.order_garybt);
        assertEquals(button, "" + ((TextView) b).getText());
        click(b);
    }

    static void confirm(String question) {
        // Checks the title of the newest dialog, then presses its right-hand button to accept.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(question, "" + ((TextView) d.findViewById(R.id.dialog_title)).getText());
        click(d.findViewById(R.id.alert_dialog_right_btn));
    }

    static void toast(String text) {
        // Waits rather than asserting at once, because the toast follows a backend reply.
        waitUntil(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Intent next(Activity a) {
        // Takes the next started activity from the shadow's queue, so each intent can be read
        // once. The assert fails when nothing was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    @Test
    public void browseOrdersWithTheButtonsOfEachState() {
        Store.User u = login("13911000001");
        // Each triple is {status, is_pay, shop_status}. The ten delivery orders are seeded in this
        // order, so the last one is the newest.
        int[][] states = {{0, 0, 0}, {2, 0, 0}, {3, 1, 0}, {1, 1, 0}, {5, 1, 0}, {6, 1, 0}, {5, 1, 1}, {7, 1, 1}, {9, 1, 1}, {4, 1, 1}};
        for (int[] s : states) order(u, "2", s[0], s[1], s[2]);
        // The two pickup orders (type "1") stay off the delivery list until the 到店 switch below.
        order(u, "1", 8, 1, 1);
        order(u, "1", 5, 1, 1);
        MainActivity m = ordersTab();
        // The newest order, {4,1,1}, is row 0, so the wait keys on status 4.
        List<String> rows = rows(m, states.length, 4);
        String[] buttons = {"取消订单\n立即支付", "删除订单", "删除订单", "催一下", "", "", "确认收货", "我要投诉\n我要评价", "再次消费", ""};
        for (int i = 0; i < states.length; i++) {
            // Rows run newest first, so states[i] sits at index length-1-i. For example, states[0]
            // is the last row, index 9.
            String r = rows.get(states.length - 1 - i);
            // A state without buttons ends its row with the total, ¥51.0. Any other state ends
            // with its button labels.
            assertTrue(r, r.contains("老街快餐\n") && r.contains("香菇鸡肉饭等2件商品") && r.endsWith(buttons[i].isEmpty() ? "¥" + "51.0\n" : buttons[i] + "\n"));
        }
        String tabs = texts(orderFragment(m).getView().findViewById(R.id.order_tablayout));
        assertTrue(tabs, tabs.contains("待支付\n1\n待受理\n1\n配送中\n2\n待评价\n1"));
        // The oldest row, the unpaid status-0 order, shows a payment countdown.
        waitUntil("countdown", () -> texts(row(list(m), states.length - 1)).contains("付款剩余时间:1"));
        assertTrue(rows.get(0), rows.get(0).contains("已退款"));
        // Switches the list to pickup orders. Their newest, {5,1,1}, comes first and shows 待核销.
        click(m.findViewById(R.id.order_title_come));
        rows = rows(m, 2, 5);
        assertTrue(rows.get(0), rows.get(0).contains("待核销") && rows.get(0).endsWith("确认收货\n") && rows.get(1).contains("已完成"));

        click(row(list(m), 0));
        // Tapping a pickup row opens the detail with that row's distribution type.
        Intent d = next(m);
        assertEquals(OrderDetailActivity.class.getName(), d.getComponent().getClassName());
        assertEquals("1", d.getStringExtra("distribution_type"));
    }

    @Test
    public void loggedOutShowsTheLoginView() {
        MainActivity m = ordersTab();
        View login = orderFragment(m).getView().findViewById(R.id.order_nologin_login);
        // With nobody logged in, the orders tab shows a login view, and tapping it opens
        // LoginActivity.
        waitUntil("login view", () -> login.isShown());
        click(login);
        assertEquals(LoginActivity.class.getName(), next(m).getComponent().getClassName());
    }

    @Test
    public void cancelThenDelete() {
        Store.User u = login("13911000002");
        OrderApi.Order o = order(u, "2", 0, 0, 0);
        MainActivity m = ordersTab();
        rows(m, 1, 0);
        tap(m, 0, "取消订单");
        confirm("确认取消？");
        toast("订单已取消");
        // Cancelling moves the order to status 2, which offers 删除订单.
        assertEquals(2, o.status);
        rows(m, 1, 2);
        tap(m, 0, "删除订单");
        confirm("确认删除？");
        toast("删除成功");
        assertTrue(o.deleted);
        // Once an order is deleted, tab 全部 lists no rows.
        rows(m, 0, 0);
    }

    @Test
    public void urgeThenConfirmReceipt() {
        Store.User u = login("13911000003");
        OrderApi.Order o = order(u, "2", 1, 1, 0);
        MainActivity m = ordersTab();
        rows(m, 1, 1);
        tap(m, 0, "催一下");
        toast("已提醒商家尽快处理");
        tap(m, 0, "催一下");
        // A second urge gets a different toast, and the row stays in status 1.
        toast("您已催过了，请稍后再催");
        rows(m, 1, 1);
        // Changed under the store's lock, because the backend reads orders from another thread.
        // The pull-down then reloads the list.
        synchronized (store()) { o.status = 5; o.shop_status = 1; } // the merchant ships
        pullDown(m);
        rows(m, 1, 5);
        tap(m, 0, "确认收货");
        toast("已确认收货");
        // Confirming receipt sets status 7, and the reloaded row offers 我要评价.
        assertEquals(7, o.status);
        assertTrue(rows(m, 1, 7).get(0).contains("我要评价"));
    }

    @Test
    public void aRowRefreshedIntoAStateWithoutActionsHidesTheOldButtons() {
        Store.User u = login("13911000011");
        OrderApi.Order o = order(u, "2", 1, 1, 0);
        MainActivity m = ordersTab();
        assertTrue(rows(m, 1, 1).get(0).endsWith("催一下\n"));
        synchronized (store()) { o.status = 4; } // the merchant refunds before accepting
        pullDown(m);
        assertTrue(rows(m, 1, 4).get(0).contains("已退款"));
        // The whole button bar must be hidden, not just emptied, when a refreshed row lands in a
        // state without actions.
        assertFalse(row(list(m), 0).findViewById(R.id.order_handle_linerlayout).isShown());
    }

    @Test
    public void aRowBoundAgainCountsDownFromWhereItWas() {
        Store.User u = login("13911000012");
        order(u, "2", 0, 0, 0);
        MainActivity m = ordersTab();
        rows(m, 1, 0);
        // Advances the main looper's clock by 150 s without running real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        // Rebinding must keep the elapsed time. After 150 s the rebound row shows 12 minutes left
        // instead of a restarted countdown.
        list(m).getAdapter().notifyDataSetChanged(); // the row is bound again, as a scroll back to it does
        View row = row(list(m), 0);
        idle();
        assertTrue(texts(row), texts(row).contains("付款剩余时间:12分"));
    }

    /** Serves the order list's first page and fails the later ones. */
    static class LaterPagesFail {
        /**
         * Binds this method to the order-list route while the class is registered.
         */
        @Backend.Route("UserSide/orders/orderList")
        static Object orderList(Backend.Req q) throws Exception {
            // Any page after the first fails with the message the app then shows as a toast.
            if (q.i("page", 1) > 1) throw Backend.fail("网络连接失败");
            // Page 1 is delegated, through reflection, to OrderApi's own non-public orderList
            // handler.
            Method real = OrderApi.class.getDeclaredMethod("orderList", Backend.Req.class);
            real.setAccessible(true);
            return real.invoke(null, q);
        }
    }

    @Test
    public void aPageThatFailedIsAskedAgain() {
        Store.User u = login("13911000013");
        // Twelve orders fill more than the first page, which the test sees as ten rows.
        for (int i = 0; i < 12; i++) order(u, "2", 7, 1, 1);
        backend().register(LaterPagesFail.class);
        MainActivity m;
        try {
            m = ordersTab();
            rows(m, 10, 7);
            toast("网络连接失败");
        } finally {
            // Re-registering OrderApi restores the working route even if the setup throws.
            backend().register(OrderApi.class);
        }
        // After the restore, rebinding the list's end must ask for page 2 again, bringing all 12
        // rows.
        list(m).getAdapter().notifyDataSetChanged(); // the list's end is bound again, as a scroll back to it does
        row(list(m), 0);
        assertEquals(12, rows(m, 12, 7).size());
    }

    @Test
    public void orderDetail() {
        Store.User u = login("13911000004");
        OrderApi.Order o = order(u, "2", 0, 0, 0);
        Map<String, Object> msg;
        // The message links to the order id. Opening the detail with its msg_id must mark it read,
        // as checked below.
        synchronized (store()) { msg = MessageApi.add(store(), u.id, 1, "订单已支付", "", "" + o.id); }
        OrderDetailActivity d = launch(OrderDetailActivity.class, new Intent().putExtra("id", "" + o.id).putExtra("distribution_type", "2").putExtra("msg_id", "" + msg.get("id")));
        View page = d.findViewById(R.id.order_detail_nsscrollView);
        waitUntil("detail", () -> texts(page).contains("T" + o.id));
        String t = texts(page);
        // -¥5.0 is cut_money, and ¥51.0 is the delivery total.
        for (String s : new String[]{"老街快餐", "待支付", "送货\n上门", "香菇鸡肉饭", "-¥5.0", "¥51.0", "周九  " + u.mobile, "华强北路1号"})
            assertTrue(s + " in " + t, t.contains(s));
        assertEquals("1", msg.get("is_read"));
        click(d.findViewById(R.id.order_detailiv_shop_callPhone));
        assertEquals("tel:0755-88000001", next(d).getDataString());
        click(d.findViewById(R.id.order_detailiv_shop_navigation));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView action = d.findViewById(R.id.order_detailiv_handel);
        assertEquals("立即支付", "" + action.getText());
        click(action);
        assertEquals(PayChooseActivity.class.getName(), next(d).getComponent().getClassName());
        // Going back from a detail restarts MainActivity on tab 1.
        d.onBackPressed();
        Intent back = next(d);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("selectTab", 0));

        OrderApi.Order p = order(u, "1", 5, 1, 1);
        OrderDetailActivity pd = launch(OrderDetailActivity.class, new Intent().putExtra("id", "" + p.id).putExtra("distribution_type", "1"));
        TextView code = pd.findViewById(R.id.order_detail_tverweima);
        // A pickup order shows an 8-character code, which must equal the code held by the stored
        // order.
        waitUntil("code", () -> code.getText().length() == 8);
        assertEquals(p.code, "" + code.getText());
        boolean shown = code.getVisibility() == View.VISIBLE;
        click(pd.findViewById(R.id.order_detail_hexiaoBar));
        // Tapping the hexiao bar flips the code's visibility either way.
        assertNotEquals(shown, code.getVisibility() == View.VISIBLE);
    }

    @Test
    public void detailButtonFollowsTheState() {
        Store.User u = login("13911000010");
        int[][] states = {{0, 0, 0}, {2, 0, 0}, {3, 1, 0}, {1, 1, 0}, {5, 1, 0}, {6, 1, 0}, {5, 1, 1}, {7, 1, 1}, {9, 1, 1}, {4, 1, 1}, {8, 1, 1}};
        // Unlike the list, the detail shows one action: state 7 gives only 我要评价, and an empty
        // entry means the button is hidden.
        String[] buttons = {"立即支付", "删除订单", "删除订单", "催一下", "", "", "确认收货", "我要评价", "再次消费", "", ""};
        for (int i = 0; i < states.length; i++) {
            OrderApi.Order o = order(u, "2", states[i][0], states[i][1], states[i][2]);
            OrderDetailActivity d = launch(OrderDetailActivity.class, new Intent().putExtra("id", "" + o.id).putExtra("distribution_type", "2"));
            waitUntil("detail", () -> texts(d.findViewById(R.id.order_detail_nsscrollView)).contains("T" + o.id));
            TextView action = d.findViewById(R.id.order_detailiv_handel);
            assertEquals(buttons[i], action.isShown() ? "" + action.getText() : "");
        }
    }

    static void star(Activity a, int id, int n) {
        StarBar b = a.findViewById(id);
        // An unspecified measure lets the bar take its natural size, so its height is non-zero
        // before the touch.
        b.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        b.layout(0, 0, b.getMeasuredWidth(), b.getMeasuredHeight());
        // The touch lands halfway into slot n of width 1.25 × height. For example, n = 4 with
        // height 40 gives x = 3.5 × 40 × 1.25 = 175.
        b.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (n - 0.5f) * b.getHeight() * 1.25f, 1, 0));
    }

    static ArrayList<String> photos(int n) throws Exception {
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("photo", ".png");
            // Each temp file holds placeholder bytes from Backend, under a different name per
            // index.
            try (FileOutputStream o = new FileOutputStream(f)) { o.write(Backend.placeholder("p" + i)); }
            out.add(f.getPath());
        }
        return out;
    }

    @Test
    public void reviewTheOrderThenReorder() throws Exception {
        Store.User u = login("13911000006");
        OrderApi.Order o = order(u, "2", 7, 1, 1);
        MainActivity m = ordersTab();
        rows(m, 1, 7);
        tap(m, 0, "我要评价");
        ShadowActivity.IntentForResult r = shadowOf(m).getNextStartedActivityForResult();
        // The list starts the order review for a result with request code 1303.
        assertEquals(1303, r.requestCode);
        CommentOrderActivity c = launch(CommentOrderActivity.class, r.intent);
        RecyclerView tags = c.findViewById(R.id.commentOrder_store);
        waitUntil("tags", () -> tags.getAdapter().getItemCount() == 5);
        View submit = c.findViewById(R.id.sure_tv_btn);
        click(submit);
        // Submitting checks the star bars in order: service, then goods, then delivery.
        assertEquals("请给服务评分", ShadowToast.getTextOfLatestToast());
        star(c, R.id.commentOrder_fuwuRatingBar, 5);
        click(submit);
        assertEquals("请给商品评分", ShadowToast.getTextOfLatestToast());
        star(c, R.id.commentOrder_shopRatingBar, 4);
        click(submit);
        assertEquals("请给配送评分", ShadowToast.getTextOfLatestToast());
        star(c, R.id.commentOrder_sendratingBar, 3);
        // Selects the first two of the five store tags, saved joined by a comma.
        click(row(tags, 0));
        click(row(tags, 1));
        ((TextView) c.findViewById(R.id.commentOrder_content)).setText("好吃");
        ((BGASortableNinePhotoLayout) c.findViewById(R.id.commentOrder_bgaImg)).setData(photos(2));
        click(submit);
        waitUntil("sent", c::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        OrderApi.Review rv = store().<OrderApi.Review>table("reviews").get(store().table("reviews").size() - 1);
        assertEquals("味道很棒,分量足", rv.store_tags);
        assertEquals(2, rv.img.size());
        // The average of the three stars: (5 + 4 + 3) / 3 = 4.0.
        assertEquals(4.0f, rv.avg_score, 0.01);
        assertEquals(9, o.status);
        // Feeding the result back makes the list reload and show status 9 with 再次消费.
        shadowOf(m).receiveResult(r.intent, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        rows(m, 1, 9);
        tap(m, 0, "再次消费");
        Intent shop = next(m);
        assertEquals(ShoppingActivity.class.getName(), shop.getComponent().getClassName());
        // Reordering opens the shop whose id is the order's s_uid, "1".
        assertEquals("1", shop.getStringExtra("id"));
    }

    @Test
    public void pickupReviewNeedsNoDeliveryStars() {
        Store.User u = login("13911000007");
        OrderApi.Order o = order(u, "1", 7, 1, 1);
        CommentOrderActivity c = launch(CommentOrderActivity.class, new Intent().putExtra("id", "" + o.id).putExtra("distribution_type", "1"));
        // Pickup reviews hide the delivery stars, so two ratings are enough to submit.
        assertFalse(c.findViewById(R.id.commentOrder_sendLinerLayout).isShown());
        star(c, R.id.commentOrder_fuwuRatingBar, 4);
        star(c, R.id.commentOrder_shopRatingBar, 4);
        click(c.findViewById(R.id.sure_tv_btn));
        waitUntil("sent", c::isFinishing);
        assertEquals(9, o.status);
    }

    @Test
    public void reviewOneGoods() throws Exception {
        Store.User u = login("13911000008");
        OrderApi.Order o = order(u, "2", 7, 1, 1);
        // With shop "3" the detail shows no action button, and each goods row offers its own
        // review button instead.
        synchronized (store()) { o.s_uid = "3"; }
        OrderDetailActivity d = launch(OrderDetailActivity.class, new Intent().putExtra("id", "" + o.id).putExtra("distribution_type", "2"));
        RecyclerView goods = d.findViewById(R.id.order_detail_recyclerview);
        waitUntil("goods", () -> goods.getAdapter().getItemCount() == 2);
        assertFalse(d.findViewById(R.id.order_detailiv_handel).isShown());
        for (int i = 0; i < 2; i++) {
            click(row(goods, i).findViewById(R.id.order_detailtv_comment));
            ShadowActivity.IntentForResult r = shadowOf(d).getNextStartedActivityForResult();
            assertEquals(CommentGoodsActivity.class.getName(), r.intent.getComponent().getClassName());
            CommentGoodsActivity c = launch(CommentGoodsActivity.class, r.intent);
            View submit = c.findViewById(R.id.sure_tv_btn);
            click(submit);
            // Goods reviews check service stars, then goods stars, then non-empty text.
            assertEquals("请给服务评分", ShadowToast.getTextOfLatestToast());
            star(c, R.id.comment_goodstvsb_fuwuStarBar, 4);
            click(submit);
            assertEquals("请给商品评分", ShadowToast.getTextOfLatestToast());
            star(c, R.id.comment_goodstvsb_StarBar, 5);
            click(submit);
            assertEquals("评价内容为空", ShadowToast.getTextOfLatestToast());
            ((TextView) c.findViewById(R.id.comment_goodstv_content)).setText("新鲜");
            ((BGASortableNinePhotoLayout) c.findViewById(R.id.comment_goods_bgaImg)).setData(photos(1));
            click(submit);
            waitUntil("sent", c::isFinishing);
            assertEquals("1", o.items.get(i).is_comment);
            OrderApi.Review rv = store().<OrderApi.Review>table("goods_reviews").get(store().table("goods_reviews").size() - 1);
            assertEquals(o.items.get(i).goods_name, rv.goods_name);
            assertEquals(1, rv.img.size());
            // the detail reloads on the result: its rows are the order's two goods, the reviewed one without its button
            shadowOf(d).receiveResult(r.intent, Activity.RESULT_OK, null);
            RecyclerArrayAdapter<OrderDetail.GoodsListEntity> a = (RecyclerArrayAdapter<OrderDetail.GoodsListEntity>) goods.getAdapter();
            String id = o.items.get(i).goods_id;
            // Waits for the reloaded data to mark the reviewed goods, because the old adapter
            // contents stay until the reply arrives.
            waitUntil("reloaded", () -> a.getAllData().stream().anyMatch(g -> g.goods_id.equals(id) && "1".equals(g.is_comment)));
            assertEquals(2, a.getCount());
            assertFalse(row(goods, i).findViewById(R.id.order_detailtv_comment).isShown());
        }
    }

    @Test
    public void complainAndSeeTheHistory() {
        Store.User u = login("13911000009");
        OrderApi.Order o = order(u, "2", 7, 1, 1);
        MainActivity m = ordersTab();
        rows(m, 1, 7);
        tap(m, 0, "我要投诉");
        ComplaintActivity c = launch(ComplaintActivity.class, next(m));
        RecyclerView reasons = c.findViewById(R.id.complaint_radioGroup);
        waitUntil("reasons", () -> reasons.getAdapter().getItemCount() == 4);
        View submit = c.findViewById(R.id.sure_tv_btn);
        click(submit);
        // The complaint form checks that a reason is picked before it checks for text.
        assertEquals("请选择投诉原因", ShadowToast.getTextOfLatestToast());
        click(row(reasons, 0));
        click(submit);
        assertEquals("请填写投诉内容", ShadowToast.getTextOfLatestToast());
        ((TextView) c.findViewById(R.id.complaint_content)).setText("送达时饭已凉");
        click(submit);
        toast("投诉已提交，我们会尽快处理");
        assertTrue(c.isFinishing());
        // The extra Complaint opens the history on complaints, where the new one shows 待处理.
        HistoryFeedbackActivity h = launch(HistoryFeedbackActivity.class, new Intent().putExtra("Complaint", true));
        RecyclerView list = ((EasyRecyclerView) h.findViewById(R.id.easyRecyclerView)).getRecyclerView();
        waitUntil("history", () -> ((RecyclerArrayAdapter) list.getAdapter()).getCount() == 1);
        String t = texts(row(list, 0));
        assertTrue(t, t.contains("待处理") && t.contains("送达时饭已凉"));
    }
}
