/*
 * Robolectric tests for the message centre summary, the order message list and the system message
 * list. Messages are seeded with MessageApi.add under the store lock, or created as a side effect
 * of placing and cancelling orders over HTTP with post. The counting and row helpers then compare
 * what the screens show with what the "messages" table holds. rows waits for both the adapter
 * count and the laid-out children, because the test clicks child views by index right afterwards.
 */
package com.dw.onlyenough.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dw.onlyenough.AppTest;
import com.dw.onlyenough.R;
import com.dw.onlyenough.ui.my.message.MessageActivity;
import com.dw.onlyenough.ui.my.message.MessageOrderActivity;
import com.dw.onlyenough.ui.my.message.MessageSystemActivity;
import com.dw.onlyenough.ui.order.OrderDetailActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import backend.MessageApi;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre, order messages and system messages. */
public class MessageTest extends AppTest {

    /** A form post straight to the replacement (order set-up the message screens do not make). */
    static JSONObject post(Store.User u, String path, String... kv) throws Exception {
        // The user's id and key always come first. Values are URL-encoded but keys are not, so
        // post(u, "UserSide/orders/cancelOrder", "order_id", id) sends "user_id=…&key=…&order_id="
        // plus the encoded id.
        StringBuilder body = new StringBuilder("user_id=" + u.id + "&key=" + u.key);
        for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        // NO_PROXY makes the request go straight to the backend on loopback, ignoring any proxy
        // set for the JVM.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend().port() + "/" + path).openConnection(Proxy.NO_PROXY);
        // setDoOutput turns the request into a POST carrying the form body.
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) { o.write(body.toString().getBytes("UTF-8")); }
        // The reply is parsed as JSON. An error status makes getInputStream throw, which fails the
        // test.
        try (InputStream in = c.getInputStream()) { return new JSONObject(new String(in.readAllBytes(), "UTF-8")); }
    }

    static long count(Store.User u, int type) {
        synchronized (store()) {
            // user_id is compared as a string, but type is compared with equals against a boxed
            // Integer, so it matches only if the stored type is an Integer.
            return store().<Map<String, Object>>table("messages").stream().filter(m -> m.get("user_id").toString().equals("" + u.id) && m.get("type").equals(type)).count();
        }
    }

    static int shown(android.app.Activity a) {
        // Counts data items in the adapter, whether or not their rows have been laid out.
        return ((RecyclerArrayAdapter<?>) a.<EasyRecyclerView>findViewById(R.id.easyRecyclerView).getAdapter()).getCount();
    }

    static RecyclerView rows(android.app.Activity a, int n) {
        RecyclerView rv = a.<EasyRecyclerView>findViewById(R.id.easyRecyclerView).getRecyclerView();
        waitUntil(n + " rows", () -> shown(a) == n && rv.getChildCount() >= n);
        return rv;
    }

    @Test
    public void centreShowsTheSummaryOfEachKindAndOpensItsList() {
        Store.User u = login("13914000001");
        synchronized (store()) {
            MessageApi.add(store(), u.id, 1, "订单已受理", "订单1已受理", "1");
            MessageApi.add(store(), u.id, 1, "订单已送达", "订单2已送达", "2");
            // This system message is marked read, so only the two order messages count as unread.
            // The system summary still shows its title.
            MessageApi.add(store(), u.id, 2, "系统维护通知", "今晚维护", null).put("is_read", "1");
        }
        MessageActivity a = launch(MessageActivity.class, null);
        waitUntil("summaries", () -> texts(a.findViewById(R.id.message_order)).contains("2条未读"));
        assertTrue(texts(a.findViewById(R.id.message_system)).contains("系统维护通知"));
        click(a.findViewById(R.id.message_order));
        assertEquals(MessageOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderMessagesDeleteBySwipeAndOpenTheOrderWhichMarksThemRead() throws Exception {
        Store.User u = login("13914000002");
        String[] sn = new String[2];
        for (int i = 0; i < 2; i++) {
            // Places an order of goods 3 with quantity 1, then 2, and reads the new order id from
            // the reply.
            String id = post(u, "UserSide/orders/done", "shang_id", "1", "goods_ids", "3", "goods_attr_ids", "", "numbers", "" + (i + 1),
                    "tags", "", "distribution_type", "1").getJSONObject("data").getString("order_id");
            // Cancelling returns status 1, and the cancel creates an unread order message, which
            // the first row shows with its dot.
            assertEquals(1, post(u, "UserSide/orders/cancelOrder", "order_id", id).getInt("status"));
            sn[i] = id;
        }
        MessageOrderActivity a = launch(MessageOrderActivity.class, null);
        RecyclerView rv = rows(a, 2);
        assertTrue(texts(rv.getChildAt(0)).startsWith("订单已取消"));
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.img_point).getVisibility());

        // Deleting row 1 (the older order's message) after confirming leaves one row and one
        // type-1 message in the store.
        click(rv.getChildAt(1).findViewById(R.id.tv_delete));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确认删除？", texts(d.findViewById(R.id.dialog_title)).trim());
        click(d.findViewById(R.id.alert_dialog_right_btn));
        waitUntil("row removed", () -> shown(a) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(u, 1));

        // The remaining row belongs to the second order, so the detail screen opens with sn[1] and
        // the message's id.
        click(rv.getChildAt(0).findViewById(R.id.layout_content));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(sn[1], next.getStringExtra("id"));
        // The message is looked up before the detail screen starts, so the wait below sees the
        // is_read change made by opening it.
        Map<String, Object> m = MessageApi.find(store(), u, next.getStringExtra("msg_id"));
        launch(OrderDetailActivity.class, next);
        waitUntil("marked read", () -> "1".equals(m.get("is_read")));
    }

    @Test
    public void systemMessageLongPressDeletesOverHttpsAndReloads() {
        Store.User u = login("13914000003");
        synchronized (store()) {
            MessageApi.add(store(), u.id, 2, "活动通知", "周末满减", null);
            MessageApi.add(store(), u.id, 2, "系统升级", "新版本上线", null);
        }
        MessageSystemActivity a = launch(MessageSystemActivity.class, null);
        RecyclerView rv = rows(a, 2);
        assertTrue(texts(a.findViewById(R.id.message_order_titlebar)).contains("消息详情"));
        assertTrue(texts(rv.getChildAt(0)).contains("系统升级"));
        // A long press asks for confirmation in an AlertDialog. Its positive button deletes the
        // message, shows a toast and reloads the list, which then has one row, matching the one
        // type-2 message left in the store.
        rv.getChildAt(0).findViewById(R.id.layout_content).performLongClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除该消息？", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("reloaded", () -> shown(a) == 1);
        assertEquals(1, count(u, 2));
    }
}
