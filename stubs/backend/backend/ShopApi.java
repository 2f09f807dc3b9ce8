// Backend replacement, shop reading: store, storeInfo, storeGoods, goodsDetail, goodsComment,
// storeComment/storeCommentGoods and the favourite shops (collect).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.*;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.HomeApi.abs;

/**
 * Builds shop, goods and review responses from the Store's seeded shops and goods and its reviews,
 * goods_reviews and orders tables. comments turns each record into a JSON tree so that loosely
 * typed fields read as strings through str and num, and it adds a numeric time key that NEWEST
 * sorts on and that callers remove before answering. storeComment divides its score sums by at
 * least one row and rounds each average to one decimal. Favourite shops are map records in
 * shop_favourites, found by favourite and changed by collect.
 */
class ShopApi {
    // Tables read here:
    // shop_favourites (written here): {user_id (int), shop_id (String), add_time (epoch s)}
    // reviews (orders area): {order_id, user_id, shop_id, store_score, food_score, run_score, avg_score, store_tags "a,b", content, img[], add_time (epoch s), reply_content, type}
    // goods_reviews (orders area): the same plus goods_id, goods_name, attr_value, goods_tags

    static Store.Shop shop(Backend.Req q, String field) {
        Store.Shop s = q.st.shop(q.s(field));
        if (s == null) throw fail("店铺不存在");
        return s;
    }

    @Backend.Route("UserSide/index/store")
    static Object store(Backend.Req q) {
        Store.Shop s = shop(q, "id");
        return map("id", s.id, "shang_name", s.shang_name, "open_date", s.open_date, "open_time", s.open_time, "mobile", s.mobile,
                "address", s.address, "main_business", s.main_business, "business_type", s.business_type, "food_license", s.food_license,
                "store_img", s.store_img, "store_img_num", s.store_img.size());
    }

    @Backend.Route("UserSide/index/storeInfo")
    static Object storeInfo(Backend.Req q) {
        Store.Shop s = shop(q, "id");
        Map<String, Object> e = HomeApi.storeEntity(s, q.d("lat", Double.NaN), q.d("lng", Double.NaN));
        Store.User u = q.viewer();
        return map("id", s.id, "shang_name", s.shang_name, "head_portrait", s.head_portrait, "distance", e.get("distance"),
                "order_num", "" + s.month_sale, "discount", e.get("discount"), "is_collect", u != null && favourite(q.st, u, s.id) != null ? 1 : 0,
                "identify_type", s.identify_type, "easemobname", s.easemobname, "start_price", s.start_price, "shipping_fee", s.shipping_fee,
                "first_order_money", "" + s.first_order_money, "full_cut", e.get("full_cut"), "cash_coupon", e.get("cash_coupon"), "comment", e.get("comment"));
    }

    @Backend.Route("UserSide/index/storeGoods")
    static Object storeGoods(Backend.Req q) {
        Store.Shop s = shop(q, "id");
        List<Object> out = new ArrayList<>();
        for (Map<String, String> sec : s.sections) {
            List<Object> list = new ArrayList<>();
            for (Store.Goods g : q.st.goodsOf(s.id)) if (sec.get("id").equals(g.section_id)) list.add(goods(g));
            if (!list.isEmpty()) out.add(map("id", sec.get("id"), "title", sec.get("title"), "goods_list", list));
        }
        return out;
    }

    /** An absent spec or tag list is null: the cart asks for a spec whenever goods_spec is non-null. */
    static Map<String, Object> goods(Store.Goods g) {
        List<String> imgs = new ArrayList<>();
        for (String i : g.goods_imgs) imgs.add(abs(i));
        return map("id", g.id, "title", g.title, "img_url", abs(g.img_url), "prices", g.prices, "market_price", g.market_price,
                "lunch_botton", g.lunch_botton, "lunch_box", g.lunch_box, "sale_num", "" + g.sale_num, "is_nums", g.is_nums, "nums", g.nums,
                "goods_spec", g.goods_spec.isEmpty() ? null : g.goods_spec, "goods_tags", g.goods_tags.isEmpty() ? null : g.goods_tags, "goods_imgs", imgs);
    }

    /** Field shop_id holds the goods id. */
    @Backend.Route("UserSide/index/goodsDetail")
    static Object goodsDetail(Backend.Req q) {
        Store.Goods g = q.st.goods(q.s("shop_id"));
        if (g == null) throw fail("商品不存在");
        List<Object> out = new ArrayList<>();
        for (Map<String, String> d : g.detail)
            out.add(map("type", d.get("type"), "content", "2".equals(d.get("type")) ? abs(d.get("content")) : d.get("content")));
        return map("detail", out);
    }

    /** Field shop_id holds the goods id: its goods reviews and the order reviews of orders holding it. */
    @Backend.Route("UserSide/index/goodsComment")
    static Object goodsComment(Backend.Req q) {
        Set<String> orders = new HashSet<>();
        for (Object r : q.st.table("orders")) {
            JsonObject o = Backend.GSON.toJsonTree(r).getAsJsonObject();
            if (o.get("items") instanceof JsonArray) for (JsonElement i : o.getAsJsonArray("items"))
                if (q.s("shop_id").equals(str(i.getAsJsonObject(), "goods_id"))) orders.add(str(o, "id"));
        }
        List<Map<String, Object>> all = comments(q.st, "goods_reviews", "goods_id", Collections.singleton(q.s("shop_id")));
        all.addAll(comments(q.st, "reviews", "order_id", orders));
        Collections.sort(all, NEWEST);
        for (Map<String, Object> m : all) m.remove("time");
        return Backend.page(all, q.i("page", 1), 10);
    }

    @Backend.Route({"UserSide/index/storeComment", "UserSide/index/storeCommentGoods"})
    static Object storeComment(Backend.Req q) {
        Store.Shop s = shop(q, "id");
        boolean order = q.path.endsWith("storeComment");
        List<Map<String, Object>> all = comments(q.st, order ? "reviews" : "goods_reviews", "shop_id", Collections.singleton(s.id));
        Collections.sort(all, NEWEST);
        double avg = 0, st = 0, food = 0;
        Map<String, Integer> tags = new LinkedHashMap<>();
        for (Map<String, Object> c : all) {
            avg += (Float) c.get("avg_score");
            c.remove("time");
            st += num(c.get("store_score"));
            food += num(c.get("food_score"));
            for (String t : ("" + c.remove("store_tags")).split(","))
                if (!t.trim().isEmpty()) tags.put(t.trim(), tags.containsKey(t.trim()) ? tags.get(t.trim()) + 1 : 1);
        }
        List<Object> tagList = new ArrayList<>();
        if (order) for (Map.Entry<String, Integer> t : tags.entrySet()) tagList.add(map("tag_name", t.getKey(), "number", "" + t.getValue()));
        int n = Math.max(1, all.size());
        return map("total_avg", round(avg / n), "store_score", round(st / n), "food_score", round(food / n), "tags", tagList,
                "comment", Backend.page(all, q.i("page", 1), 10));
    }

    static final Comparator<Map<String, Object>> NEWEST = new Comparator<Map<String, Object>>() {
        public int compare(Map<String, Object> a, Map<String, Object> b) { return Long.compare((Long) b.get("time"), (Long) a.get("time")); }
    };

    /** The reviews of a table whose field is one of ids, as StoreComment.CommentEntity rows (with their sort key "time"). */
    static List<Map<String, Object>> comments(Store st, String table, String field, Set<String> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object r : st.table(table)) {
            JsonObject o = Backend.GSON.toJsonTree(r).getAsJsonObject();
            if (!ids.contains(str(o, field))) continue;
            Store.User u = st.user(str(o, "user_id"));
            String t = str(o, "add_time");
            List<String> img = new ArrayList<>();
            if (o.get("img") instanceof JsonArray) for (JsonElement i : o.getAsJsonArray("img")) img.add(abs(i.getAsString()));
            double s1 = num(str(o, "store_score")), s2 = num(str(o, "food_score"));
            float avg = o.has("avg_score") ? (float) num(str(o, "avg_score")) : (float) ((s1 + s2) / 2);
            out.add(map("order_id", str(o, "order_id"), "user_id", str(o, "user_id"), "head_portrait", u == null ? "" : abs(u.head_portrait),
                    "nickname", u == null ? "" : u.nickname, "store_score", str(o, "store_score"), "food_score", str(o, "food_score"),
                    "avg_score", avg, "content", str(o, "content"), "img", img, "goods_name", str(o, "goods_name"),
                    "attr_value", str(o, "attr_value"), "goods_tags", str(o, "goods_tags"), "reply_content", str(o, "reply_content"),
                    "type", (int) num(str(o, "type")), "store_tags", str(o, "store_tags"), "time", (long) num(t),
                    "add_time", t.matches("\\d+") ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(t) * 1000)) : t));
        }
        return out;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    static double num(Object v) {
        try { return Double.parseDouble("" + v); } catch (NumberFormatException e) { return 0; }
    }

    static float round(double v) { return Math.round(v * 10) / 10f; }

    /** The user's favourite record of a shop, or null. */
    static Map<String, Object> favourite(Store st, Store.User u, String storeId) {
        for (Map<String, Object> f : st.<Map<String, Object>>table("shop_favourites"))
            if (f.get("user_id").equals(u.id) && f.get("shop_id").equals(storeId)) return f;
        return null;
    }

    /** type 1 adds the shop to the user's favourites, 2 removes it. */
    @Backend.Route("UserSide/users/collect")
    static Object collect(Backend.Req q) {
        Store.User u = q.user();
        Store.Shop s = shop(q, "store_id");
        Map<String, Object> f = favourite(q.st, u, s.id);
        if (q.s("type").equals("2")) {
            q.st.table("shop_favourites").remove(f);
            return Backend.ok("已取消收藏", null);
        }
        if (!q.s("type").equals("1")) throw fail("参数错误");
        if (f == null) q.st.table("shop_favourites").add(map("user_id", u.id, "shop_id", s.id, "add_time", System.currentTimeMillis() / 1000));
        return Backend.ok("收藏成功", null);
    }
}
