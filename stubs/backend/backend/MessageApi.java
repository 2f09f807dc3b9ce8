// Backend replacement, messages and help: message centre, message lists, delete, feedback, feedback list.
package backend;

import java.text.SimpleDateFormat;
import java.util.*;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;

public class MessageApi {
    /** messages: {id, user_id (int), type (1 order, 2 system), title, content, order_id ("" for system), is_read ("0"/"1"), add_time (seconds)}. */
    public static Map<String, Object> add(Store st, int userId, int type, String title, String content, String orderId) {
        Map<String, Object> m = map("id", st.nextId("message"), "user_id", userId, "type", type, "title", title, "content", content,
                "order_id", orderId == null ? "" : orderId, "is_read", "0", "add_time", System.currentTimeMillis() / 1000);
        st.<Map<String, Object>>table("messages").add(m);
        return m;
    }

    /** The user's message msgId, or null. */
    public static Map<String, Object> find(Store st, Store.User u, String msgId) {
        for (Map<String, Object> m : st.<Map<String, Object>>table("messages"))
            if (("" + m.get("id")).equals(msgId) && ("" + m.get("user_id")).equals("" + u.id)) return m;
        return null;
    }

    /** Marks the user's message read (orderDetail's msg_id). */
    public static void read(Store st, Store.User u, String msgId) {
        Map<String, Object> m = find(st, u, msgId);
        if (m != null) m.put("is_read", "1");
    }

    /** The user's messages of a type, newest first. */
    static List<Map<String, Object>> of(Store st, Store.User u, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : st.<Map<String, Object>>table("messages"))
            if (("" + m.get("user_id")).equals("" + u.id) && ("" + m.get("type")).equals("" + type)) out.add(0, m);
        return out;
    }

    static String time(Object seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(Long.parseLong("" + seconds) * 1000));
    }

    static String summary(List<Map<String, Object>> l) {
        int unread = 0;
        for (Map<String, Object> m : l) if (!"1".equals("" + m.get("is_read"))) unread++;
        return unread > 0 ? unread + "条未读" : l.isEmpty() ? "暂无消息" : "" + l.get(0).get("title");
    }

    @Backend.Route("UserSide/users/message")
    static Object message(Backend.Req q) {
        Store.User u = q.user();
        return map("order_msg", summary(of(q.st, u, 1)), "system_msg", summary(of(q.st, u, 2)), "list", new ArrayList<>());
    }

    @Backend.Route("UserSide/users/messageList")
    static Object messageList(Backend.Req q) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> m : Backend.page(of(q.st, q.user(), q.i("type", 1)), q.i("page", 1), 10))
            rows.add(map("id", "" + m.get("id"), "title", m.get("title"), "add_time", time(m.get("add_time")), "content", m.get("content"),
                    "order_id", "" + m.get("order_id"), "is_read", "" + m.get("is_read")));
        return rows;
    }

    @Backend.Route("UserSide/users/delMessage")
    static Object delMessage(Backend.Req q) {
        Map<String, Object> m = find(q.st, q.user(), q.s("msg_id"));
        if (m == null) throw fail("消息不存在");
        q.st.table("messages").remove(m);
        return ok("删除成功", null);
    }

    /** feedback: {id, user_id, content, step ("待处理" until answered, then "已处理"), reply_content, add_time (seconds)}. */
    @Backend.Route("UserSide/users/feedback")
    static Object feedback(Backend.Req q) {
        Store.User u = q.user();
        if (q.s("content").isEmpty()) throw fail("请输入内容");
        q.st.table("feedback").add(map("id", q.st.nextId("feedback"), "user_id", u.id, "content", q.s("content"), "step", "待处理",
                "reply_content", "", "add_time", System.currentTimeMillis() / 1000));
        return ok("反馈成功，感谢您的宝贵意见", null);
    }

    @Backend.Route("UserSide/users/feedbackList")
    static Object feedbackList(Backend.Req q) {
        Store.User u = q.user();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> f : q.st.<Map<String, Object>>table("feedback"))
            if (("" + f.get("user_id")).equals("" + u.id)) rows.add(0, map("content", f.get("content"), "step", f.get("step"),
                    "reply_content", f.get("reply_content"), "addtime", time(f.get("add_time")), "add_time", time(f.get("add_time"))));
        return Backend.page(rows, q.i("page", 1), 10);
    }
}
