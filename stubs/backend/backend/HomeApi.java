// Backend replacement, home reading: index, storeList, hotWords, category, latestActivity, the version and the declare pages.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.*;

import static backend.Backend.map;

@SuppressWarnings("unchecked")
class HomeApi {
    @Backend.Route("UserSide/index/index")
    static Object index(Backend.Req q) {
        List<Object> cats = new ArrayList<>(), types = new ArrayList<>();
        List<Object> banner = new ArrayList<>();
        for (Store.Category c : q.st.categories) cats.add(map("id", c.type_id, "title", c.type_name, "logo", abs(c.logo)));
        for (JsonElement t : q.st.release_types) types.add(map("id", t.getAsJsonObject().get("id"), "type_img", abs(t.getAsJsonObject().get("type_img").getAsString())));
        for (JsonElement b : q.st.home.getAsJsonArray("banner")) banner.add(withAbsImg(b.getAsJsonObject()));
        Map<String, Object> m = map("banner", banner, "cat_list", cats, "release_type", types);
        for (String k : new String[]{"one", "two", "three", "four", "five"}) m.put(k, withAbsImg(q.st.home.getAsJsonObject(k)));
        return m;
    }

    /** An absolute URL for a stored relative path (the app loads these directly). */
    public static String abs(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : "http://backend.example/" + path;
    }

    static Map<String, Object> withAbsImg(JsonObject o) {
        Map<String, Object> c = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) c.put(e.getKey(), e.getValue());
        c.put("img", abs(o.get("img").getAsString()));
        return c;
    }

    /** Sections of discounted goods (market_price above prices) by menu section, most discounted first; 5 sections a page. */
    @Backend.Route("UserSide/index/latestActivity")
    static Object latestActivity(Backend.Req q) {
        Map<String, Map<String, Object>> sections = new LinkedHashMap<>();
        List<Store.Goods> all = new ArrayList<>(q.st.goods);
        Collections.sort(all, new Comparator<Store.Goods>() {
            public int compare(Store.Goods a, Store.Goods b) { return Double.compare(off(b), off(a)); }
        });
        for (Store.Goods g : all) {
            if (off(g) <= 0) continue;
            Map<String, Object> sec = sections.get(g.section_id);
            if (sec == null) {
                String title = g.section_id;
                for (Map<String, String> x : q.st.shop(g.shop_id).sections) if (x.get("id").equals(g.section_id)) title = x.get("title");
                sections.put(g.section_id, sec = map("id", g.section_id, "title", title, "goods_list", new ArrayList<Object>()));
            }
            ((List<Object>) sec.get("goods_list")).add(map("id", g.id, "uid", g.shop_id, "title", g.title, "img_url", abs(g.img_url),
                    "prices", g.prices, "market_price", g.market_price, "lunch_botton", g.lunch_botton, "sale_num", "" + g.sale_num));
        }
        return map("banner", withAbsImg(q.st.home.getAsJsonObject("five")), "list", Backend.page(new ArrayList<>(sections.values()), q.i("page", 1), 5));
    }

    static double off(Store.Goods g) {
        return Double.parseDouble(g.market_price) - Double.parseDouble(g.prices);
    }

    @Backend.Route("UserSide/index/storeList")
    static Object storeList(Backend.Req q) {
        String cid = q.s("cid"), catId = q.s("cat_id"), search = q.s("search"), order = q.s("order");
        double lat = q.d("lat", Double.NaN), lng = q.d("lng", Double.NaN);
        if (!search.isEmpty() && q.i("page", 1) == 1) q.st.searches.put(search, q.st.searches.containsKey(search) ? q.st.searches.get(search) + 1 : 1);
        final List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Shop s : q.st.shops)
            if ((cid.isEmpty() || cid.equals(s.cid)) && (catId.isEmpty() || catId.equals(s.cat_id)) && matches(q.st, s, search))
                rows.add(storeEntity(s, lat, lng));
        final String key = order.equals("5") ? "shang_distance" : order.equals("4") ? "month_sale" : order.equals("2") ? "comment" : null;
        if (key != null) Collections.sort(rows, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                double x = Double.parseDouble("" + a.get(key)), y = Double.parseDouble("" + b.get(key));
                return key.equals("shang_distance") ? Double.compare(x, y) : Double.compare(y, x);
            }
        });
        return map("store", Backend.page(rows, q.i("page", 1), 10));
    }

    static boolean matches(Store st, Store.Shop s, String search) {
        if (search.isEmpty() || s.shang_name.contains(search)) return true;
        for (Store.Goods g : st.goodsOf(s.id)) if (g.title.contains(search)) return true;
        return false;
    }

    /** A shop row as the lists show it (IndexStoreB.StoreEntity), distance from lat/lng (NaN: unknown). */
    public static Map<String, Object> storeEntity(Store.Shop s, double lat, double lng) {
        double m = Double.isNaN(lat) || Double.isNaN(lng) ? 0 : Store.meters(lat, lng, s.lat, s.lng);
        String cut = "", cash = "";
        for (Map<String, String> f : s.full_cut) cut += (cut.isEmpty() ? "" : ",") + "满" + f.get("min_money") + "减" + f.get("cut_money");
        for (Map<String, String> c : s.cash_coupon) cash += (cash.isEmpty() ? "" : ",") + "满" + c.get("min_money") + "减" + c.get("money");
        return map("id", s.id, "shang_name", s.shang_name, "head_portrait", abs(s.head_portrait), "business_type", s.business_type,
                "distance", Double.isNaN(lat) || Double.isNaN(lng) ? "" : distance(m), "shang_distance", (int) m, "distance2", "",
                "comment", String.format(Locale.ROOT, "%.1f", s.comment), "month_sale", "" + s.month_sale, "discount", discount(s),
                "first_order_money", "" + s.first_order_money, "full_cut", cut, "cash_coupon", cash, "start_price", s.start_price,
                "shipping_fee", s.shipping_fee, "lat", "" + s.lat, "lng", "" + s.lng);
    }

    public static String distance(double m) {
        return m < 1000 ? (int) m + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000);
    }

    /** The promotion lines of a shop: its full-cut rules, first-order discount and pay-reward vouchers. */
    public static List<Object> discount(Store.Shop s) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> f : s.full_cut)
            out.add(map("title", "满" + f.get("min_money") + "减" + f.get("cut_money"), "img", abs("Uploads/icon/jian.png")));
        if (s.first_order_money > 0) out.add(map("title", "新用户首单立减" + s.first_order_money + "元", "img", abs("Uploads/icon/shou.png")));
        for (Map<String, String> c : s.cash_coupon)
            out.add(map("title", "支付满" + c.get("min_money") + "返" + c.get("money") + "元代金券", "img", abs("Uploads/icon/fan.png")));
        return out;
    }

    @Backend.Route("UserSide/index/hotWords")
    static Object hotWords(Backend.Req q) {
        List<String> words = new ArrayList<>(q.st.searches.keySet());
        final Map<String, Integer> n = q.st.searches;
        Collections.sort(words, new Comparator<String>() {
            public int compare(String a, String b) { return n.get(b) - n.get(a); }
        });
        for (JsonElement w : q.st.hot_words) if (!words.contains(w.getAsString())) words.add(w.getAsString());
        return Backend.page(words, 1, 10);
    }

    @Backend.Route("UserSide/index/category")
    static Object category(Backend.Req q) {
        return q.st.categories;
    }

    @Backend.Route("UserSide/index/version")
    static Object version(Backend.Req q) {
        return q.st.version;
    }

    /** UserSide/declare/name/ as a plain page; "{pid}" in a body is the pid query value. */
    @Backend.Route("UserSide/declare/*")
    static Object declare(Backend.Req q) {
        String name = q.path.split("/")[2];
        JsonObject d = q.st.declare.has(name) ? q.st.declare.getAsJsonObject(name) : null;
        if (d == null) throw Backend.fail("页面不存在");
        String t = d.get("title").getAsString(), html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h3>"
                + t + "</h3>" + d.get("body").getAsString().replace("{pid}", q.s("pid").replaceAll("\\D", "")) + "</body></html>";
        return new Backend.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
