// The backend replacement's in-memory store: the catalogue and configuration seeded from seed.json beside this file,
// plus users, keys, codes, uploads and every table later areas add (table(name)). Requests run under synchronized(store).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;

/**
 * Gson fills the seeded fields from seed.json in load; transient fields are skipped by Gson and
 * start empty, so users, files, codes, ids and the named tables exist only in memory for the run.
 * table creates a list on first use, nextId counts up from 1 for each kind, and each SMS code is
 * kept under "mobile:type" as the code and its expiry in milliseconds.
 */
public class Store {
    public List<Category> categories;
    public List<Shop> shops;
    public List<Goods> goods;
    public JsonObject home, version, declare;
    public JsonArray banks, regions, release_types, store_tags, run_tags, complaint_reasons, promote_ads, hot_words, new_user_bonus;

    public final transient List<User> users = new ArrayList<>();
    public final transient Map<String, byte[]> files = new HashMap<>();
    public final transient Map<String, String> captchas = new HashMap<>();
    public final transient Map<String, Integer> searches = new HashMap<>();
    final transient Map<String, String[]> codes = new HashMap<>();
    final transient Map<String, List<Object>> tables = new HashMap<>();
    final transient Map<String, Integer> ids = new HashMap<>();
    public final transient Random random = new Random();

    public static class Category {
        public String type_id, type_name, logo;
        public List<Category> child_cat;
    }

    public static class Shop {
        public String id, shang_name, head_portrait, business_type, identify_type, cid, cat_id, address, mobile, main_business,
                open_time, open_date, start_price, shipping_fee, food_license, easemobname;
        public double lat, lng, comment;
        public int month_sale, comment_num, first_order_money;
        public List<String> store_img = new ArrayList<>();
        /** sections: menu sections {id, title}; full_cut: {min_money, cut_money}; cash_coupon: pay rewards {money, min_money, days}. */
        public List<Map<String, String>> sections = new ArrayList<>(), full_cut = new ArrayList<>(), cash_coupon = new ArrayList<>();
    }

    public static class Goods {
        public String id, shop_id, section_id, title, img_url, prices, market_price, lunch_botton = "0", lunch_box = "0.00", is_nums = "1";
        public int nums, sale_num;
        public List<Spec> goods_spec = new ArrayList<>();
        public List<Tag> goods_tags = new ArrayList<>();
        public List<String> goods_imgs = new ArrayList<>();
        public List<Map<String, String>> detail = new ArrayList<>();
    }

    public static class Spec {
        public String id, title, prices, is_nums = "1";
        public int nums;
    }

    public static class Tag {
        public String tag_name;
        public List<String> tag_value;
    }

    public static class User {
        public int id;
        public String mobile, password, pay_password = "", key = "", nickname, realname = "", head_portrait = "",
                user_rank = "0", wxUnionId = "", easemobname = "", easemobword = "", pid = "";
        public double balance;
        public long add_time;
    }

    /** The seed from the class path (backend/seed.json), else -Dbackend.seed, else stubs/backend/backend/seed.json. */
    public static Store load() throws IOException {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) in = new FileInputStream(System.getProperty("backend.seed", "stubs/backend/backend/seed.json"));
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return Backend.GSON.fromJson(r, Store.class);
        }
    }

    /** A table later areas keep their records in (orders, addresses, ...). */
    @SuppressWarnings("unchecked")
    public <T> List<T> table(String name) {
        List<Object> t = tables.get(name);
        if (t == null) tables.put(name, t = new ArrayList<>());
        return (List<T>) t;
    }

    public int nextId(String kind) {
        Integer n = ids.get(kind);
        ids.put(kind, n = n == null ? 1 : n + 1);
        return n;
    }

    public User user(String id) {
        for (User u : users) if (String.valueOf(u.id).equals(id)) return u;
        return null;
    }

    public User byMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public User addUser(String mobile, String password) {
        User u = new User();
        u.id = nextId("user");
        u.mobile = mobile;
        u.password = hash(password);
        u.nickname = mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
        u.add_time = System.currentTimeMillis() / 1000;
        users.add(u);
        return u;
    }

    public Shop shop(String id) {
        for (Shop s : shops) if (s.id.equals(id)) return s;
        return null;
    }

    public Goods goods(String id) {
        for (Goods g : goods) if (g.id.equals(id)) return g;
        return null;
    }

    public List<Goods> goodsOf(String shopId) {
        List<Goods> out = new ArrayList<>();
        for (Goods g : goods) if (g.shop_id.equals(shopId)) out.add(g);
        return out;
    }

    /** An SMS code for (mobile, type), reused while unused and unexpired (10 minutes); "sent" to the log. */
    public String issueCode(String mobile, String type) {
        String[] c = codes.get(mobile + ":" + type);
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis()) {
            c = new String[]{"" + (1000 + random.nextInt(9000)), "" + (System.currentTimeMillis() + 600000)};
            codes.put(mobile + ":" + type, c);
        }
        System.err.println("[sms] " + mobile + " type " + type + " code " + c[0]);
        return c[0];
    }

    /** True and used up if code is the live code for (mobile, type). */
    public boolean useCode(String mobile, String type, String code) {
        String[] c = codes.get(mobile + ":" + type);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis()) return false;
        codes.remove(mobile + ":" + type);
        return true;
    }

    public static String hash(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String newKey() { return UUID.randomUUID().toString().replace("-", ""); }

    public static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    /** Metres between two points (haversine; BD-09 is close enough). */
    public static double meters(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 12742000 * Math.asin(Math.sqrt(a));
    }
}
