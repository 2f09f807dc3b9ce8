// Backend replacement, checkout and orders: checkout, done, choosePayment, checkPayment, orderList,
// orderDetail, cancel/delete/urge/confirm, review tags and reviews, complaints.
package backend;

import java.text.SimpleDateFormat;
import java.util.*;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;

public class OrderApi {
    static final String HOST = "http://backend.example/";
    static final int PAY_SECONDS = 900;

    /** orders: a submitted cart with its money fields (strings, 2 decimals), state (status, is_pay, shop_status) and items. */
    public static class Order {
        public int id, status, is_pay, shop_status;
        public String order_sn, user_id, s_uid, distribution_type, note = "", persons = "", bonus_id = "", cash_id = "",
                consignee = "", mobile = "", province = "", city = "", district = "", address = "", goods_amount, fee_price,
                lunch_box, cut_money, shang_first_order, bonus, cash_coupon, z_prices, pay_type = "", pay_time = "",
                confirm_time = "", code = "", run_name = "", run_mobile = "";
        public long add_time, urged;
        public boolean deleted;
        public List<Item> items = new ArrayList<>();
    }

    public static class Item {
        public String goods_id, attr_id, goods_name, goods_price, goods_number, attr_value, goods_tags, img, is_comment = "0";
    }

    /** reviews and goods_reviews (with the goods fields): read by the shop's review lists; img absolute URLs, tags "a,b". */
    public static class Review {
        public int id;
        public String shop_id, order_id, user_id, goods_id = "", goods_name = "", attr_value = "", goods_tags = "", content, reply_content = "",
                store_tags = "", run_tags = "";
        public float store_score, food_score, run_score, avg_score;
        public int type = 1;
        public List<String> img = new ArrayList<>();
        public long add_time;
    }

    /** complaints: {id, user_id, order_id, reason, content, step, reply_content, add_time}. */
    public static class Complaint {
        public int id;
        public String user_id, order_id, reason, content, step = "待处理", reply_content = "", add_time;
    }

    /** payments: a WeChat/Alipay payment (trade_no is the wx prepayid / alipay out_trade_no) handed to the payment stand-in. */
    public static class Payment {
        public int id, order_id, payment;
        public String user_id, amount, trade_no;
        public boolean paid;
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String time(long sec) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(sec * 1000)); }

    static double num(String s) {
        try { return Double.parseDouble(s); } catch (Exception e) { return 0; }
    }

    static String abs(String path) { return path == null || path.isEmpty() || path.startsWith("http") ? path : HOST + path; }

    // ---- checkout

    static Map<String, String> fullCut(Store.Shop s, double amount) {
        Map<String, String> best = null;
        for (Map<String, String> c : s.full_cut)
            if (num(c.get("min_money")) <= amount && (best == null || num(c.get("cut_money")) > num(best.get("cut_money")))) best = c;
        return best;
    }

    static int firstOrder(Store st, Store.Shop s, Store.User u) {
        for (Order o : st.<Order>table("orders")) if (o.user_id.equals("" + u.id) && o.s_uid.equals(s.id) && o.is_pay == 1) return 0;
        return s.first_order_money;
    }

    static Store.Shop shop(Store st, String id) {
        Store.Shop s = st.shop(id);
        if (s == null) throw fail("店铺不存在");
        return s;
    }

    @Backend.Route({"UserSide/orders/checkout", "UserSide/orders/checkoutMall"})
    static Object checkout(Backend.Req q) {
        Store.User u = q.user();
        Store.Shop s = shop(q.st, q.s("shang_id"));
        double amount = q.d("goods_amount", 0);
        List<MeApi.Address> addrs = MeApi.addresses(q.st, u.id);
        List<Object> cash = new ArrayList<>(), bonus = new ArrayList<>();
        for (Map<String, Object> c : WalletApi.vouchers(q.st, u, 3, s.id)) if (num("" + c.get("min_money")) <= amount) cash.add(c);
        for (Map<String, Object> b : WalletApi.bonuses(q.st, u, 3)) if (num("" + b.get("condition")) <= amount) bonus.add(b);
        Map<String, String> cut = fullCut(s, amount);
        return map("business_type", s.business_type, "shipping_fee", s.shipping_fee, "balance", Store.money(u.balance),
                "pay_password", u.pay_password.isEmpty() ? "" : "1", "first_order_money", firstOrder(q.st, s, u),
                "full_cut", cut == null ? null : map("cut_money", cut.get("cut_money"), "min_money", cut.get("min_money")),
                "address", addrs.isEmpty() ? null : MeApi.addressMap(q.st, addrs.get(0)),
                "shang_info", map("shang_name", s.shang_name, "address", s.address, "shang_tel", s.mobile, "open_time", s.open_time,
                        "open_date", s.open_date, "lat", "" + s.lat, "lng", "" + s.lng),
                "cash_coupon", cash.isEmpty() ? null : cash, "user_bonus", bonus,
                "persons", s.identify_type.equals("1") ? Arrays.asList("1人", "2人", "3人", "4人", "5人", "6人以上") : null,
                "payment", payments());
    }

    static List<Object> payments() {
        return Arrays.<Object>asList(map("payment", "微信支付", "logo", "", "code", 1), map("payment", "支付宝支付", "logo", "", "code", 3),
                map("payment", "余额支付", "logo", "", "code", 4));
    }

    @Backend.Route("UserSide/orders/done")
    static Object done(Backend.Req q) {
        Store.User u = q.user();
        Store.Shop s = shop(q.st, q.s("shang_id"));
        String[] ids = q.s("goods_ids").split(",", -1), attrs = q.s("goods_attr_ids").split(",", -1), nums = q.s("numbers").split(",", -1),
                tags = q.s("tags").split("\\|", -1);
        boolean send = q.s("distribution_type").equals("2"), takeout = s.identify_type.equals("1");
        if (!send && !q.s("distribution_type").equals("1")) throw fail("请选择配送方式");
        if (q.s("goods_ids").isEmpty() || attrs.length != ids.length || nums.length != ids.length) throw fail("商品信息错误");
        Order o = new Order();
        double goods = 0, box = 0;
        Map<String, Integer> want = new HashMap<>();
        for (int i = 0; i < ids.length; i++) {
            Store.Goods g = q.st.goods(ids[i]);
            if (g == null || !g.shop_id.equals(s.id)) throw fail("商品不存在或已下架");
            Store.Spec sp = null;
            for (Store.Spec x : g.goods_spec) if (x.id.equals(attrs[i])) sp = x;
            if (sp == null && (!attrs[i].isEmpty() || !g.goods_spec.isEmpty())) throw fail("请选择" + g.title + "的规格");
            int n;
            try { n = Integer.parseInt(nums[i]); } catch (NumberFormatException e) { n = 0; }
            if (n < 1) throw fail("商品数量错误");
            String tag = i < tags.length ? tags[i].trim() : "";
            checkTags(g, tag);
            String key = g.id + ":" + attrs[i];
            want.put(key, (want.containsKey(key) ? want.get(key) : 0) + n);
            boolean limited = sp != null ? sp.is_nums.equals("2") : g.is_nums.equals("2");
            if (limited && want.get(key) > (sp != null ? sp.nums : g.nums)) throw fail(g.title + "库存不足！");
            Item it = new Item();
            it.goods_id = g.id;
            it.attr_id = attrs[i];
            it.goods_name = g.title;
            it.goods_price = sp != null ? sp.prices : g.prices;
            it.goods_number = "" + n;
            it.attr_value = sp != null ? sp.title : "";
            it.goods_tags = tag.replace(";", " ");
            it.img = g.img_url;
            o.items.add(it);
            goods += num(it.goods_price) * n;
            if (g.lunch_botton.equals("1")) box += num(g.lunch_box) * n;
        }
        if (goods < num(s.start_price)) throw fail("未达到起送价");
        if (send) {
            MeApi.Address a = null;
            for (MeApi.Address x : MeApi.addresses(q.st, u.id)) if (("" + x.id).equals(q.s("address_id"))) a = x;
            if (a == null) throw fail("请选择收货地址");
            Map<String, Object> m = MeApi.addressMap(q.st, a);
            o.consignee = a.consignee;
            o.mobile = a.mobile;
            o.province = "" + m.get("province_name");
            o.city = "" + m.get("city_name");
            o.district = "" + m.get("district_name");
            o.address = a.address + a.door_number;
        }
        Map<String, Object> bonus = pick(WalletApi.bonuses(q.st, u, 3), "id", q.s("bonus_id"), "condition", goods),
                cash = pick(WalletApi.vouchers(q.st, u, 3, s.id), "cash_id", q.s("cash_id"), "min_money", goods);
        if (!q.s("bonus_id").isEmpty() && bonus == null) throw fail("红包不可用");
        if (!q.s("cash_id").isEmpty() && cash == null) throw fail("代金券不可用");
        Map<String, String> cut = fullCut(s, goods);
        double fee = send ? num(s.shipping_fee) : 0, lunch = send && takeout ? box : 0, cutM = cut == null ? 0 : num(cut.get("cut_money")),
                first = firstOrder(q.st, s, u), b = bonus == null ? 0 : num("" + bonus.get("money")), c = cash == null ? 0 : num("" + cash.get("money"));
        o.id = q.st.nextId("order");
        o.order_sn = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + String.format(Locale.ROOT, "%04d", o.id);
        o.user_id = "" + u.id;
        o.s_uid = s.id;
        o.distribution_type = send ? "2" : "1";
        o.note = q.s("note");
        o.persons = q.s("persons");
        o.goods_amount = Store.money(goods);
        o.fee_price = Store.money(fee);
        o.lunch_box = Store.money(lunch);
        o.cut_money = Store.money(cutM);
        o.shang_first_order = Store.money(first);
        o.bonus = Store.money(b);
        o.cash_coupon = Store.money(c);
        o.z_prices = Store.money(Math.max(0, goods + fee + lunch - cutM - first - b - c));
        o.add_time = now();
        if (bonus != null) mark(q.st, "bonus", o.bonus_id = q.s("bonus_id"), o, "2");
        if (cash != null) mark(q.st, "vouchers", o.cash_id = q.s("cash_id"), o, "2");
        stock(q.st, o, -1);
        q.st.table("orders").add(o);
        return map("order_id", "" + o.id, "paying_amount", num(o.z_prices), "balance", Store.money(u.balance));
    }

    /** The row of list whose key is id and whose minimum (field min) is at most amount, or null. */
    static Map<String, Object> pick(List<Map<String, Object>> list, String key, String id, String min, double amount) {
        for (Map<String, Object> r : list) if (("" + r.get(key)).equals(id) && num("" + r.get(min)) <= amount) return r;
        return null;
    }

    /** Tags "name:value;name:value" must name the goods' tag groups and values. */
    static void checkTags(Store.Goods g, String tags) {
        int found = 0;
        for (String kv : tags.isEmpty() ? new String[0] : tags.split(";")) {
            String[] p = kv.split(":", 2);
            boolean ok = false;
            for (Store.Tag t : g.goods_tags) ok |= p.length == 2 && t.tag_name.equals(p[0]) && t.tag_value.contains(p[1]);
            if (!ok) throw fail(g.title + "的口味选择错误");
            found++;
        }
        if (found < g.goods_tags.size()) throw fail("请选择" + g.title + "的" + g.goods_tags.get(found).tag_name);
    }

    /** Takes (-1) or gives back (+1) the stock of limited goods and specs. */
    static void stock(Store st, Order o, int sign) {
        for (Item it : o.items) {
            Store.Goods g = st.goods(it.goods_id);
            int n = sign * Integer.parseInt(it.goods_number);
            for (Store.Spec sp : g.goods_spec) if (sp.id.equals(it.attr_id) && sp.is_nums.equals("2")) sp.nums += n;
            if (it.attr_id.isEmpty() && g.is_nums.equals("2")) g.nums += n;
        }
    }

    // ---- payment

    @Backend.Route("UserSide/orders/choosePayment")
    static Object choosePayment(Backend.Req q) {
        Store.User u = q.user();
        return map("balance", Store.money(u.balance), "pay_password", u.pay_password.isEmpty() ? "" : "1", "payment", payments());
    }

    /** The user's order, with unpaid ones past their pay time cancelled first. */
    static Order order(Store st, Store.User u, String id) {
        expire(st);
        for (Order o : st.<Order>table("orders")) if (("" + o.id).equals(id) && o.user_id.equals("" + u.id) && !o.deleted) return o;
        throw fail("订单不存在");
    }

    static void expire(Store st) {
        for (Order o : st.<Order>table("orders"))
            if (o.status == 0 && o.is_pay == 0 && o.add_time + PAY_SECONDS < now()) cancel(st, o, "订单超时未支付，已自动取消");
    }

    /** Sets the status ("2" used, "1" unused again) of the order owner's red packet or voucher id (WalletApi's map records). */
    static void mark(Store st, String table, String id, Order o, String status) {
        for (Map<String, Object> r : st.<Map<String, Object>>table(table))
            if (("" + r.get("id")).equals(id) && ("" + r.get("user_id")).equals("" + o.user_id)) r.put("status", status);
    }

    static void cancel(Store st, Order o, String why) {
        o.status = 2;
        mark(st, "bonus", o.bonus_id, o, "1");
        mark(st, "vouchers", o.cash_id, o, "1");
        stock(st, o, 1);
        message(st, o, "订单已取消", why);
    }

    @Backend.Route("UserSide/orders/checkPayment")
    static Object checkPayment(Backend.Req q) {
        Store.User u = q.user();
        Order o = order(q.st, u, q.s("order_id"));
        if (o.status != 0 || o.is_pay != 0) throw fail(o.status == 2 ? "订单已取消" : "订单已支付");
        int way = q.i("payment", 0);
        if (way == 3) {
            if (!u.pay_password.isEmpty() && !WalletApi.payPasswordOk(u, q.s("pay_password"))) throw fail("支付密码错误");
            if (u.balance < num(o.z_prices) - 0.001) throw fail("余额不足");
            u.balance = Math.round((u.balance - num(o.z_prices)) * 100) / 100.0;
            WalletApi.log(q.st, u, "消费", "-" + o.z_prices);
            Map<String, Object> cash = paid(q.st, o, "余额支付");
            return map("balance", map("paying_amount", (int) num(o.z_prices), "order_sn", o.order_sn, "order_id", "" + o.id), "cash_coupon", cash);
        }
        if (way != 1 && way != 2) throw fail("请选择支付方式");
        Payment p = new Payment();
        p.id = q.st.nextId("payment");
        p.order_id = o.id;
        p.payment = way;
        p.user_id = o.user_id;
        p.amount = o.z_prices;
        String sn = p.trade_no = "P" + o.order_sn + p.id;
        q.st.table("payments").add(p);
        // In this stub the Alipay order string holds only out_trade_no, subject and total_amount,
        // with no app_id or sign. Alipay's app payment expects a signed order string with those
        // fields.
        if (way == 2) return map("alipay", "out_trade_no=" + sn + "&subject=" + o.order_sn + "&total_amount=" + o.z_prices);
        // In this stub the appid and partnerid are fixed, and prepayid is the locally built trade
        // number. The sign is a truncated hash of that number. In real WeChat Pay app payment, the
        // prepayid comes from WeChat's unified order call, and the parameters are signed with the
        // merchant key.
        return map("wx", map("appid", "wx-standin", "noncestr", Store.newKey().substring(0, 16), "package", "Sign=WXPay", "partnerid", "standin",
                "prepayid", sn, "sign", Store.hash(sn).substring(0, 32), "paysign", "", "timestamp", "" + now()));
    }

    /** Confirms a WeChat/Alipay payment (what the payment service would report; tests call it for a paid stand-in). */
    public static void confirmPayment(Store st, String tradeNo) {
        synchronized (st) {
            for (Payment p : st.<Payment>table("payments"))
                if (p.trade_no.equals(tradeNo) && !p.paid) {
                    p.paid = true;
                    for (Order o : st.<Order>table("orders"))
                        if (o.id == p.order_id && o.status == 0) paid(st, o, p.payment == 1 ? "微信支付" : "支付宝支付");
                }
        }
    }

    /** Marks the order paid, writes its message and gives the shop's pay-reward voucher (returned for the success page), if any. */
    static Map<String, Object> paid(Store st, Order o, String way) {
        o.status = 1;
        o.is_pay = 1;
        o.pay_type = way;
        o.pay_time = time(now());
        message(st, o, "订单支付成功", "您的订单" + o.order_sn + "已支付¥" + o.z_prices + "，等待商家受理");
        Store.Shop s = st.shop(o.s_uid);
        Map<String, String> rule = null;
        for (Map<String, String> c : s.cash_coupon) if (num(c.get("min_money")) <= num(o.goods_amount)) rule = c;
        if (rule == null) return null;
        long end = now() + 86400L * Integer.parseInt(rule.get("days"));
        Map<String, Object> v = map("id", "" + st.nextId("voucher"), "user_id", o.user_id, "shang_id", s.id, "money", rule.get("money"),
                "min_money", rule.get("min_money"), "status", "1", "send_time", time(now()), "end_time", "" + end, "limit_date", time(end).substring(0, 10));
        st.table("vouchers").add(v);
        return map("money", rule.get("money"), "min_money", rule.get("min_money"), "desc", s.shang_name + "代金券", "limit_date",
                v.get("limit_date"), "hour", "" + 24 * Integer.parseInt(rule.get("days")), "shang_name", s.shang_name);
    }

    static void message(Store st, Order o, String title, String content) {
        MessageApi.add(st, Integer.parseInt(o.user_id), 1, title, content, "" + o.id);
    }

    // ---- order list, detail and actions

    static String step(Order o) {
        boolean pick = o.distribution_type.equals("1");
        switch (o.status) {
            case 0: return "待支付";
            case 1: return "待受理";
            case 2: return "已取消";
            case 3: return "商家已拒单";
            case 4: return "已退款";
            case 5: return o.shop_status == 1 ? (pick ? "待核销" : "商家已发货") : "配送中";
            case 6: return "配送完成";
            case 7: return "待评价";
            case 9: return "已评价";
            default: return "已完成";
        }
    }

    static int tab(Order o) {
        return o.status == 0 && o.is_pay == 0 ? 1 : o.status == 1 && o.is_pay == 1 ? 2 : o.status == 5 ? 3 : o.status == 7 ? 4 : 0;
    }

    @Backend.Route("UserSide/orders/orderList")
    static Object orderList(Backend.Req q) {
        Store.User u = q.user();
        expire(q.st);
        String dt = q.s("distribution_type");
        int type = q.i("type", 0);
        int[] n = new int[5];
        List<Object> rows = new ArrayList<>();
        List<Order> all = q.st.table("orders");
        for (int i = all.size() - 1; i >= 0; i--) {
            Order o = all.get(i);
            if (o.deleted || !o.user_id.equals("" + u.id) || !(dt.isEmpty() || dt.equals("0") || dt.equals(o.distribution_type))) continue;
            n[tab(o)]++;
            if (type != 0 && type != tab(o)) continue;
            Item first = o.items.get(0);
            rows.add(map("id", "" + o.id, "order_sn", o.order_sn, "shang_name", q.st.shop(o.s_uid).shang_name, "goods_img", abs(first.img),
                    "goods_name", first.goods_name + (o.items.size() > 1 ? "等" + o.items.size() + "件商品" : ""), "add_time", o.add_time,
                    "step", step(o), "paying_amount", num(o.z_prices), "status", o.status, "is_pay", o.is_pay, "shop_status", o.shop_status,
                    "second", tab(o) == 1 ? (int) Math.max(0, o.add_time + PAY_SECONDS - now()) : 0, "distribution_type", o.distribution_type, "s_uid", o.s_uid,
                    "balance", Store.money(u.balance), "cash_id", o.cash_id, "bonus_id", o.bonus_id, "pay_time", o.pay_time));
        }
        return map("one", n[1], "two", n[2], "three", n[3], "four", n[4], "list", Backend.page(rows, q.i("page", 1), 10));
    }

    @Backend.Route("UserSide/orders/orderDetail")
    static Object orderDetail(Backend.Req q) {
        Store.User u = q.user();
        Order o = order(q.st, u, q.s("order_id"));
        MessageApi.read(q.st, u, q.s("msg_id"));
        Store.Shop s = q.st.shop(o.s_uid);
        if (o.distribution_type.equals("1") && o.code.isEmpty() && o.is_pay == 1) o.code = "" + (10000000 + q.st.random.nextInt(90000000));
        List<Object> goods = new ArrayList<>();
        for (Item it : o.items)
            goods.add(map("goods_name", it.goods_name, "goods_price", it.goods_price, "goods_number", it.goods_number, "attr_value",
                    it.attr_value, "goods_tags", it.goods_tags, "goods_id", it.goods_id, "is_comment", it.is_comment));
        Map<String, Object> m = map("id", "" + o.id, "order_sn", o.order_sn, "s_uid", o.s_uid, "uid", o.user_id, "step", step(o),
                "status", o.status, "is_pay", o.is_pay, "shop_status", o.shop_status, "distribution_type", o.distribution_type,
                "identify_type", s.identify_type, "goods_list", goods, "goods_amount", o.goods_amount, "fee_price", o.fee_price,
                "lunch_box", o.lunch_box, "persons", o.persons, "cut_money", o.cut_money, "cash_coupon", o.cash_coupon,
                "shang_first_order", o.shang_first_order, "bonus", o.bonus, "z_prices", o.z_prices, "paying_amount", o.z_prices,
                "consignee", o.consignee, "mobile", o.mobile, "province", o.province, "city", o.city, "district", o.district,
                "address", o.address, "add_time", o.add_time, "pay_type", o.pay_type, "pay_time", o.pay_time, "confirm_time", o.confirm_time,
                "code", o.code, "code_img", o.code.isEmpty() ? "" : HOST + "Uploads/code/" + o.code + ".png", "balance", Store.money(u.balance),
                "run_name", o.run_name, "run_mobile", o.run_mobile, "lat", "" + s.lat, "lng", "" + s.lng,
                "shipping", map("type", o.run_name.isEmpty() ? 0 : 1, "run_name", o.run_name, "run_mobile", o.run_mobile, "msg", ""),
                "shang_info", map("shang_name", s.shang_name, "head_portrait", abs(s.head_portrait), "tel", s.mobile, "address", s.address,
                        "door_number", "", "province_name", "", "city_name", "", "district_name", "", "lat", "" + s.lat, "lng", "" + s.lng));
        return m;
    }

    @Backend.Route("UserSide/orders/cancelOrder")
    static Object cancelOrder(Backend.Req q) {
        Order o = order(q.st, q.user(), q.s("order_id"));
        if (o.status != 0 || o.is_pay != 0) throw fail("该订单不能取消");
        cancel(q.st, o, "您取消了订单" + o.order_sn);
        return ok("订单已取消", null);
    }

    @Backend.Route("UserSide/orders/delOrder")
    static Object delOrder(Backend.Req q) {
        Order o = order(q.st, q.user(), q.s("order_id"));
        if (o.status != 2 && o.status != 3) throw fail("该订单不能删除");
        o.deleted = true;
        return ok("删除成功", null);
    }

    @Backend.Route("UserSide/orders/pushOrder")
    static Object pushOrder(Backend.Req q) {
        Order o = order(q.st, q.user(), q.s("order_id"));
        if (o.status != 1 || o.is_pay != 1 || o.shop_status != 0) throw fail("该订单不能催单");
        if (now() - o.urged < 300) throw fail("您已催过了，请稍后再催");
        o.urged = now();
        return ok("已提醒商家尽快处理", null);
    }

    @Backend.Route("UserSide/orders/deliverOrder")
    static Object deliverOrder(Backend.Req q) {
        Order o = order(q.st, q.user(), q.s("order_id"));
        if (o.status != 5 || o.shop_status != 1) throw fail("该订单不能确认收货");
        o.status = 7;
        o.confirm_time = time(now());
        message(q.st, o, "订单已完成", "您已确认收货，欢迎评价订单" + o.order_sn);
        return ok("已确认收货", null);
    }

    // ---- reviews and complaints

    @Backend.Route("UserSide/orders/tags")
    static Object tags(Backend.Req q) {
        return map("store_tags", q.st.store_tags, "run_tags", q.st.run_tags);
    }

    static Order reviewable(Backend.Req q) {
        Store.User u = q.user();
        Order o = order(q.st, u, q.s("order_id"));
        if (o.status != 7 || o.shop_status != 1) throw fail("该订单不能评价");
        return o;
    }

    static Review review(Backend.Req q, Order o, String table) {
        Review r = new Review();
        r.id = q.st.nextId("review");
        r.shop_id = o.s_uid;
        r.order_id = "" + o.id;
        r.user_id = o.user_id;
        r.store_score = (float) q.d("store_score", 0);
        r.food_score = (float) q.d("food_score", 0);
        if (r.store_score < 1 || r.store_score > 5 || r.food_score < 1 || r.food_score > 5) throw fail("请给服务和商品评分");
        r.content = q.s("content");
        for (String p : q.saveAll("img_", "comment")) r.img.add(HOST + p);
        r.add_time = now();
        Store.Shop s = q.st.shop(o.s_uid);
        s.comment = (s.comment * s.comment_num + (r.store_score + r.food_score) / 2) / (s.comment_num + 1);
        s.comment_num++;
        q.st.table(table).add(r);
        return r;
    }

    @Backend.Route("UserSide/orders/addComment")
    static Object addComment(Backend.Req q) {
        Order o = reviewable(q);
        Review r = review(q, o, "reviews");
        r.run_score = o.distribution_type.equals("2") ? (float) q.d("run_score", 0) : 0;
        r.avg_score = o.distribution_type.equals("2") ? (r.store_score + r.food_score + r.run_score) / 3 : (r.store_score + r.food_score) / 2;
        r.store_tags = q.s("store_tags");
        r.run_tags = q.s("run_tags");
        o.status = 9;
        return ok("评价成功", null);
    }

    @Backend.Route("UserSide/orders/addCommentGoods")
    static Object addCommentGoods(Backend.Req q) {
        Order o = reviewable(q);
        Item it = null;
        for (Item x : o.items) if (x.goods_id.equals(q.s("goods_id")) && x.is_comment.equals("0")) it = x;
        if (it == null) throw fail("该商品不能评价");
        if (q.s("content").isEmpty()) throw fail("评价内容为空");
        Review r = review(q, o, "goods_reviews");
        r.avg_score = (r.store_score + r.food_score) / 2;
        r.goods_id = it.goods_id;
        r.goods_name = it.goods_name;
        r.attr_value = it.attr_value;
        r.goods_tags = it.goods_tags;
        for (Item x : o.items) if (x.goods_id.equals(it.goods_id)) x.is_comment = "1";
        boolean all = true;
        for (Item x : o.items) all &= x.is_comment.equals("1");
        if (all) o.status = 9;
        return ok("评价成功", null);
    }

    @Backend.Route("UserSide/orders/feedbackType")
    static Object feedbackType(Backend.Req q) {
        return map("type", q.st.complaint_reasons);
    }

    @Backend.Route("UserSide/orders/complaint")
    static Object complaint(Backend.Req q) {
        Order o = order(q.st, q.user(), q.s("order_id"));
        if (q.s("reason").isEmpty()) throw fail("请选择投诉原因");
        if (q.s("content").isEmpty()) throw fail("请填写投诉内容");
        Complaint c = new Complaint();
        c.id = q.st.nextId("complaint");
        c.user_id = o.user_id;
        c.order_id = "" + o.id;
        c.reason = q.s("reason");
        c.content = q.s("content");
        c.add_time = time(now());
        q.st.table("complaints").add(c);
        return ok("投诉已提交，我们会尽快处理", null);
    }

    @Backend.Route("UserSide/orders/complaintList")
    static Object complaintList(Backend.Req q) {
        Store.User u = q.user();
        List<Object> rows = new ArrayList<>();
        List<Complaint> all = q.st.table("complaints");
        for (int i = all.size() - 1; i >= 0; i--) {
            Complaint c = all.get(i);
            if (c.user_id.equals("" + u.id))
                rows.add(map("step", c.step, "addtime", c.add_time, "add_time", c.add_time, "content", "【" + c.reason + "】" + c.content,
                        "reply_content", c.reply_content));
        }
        return Backend.page(rows, q.i("page", 1), 10);
    }
}
