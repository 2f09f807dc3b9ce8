// Backend replacement, agent and partner programme: agentInfo, applyAgent, promoteAds, revenue.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

import static backend.Backend.fail;
import static backend.Backend.map;

public class AgentApi {
    /** The partner's share of a referred user's paid orders and of a referred shop's paid turnover. */
    static final double USER_RATE = 0.02, SHANG_RATE = 0.01;
    static final String[][] STATES = {{"审核中", "您的代理申请已提交，我们将在3个工作日内完成审核"},
            {"审核未通过", "很抱歉，您的代理申请未通过审核，请修改后重新提交"}, {"审核通过", "恭喜您，代理申请已通过审核"}};

    /** agents: {id, user_id, company, province, city, district (region ids), amount, head_name, head_mobile, status (0 pending, 1 rejected, 2 approved), add_time, update_time (seconds)}. */
    static Map<String, Object> agentOf(Store st, Store.User u) {
        Map<String, Object> last = null;
        for (Map<String, Object> a : st.<Map<String, Object>>table("agents")) if (("" + a.get("user_id")).equals("" + u.id)) last = a;
        return last;
    }

    static String regionName(Store st, Object id, String parent) {
        for (JsonElement e : st.regions) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("region_id").getAsString().equals("" + id) && (parent == null || r.get("parent_id").getAsString().equals(parent)))
                return r.get("region_name").getAsString();
        }
        return null;
    }

    /** An application as the app reads it (ApplyAgent); status 3 with "" strings when there is none. */
    static Map<String, Object> view(Store st, Map<String, Object> a) {
        if (a == null) return map("id", "", "status", 3, "identify_title", "", "identify_desc", "", "identify_step", "", "company", "",
                "province", "", "city", "", "district", "", "province_name", "", "city_name", "", "district_name", "", "amount", "",
                "head_name", "", "head_mobile", "");
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : a.entrySet()) m.put(e.getKey(), e.getValue() instanceof Integer && !e.getKey().equals("status") ? "" + e.getValue() : e.getValue());
        int s = (Integer) a.get("status");
        m.put("identify_title", STATES[s][0]);
        m.put("identify_desc", STATES[s][1]);
        m.put("identify_step", "" + s);
        m.put("province_name", regionName(st, a.get("province"), null));
        m.put("city_name", regionName(st, a.get("city"), null));
        m.put("district_name", regionName(st, a.get("district"), null));
        return m;
    }

    @Backend.Route("UserSide/users/agentInfo")
    static Object agentInfo(Backend.Req q) {
        return view(q.st, agentOf(q.st, q.user()));
    }

    @Backend.Route("UserSide/users/applyAgent")
    static Object applyAgent(Backend.Req q) {
        Store.User u = q.user();
        for (String k : new String[]{"company", "amount", "head_name", "head_mobile"}) if (q.s(k).isEmpty()) throw fail("请填写完整的申请信息");
        if (regionName(q.st, q.s("province"), "0") == null || regionName(q.st, q.s("city"), q.s("province")) == null
                || regionName(q.st, q.s("district"), q.s("city")) == null) throw fail("请选择省市区");
        Map<String, Object> a = agentOf(q.st, u);
        if (!q.s("id").isEmpty() && (a == null || !q.s("id").equals("" + a.get("id")))) throw fail("申请不存在");
        if (a != null && (Integer) a.get("status") != 1) throw fail("您已提交过代理申请");
        long now = System.currentTimeMillis() / 1000;
        if (a == null) q.st.table("agents").add(a = map("id", q.st.nextId("agent"), "user_id", u.id, "add_time", now));
        for (String k : new String[]{"company", "province", "city", "district", "amount", "head_name", "head_mobile"}) a.put(k, q.s(k));
        a.put("status", 0);
        a.put("update_time", now);
        MessageApi.add(q.st, u.id, 2, "代理申请已提交", "您申请成为" + regionName(q.st, q.s("district"), null) + "代理（" + q.s("company") + "），请等待审核。", null);
        return view(q.st, a);
    }

    @Backend.Route("UserSide/users/promoteAds")
    static Object promoteAds(Backend.Req q) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : q.st.promote_ads) out.add(HomeApi.abs(e.getAsString()));
        return out;
    }

    // ---- revenue: from the paid orders of the users whose pid is this user and of the shops in shop_invites

    /** shop_invites: {shop_id, pid (the inviting user's id)}; merchant sign-up is outside the app, so tests and the seed fill it. */
    static List<Store.Shop> invitedShops(Store st, Store.User u) {
        List<Store.Shop> out = new ArrayList<>();
        for (Map<String, Object> i : st.<Map<String, Object>>table("shop_invites"))
            if (("" + i.get("pid")).equals("" + u.id) && st.shop("" + i.get("shop_id")) != null) out.add(st.shop("" + i.get("shop_id")));
        return out;
    }

    static List<Store.User> invitedUsers(Store st, Store.User u) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User x : st.users) if (x.pid.equals("" + u.id)) out.add(x);
        return out;
    }

    /** Paid orders of a user (byUser) or a shop in the month (year empty: all time), not cancelled, refused or refunded. */
    static List<OrderApi.Order> orders(Store st, boolean byUser, String id, String year, String month) {
        List<OrderApi.Order> out = new ArrayList<>();
        for (OrderApi.Order o : st.<OrderApi.Order>table("orders"))
            if ((byUser ? o.user_id : o.s_uid).equals(id) && o.is_pay == 1 && (o.status < 2 || o.status > 4) && inMonth(o.add_time, year, month)) out.add(o);
        return out;
    }

    static boolean inMonth(long seconds, String year, String month) {
        if (year.isEmpty()) return true;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        return ("" + c.get(Calendar.YEAR)).equals(year) && c.get(Calendar.MONTH) + 1 == Integer.parseInt(month);
    }

    static double sum(List<OrderApi.Order> orders) {
        double s = 0;
        for (OrderApi.Order o : orders) s += Double.parseDouble(o.z_prices);
        return s;
    }

    @Backend.Route("UserSide/orders/totalRevenue")
    static Object totalRevenue(Backend.Req q) {
        Store.User u = q.user();
        double users = 0, shops = 0;
        List<Store.User> us = invitedUsers(q.st, u);
        List<Store.Shop> ss = invitedShops(q.st, u);
        for (Store.User x : us) users += sum(orders(q.st, true, "" + x.id, "", "")) * USER_RATE;
        for (Store.Shop s : ss) shops += sum(orders(q.st, false, s.id, "", "")) * SHANG_RATE;
        return map("total_amount", Store.money(users + shops), "user_amount", Store.money(users), "user_count", us.size(),
                "shang_amount", Store.money(shops), "shang_count", ss.size());
    }

    @Backend.Route("UserSide/orders/revenueUsersList")
    static Object revenueUsersList(Backend.Req q) {
        Store.User u = q.user();
        double month = 0;
        List<Object> rows = new ArrayList<>();
        for (Store.User x : invitedUsers(q.st, u)) {
            double spent = sum(orders(q.st, true, "" + x.id, q.s("year"), q.s("month")));
            month += spent * USER_RATE;
            rows.add(map("userid", "" + x.id, "nickname", x.nickname, "mobile", x.mobile, "head_portrait", HomeApi.abs(x.head_portrait),
                    "count", "" + invitedUsers(q.st, x).size(), "total_amount", Store.money(spent), "total_money", Store.money(spent * USER_RATE)));
        }
        return map("month_money", Store.money(month), "list", Backend.page(rows, q.i("page", 1), 10));
    }

    @Backend.Route("UserSide/orders/revenueShangList")
    static Object revenueShangList(Backend.Req q) {
        Store.User u = q.user();
        double month = 0;
        List<Object> rows = new ArrayList<>();
        for (Store.Shop s : invitedShops(q.st, u)) {
            double turnover = sum(orders(q.st, false, s.id, q.s("year"), q.s("month")));
            month += turnover * SHANG_RATE;
            rows.add(map("shang_id", s.id, "shang_name", s.shang_name, "mobile", s.mobile, "head_portrait", HomeApi.abs(s.head_portrait),
                    "total_amount", Store.money(turnover), "total_money", Store.money(turnover * SHANG_RATE)));
        }
        return map("month_money", Store.money(month), "list", Backend.page(rows, q.i("page", 1), 10));
    }

    @Backend.Route({"UserSide/orders/revenueUserDetail", "UserSide/orders/revenueShangDetail"})
    static Object revenueDetail(Backend.Req q) {
        Store.User u = q.user();
        boolean user = q.path.endsWith("revenueUserDetail");
        String id = q.s(user ? "userid" : "shang_id");
        boolean mine = false;
        if (user) for (Store.User x : invitedUsers(q.st, u)) mine |= id.equals("" + x.id);
        else for (Store.Shop s : invitedShops(q.st, u)) mine |= id.equals(s.id);
        if (!mine) throw fail(user ? "该用户不是您邀请的用户" : "该商家不是您邀请的商家");
        List<Object> rows = new ArrayList<>();
        for (OrderApi.Order o : orders(q.st, user, id, q.s("year"), q.s("month"))) {
            double z = Double.parseDouble(o.z_prices);
            rows.add(0, map("order_id", "" + o.id, "order_sn", o.order_sn, "z_prices", Store.money(z), "money", Store.money(z * (user ? USER_RATE : SHANG_RATE))));
        }
        return Backend.page(rows, q.i("page", 1), 10);
    }
}
