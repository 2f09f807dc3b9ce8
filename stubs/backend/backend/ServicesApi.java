// Backend replacement, services ("release" classified posts): getReleaseType, getReleaseList, getUserList,
// getInfo, save, getList, collectRelease, delete.
package backend;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.*;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;

/**
 * Answers the release-post routes from lists held in the Store: releases and favourites live in
 * Store tables, each list route filters and sorts them, then returns ten rows per page through
 * row, which adds the poster's name and picture, the type name and the region names. save,
 * collectRelease and delete change those lists in place, and save and delete also drop removed
 * images from the stored files. A lookup or check that fails throws the error built by fail.
 */
public class ServicesApi {
    /** Table "releases": id, user_id, tid, title, content, province/city/district (region ids), address, lat, lng, imgs (relative), read_number, add_time, update_time (s). */
    public static class Release {
        public int id, user_id, read_number;
        public String tid, title, content, province, city, district, address;
        public double lat, lng;
        public List<String> imgs = new ArrayList<>();
        public long add_time, update_time;
    }

    /** Table "release_favorites": user_id, rid (release id), add_time (s). */
    public static class Fav {
        public int user_id, rid;
        public long add_time;
    }

    public static List<Release> releases(Store st) { return st.table("releases"); }

    public static List<Fav> favorites(Store st) { return st.table("release_favorites"); }

    public static Release release(Store st, String id) {
        for (Release r : releases(st)) if (String.valueOf(r.id).equals(id)) return r;
        throw fail("该信息不存在");
    }

    static String field(Store st, String array, String idKey, String id, String key) {
        for (JsonElement e : "regions".equals(array) ? st.regions : st.release_types)
            if (e.getAsJsonObject().get(idKey).getAsString().equals(id)) return e.getAsJsonObject().get(key).getAsString();
        return "";
    }

    static String region(Store st, String id) { return field(st, "regions", "region_id", id, "region_name"); }

    static String fmt(long s) { return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(s * 1000)); }

    /** A ReleaseList row (list, favourite and edit fields). */
    public static Map<String, Object> row(Store st, Release r) {
        Store.User u = st.user("" + r.user_id);
        return map("id", "" + r.id, "title", r.title, "content", r.content, "read_number", "" + r.read_number, "address", r.address,
                "update_time", fmt(r.update_time), "add_time", "" + r.add_time, "time", fmt(r.add_time), "type_id", r.tid,
                "type_name", field(st, "release_types", "id", r.tid, "type_name"), "nickname", u.nickname, "head_portrait", FindApi.abs(u.head_portrait),
                "lat", "" + r.lat, "lng", "" + r.lng, "province_id", r.province, "city_id", r.city, "district_id", r.district,
                "province", region(st, r.province), "city", region(st, r.city), "district", region(st, r.district), "imgs", r.imgs);
    }

    static List<Object> rows(Backend.Req q, List<Release> list) {
        List<Object> out = new ArrayList<>();
        for (Release r : Backend.page(list, q.i("page", 1), 10)) out.add(row(q.st, r));
        return out;
    }

    /** Newest first, optionally one user's. */
    static List<Release> newest(Store st, int uid) {
        List<Release> out = new ArrayList<>();
        for (Release r : releases(st)) if (uid < 0 || r.user_id == uid) out.add(r);
        Collections.sort(out, new Comparator<Release>() {
            public int compare(Release a, Release b) { return b.update_time != a.update_time ? Long.compare(b.update_time, a.update_time) : b.id - a.id; }
        });
        return out;
    }

    @Backend.Route("UserSide/release/getReleaseType")
    static Object getReleaseType(Backend.Req q) {
        List<Object> out = new ArrayList<>();
        for (JsonElement t : q.st.release_types) out.add(map("id", t.getAsJsonObject().get("id"), "type_name", t.getAsJsonObject().get("type_name")));
        return out;
    }

    /** type (the filter tabs 最新/热门/附近): 1 newest, 2 most read, 3 nearest to lat/lng; district filters by region id. */
    @Backend.Route("UserSide/release/getReleaseList")
    static Object getReleaseList(Backend.Req q) {
        List<Release> list = newest(q.st, -1);
        for (Iterator<Release> it = list.iterator(); it.hasNext(); ) {
            Release r = it.next();
            if (!r.tid.equals(q.s("tid")) || !q.s("district").isEmpty() && !r.district.equals(q.s("district"))) it.remove();
        }
        final double lat = q.d("lat", Double.NaN), lng = q.d("lng", Double.NaN);
        final String type = q.s("type");
        if (type.equals("2") || type.equals("3") && !Double.isNaN(lat) && !Double.isNaN(lng))
            Collections.sort(list, new Comparator<Release>() {
                public int compare(Release a, Release b) {
                    return type.equals("2") ? b.read_number - a.read_number
                            : Double.compare(Store.meters(lat, lng, a.lat, a.lng), Store.meters(lat, lng, b.lat, b.lng));
                }
            });
        return rows(q, list);
    }

    @Backend.Route("UserSide/release/getUserList")
    static Object getUserList(Backend.Req q) {
        return rows(q, newest(q.st, q.i("id", 0)));
    }

    @Backend.Route("UserSide/release/getList")
    static Object getList(Backend.Req q) {
        return rows(q, newest(q.st, q.user().id));
    }

    static boolean collected(Store st, Release r, Store.User u) {
        if (u != null) for (Fav f : favorites(st)) if (f.rid == r.id && f.user_id == u.id) return true;
        return false;
    }

    @Backend.Route("UserSide/release/getInfo")
    static Object getInfo(Backend.Req q) {
        Release r = release(q.st, q.s("id"));
        r.read_number++;
        Map<String, Object> m = row(q.st, r);
        Store.User u = q.st.user("" + r.user_id);
        List<String> imgs = new ArrayList<>();
        for (String p : r.imgs) imgs.add(FindApi.abs(p));
        List<Object> hot = new ArrayList<>();
        for (Release h : newest(q.st, -1)) if (h.tid.equals(r.tid) && h != r && hot.size() < 5) hot.add(row(q.st, h));
        m.put("imgs", imgs);
        m.put("hot", hot);
        m.put("user_id", "" + r.user_id);
        m.put("mobile", u.mobile);
        m.put("user_mobile", u.mobile);
        m.put("tid", r.tid);
        m.put("total", "浏览" + r.read_number + "次");
        m.put("is_collect", collected(q.st, r, q.viewer()) ? 1 : 0);
        return m;
    }

    @Backend.Route("UserSide/release/save")
    static Object save(Backend.Req q) {
        Store.User u = q.user();
        boolean edit = !q.s("id").isEmpty();
        Release r = edit ? release(q.st, q.s("id")) : new Release();
        if (edit && r.user_id != u.id) throw fail("只能修改自己发布的信息");
        if (field(q.st, "release_types", "id", q.s("tid"), "id").isEmpty()) throw fail("请选择类型");
        if (q.s("title").isEmpty() || q.s("content").isEmpty()) throw fail("请输入标题和内容");
        if (region(q.st, q.s("district")).isEmpty()) throw fail("请选择城市");
        r.tid = q.s("tid");
        r.title = q.s("title");
        r.content = q.s("content");
        r.province = q.s("province");
        r.city = q.s("city");
        r.district = q.s("district");
        r.address = q.s("address");
        r.lat = q.d("lat", 0);
        r.lng = q.d("lng", 0);
        for (String p : q.s("oldPath").split(","))
            if (r.imgs.remove(p.trim())) q.st.files.remove(p.trim());
        r.imgs.addAll(q.saveAll("img_", "release"));
        r.update_time = System.currentTimeMillis() / 1000;
        if (!edit) {
            r.id = q.st.nextId("release");
            r.user_id = u.id;
            r.add_time = r.update_time;
            releases(q.st).add(r);
        }
        return ok(edit ? "修改成功" : "发布成功", null);
    }

    @Backend.Route("UserSide/users/collectRelease")
    static Object collectRelease(Backend.Req q) {
        Store.User u = q.user();
        Release r = release(q.st, q.s("id"));
        for (Iterator<Fav> it = favorites(q.st).iterator(); it.hasNext(); ) {
            Fav f = it.next();
            if (f.rid == r.id && f.user_id == u.id) it.remove();
        }
        if (q.s("type").equals("2")) return ok("已取消收藏", null);
        Fav f = new Fav();
        f.user_id = u.id;
        f.rid = r.id;
        f.add_time = System.currentTimeMillis() / 1000;
        favorites(q.st).add(f);
        return ok("收藏成功", null);
    }

    @Backend.Route("UserSide/release/delete")
    static Object delete(Backend.Req q) {
        Store.User u = q.user();
        Release r = release(q.st, q.s("id"));
        if (r.user_id != u.id) throw fail("只能删除自己发布的信息");
        releases(q.st).remove(r);
        for (Iterator<Fav> it = favorites(q.st).iterator(); it.hasNext(); ) if (it.next().rid == r.id) it.remove();
        for (String p : r.imgs) q.st.files.remove(p);
        return ok("删除成功", null);
    }
}
