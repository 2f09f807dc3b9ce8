// Backend replacement, me: user centre, profile and avatar, WeChat unbinding, addresses and regions,
// favourite shops and posts.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

import static backend.Backend.fail;
import static backend.Backend.map;

public class MeApi {
    /** Table "addresses": one delivery address of a user; province/city/district are region ids. */
    public static class Address {
        public int id, user_id;
        public String consignee, sex, mobile, province, city, district, address, door_number, lat, lng, is_default = "0";
    }

    static String str(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    @Backend.Route("UserSide/users/index")
    static Object index(Backend.Req q) {
        Store.User u = q.user();
        int msg = 0;
        for (int t = 1; t <= 2; t++) for (Map<String, Object> m : MessageApi.of(q.st, u, t)) if (!"1".equals(m.get("is_read"))) msg++;
        return map("head_portrait", HomeApi.abs(u.head_portrait), "nickname", u.nickname, "mobile", u.mobile, "realname", u.realname,
                "pay_password", u.pay_password.isEmpty() ? "" : "1", "msg_num", msg, "bonus_number", WalletApi.bonuses(q.st, u, 3).size(),
                "cash_number", WalletApi.vouchers(q.st, u, 3, "").size(), "extend", HomeApi.abs("Uploads/extend/" + u.id + ".png"),
                "wxUnionId", u.wxUnionId);
    }

    @Backend.Route("UserSide/users/profile")
    static Object profile(Backend.Req q) {
        Store.User u = q.user();
        String k = q.s("keyword"), v = q.s("value");
        if (k.equals("head_portrait")) {
            if (!q.files.containsKey("value")) throw fail("请选择图片");
            u.head_portrait = HomeApi.abs(q.save("value", "head"));
        } else if (v.isEmpty()) throw fail("内容不能为空");
        else if (k.equals("nickname")) u.nickname = v;
        else if (!k.equals("realname")) throw fail("不支持的字段");
        else if (!u.realname.isEmpty()) throw fail("真实姓名设置后不能修改");
        else u.realname = v;
        return Backend.ok("修改成功", null);
    }

    @Backend.Route("UserSide/users/offBinding")
    static Object offBinding(Backend.Req q) {
        Store.User u = q.user();
        if (!q.s("keyword").equals("wxUnionId")) throw fail("不支持的绑定类型");
        if (u.wxUnionId.isEmpty()) throw fail("未绑定微信");
        u.wxUnionId = "";
        return Backend.ok("解绑成功", null);
    }

    // ---- addresses and regions

    static String regionName(Store st, String id) {
        for (JsonElement r : st.regions) if (str(r.getAsJsonObject(), "region_id").equals(id)) return str(r.getAsJsonObject(), "region_name");
        return null;
    }

    static String parentOf(Store st, String id) {
        for (JsonElement r : st.regions) if (str(r.getAsJsonObject(), "region_id").equals(id)) return str(r.getAsJsonObject(), "parent_id");
        return null;
    }

    @Backend.Route("UserSide/users/changeCheck")
    static Object changeCheck(Backend.Req q) {
        String parent = q.s("parent_id").isEmpty() ? "0" : q.s("parent_id");
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement r : q.st.regions) if (str(r.getAsJsonObject(), "parent_id").equals(parent)) out.add(r);
        return out;
    }

    /** The user's addresses, default first. */
    public static List<Address> addresses(Store st, int userId) {
        List<Address> out = new ArrayList<>();
        for (Address a : st.<Address>table("addresses")) if (a.user_id == userId) out.add(a.is_default.equals("1") ? 0 : out.size(), a);
        return out;
    }

    static Address address(Backend.Req q, Store.User u) {
        for (Address a : addresses(q.st, u.id)) if (String.valueOf(a.id).equals(q.s("address_id"))) return a;
        throw fail("地址不存在");
    }

    /** An address as the list (Address) and the form (AddressInfoB) read it. */
    public static Map<String, Object> addressMap(Store st, Address a) {
        return map("id", "" + a.id, "address_id", "" + a.id, "user_id", "" + a.user_id, "consignee", a.consignee, "sex", a.sex,
                "mobile", a.mobile, "province", a.province, "city", a.city, "district", a.district,
                "province_name", regionName(st, a.province), "city_name", regionName(st, a.city), "district_name", regionName(st, a.district),
                "address", a.address, "door_number", a.door_number, "lat", a.lat, "lng", a.lng, "default", a.is_default);
    }

    @Backend.Route("UserSide/users/addressList")
    static Object addressList(Backend.Req q) {
        List<Object> out = new ArrayList<>();
        for (Address a : addresses(q.st, q.user().id)) out.add(addressMap(q.st, a));
        return out;
    }

    @Backend.Route("UserSide/users/addressInfo")
    static Object addressInfo(Backend.Req q) {
        return addressMap(q.st, address(q, q.user()));
    }

    @Backend.Route("UserSide/users/addAddress")
    static Object addAddress(Backend.Req q) {
        Store.User u = q.user();
        String p = q.s("province"), c = q.s("city"), d = q.s("district");
        if (q.s("consignee").isEmpty()) throw fail("请输入收货人姓名");
        if (!q.s("sex").matches("[12]")) throw fail("请选择性别");
        if (!q.s("mobile").matches("1\\d{10}")) throw fail("手机号格式不对");
        if (!"0".equals(parentOf(q.st, p)) || !p.equals(parentOf(q.st, c)) || !c.equals(parentOf(q.st, d))) throw fail("请选择区域");
        if (q.s("door_number").isEmpty()) throw fail("请输入门牌号");
        Address a;
        if (q.s("address_id").isEmpty()) {
            a = new Address();
            a.id = q.st.nextId("address");
            a.user_id = u.id;
            if (addresses(q.st, u.id).isEmpty()) a.is_default = "1";
            q.st.<Address>table("addresses").add(a);
        } else a = address(q, u);
        a.consignee = q.s("consignee");
        a.sex = q.s("sex");
        a.mobile = q.s("mobile");
        a.province = p;
        a.city = c;
        a.district = d;
        a.address = q.s("address");
        a.door_number = q.s("door_number");
        a.lat = q.s("lat");
        a.lng = q.s("lng");
        return Backend.ok("保存成功", null);
    }

    @Backend.Route("UserSide/users/delAddress")
    static Object delAddress(Backend.Req q) {
        Store.User u = q.user();
        Address a = address(q, u);
        q.st.table("addresses").remove(a);
        List<Address> rest = addresses(q.st, u.id);
        if (a.is_default.equals("1") && !rest.isEmpty()) rest.get(0).is_default = "1";
        return Backend.ok("删除成功", null);
    }

    @Backend.Route("UserSide/users/setAddress")
    static Object setAddress(Backend.Req q) {
        Store.User u = q.user();
        Address a = address(q, u);
        for (Address o : addresses(q.st, u.id)) o.is_default = "0";
        a.is_default = "1";
        return Backend.ok("设置成功", null);
    }

    // ---- favourites (tables of the shop and services areas)

    @Backend.Route("UserSide/users/collectList")
    static Object collectList(Backend.Req q) {
        Store.User u = q.user();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : q.st.<Map<String, Object>>table("shop_favourites")) {
            Store.Shop s = q.st.shop("" + f.get("shop_id"));
            if (f.get("user_id").equals(u.id) && s != null) out.add(0, HomeApi.storeEntity(s, q.d("lat", Double.NaN), q.d("lng", Double.NaN)));
        }
        return Backend.page(out, q.i("page", 1), 10);
    }

    @Backend.Route("UserSide/users/collectRelList")
    static Object collectRelList(Backend.Req q) {
        Store.User u = q.user();
        List<Object> out = new ArrayList<>();
        for (ServicesApi.Fav f : ServicesApi.favorites(q.st))
            if (f.user_id == u.id) out.add(0, ServicesApi.row(q.st, ServicesApi.release(q.st, "" + f.rid)));
        return Backend.page(out, q.i("page", 1), 10);
    }
}
