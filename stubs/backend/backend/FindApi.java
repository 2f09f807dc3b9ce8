// Backend replacement, finds (the social feed): findsList, findsDetail, findsComment, findsPraise,
// myFinds, userFinds, addFinds, delFinds, addRead.
package backend;

import java.text.SimpleDateFormat;
import java.util.*;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;

public class FindApi {
    /** Table "finds": id, user_id, content, address, lat, lng, video (Polyv vid), img (relative paths), read_num, add_time (s). */
    public static class Find {
        public int id, user_id, read_num;
        public String content, address, video = "";
        public double lat, lng;
        public List<String> img = new ArrayList<>();
        public long add_time;
    }

    /** Table "find_comments": fid, user_id, content, add_time; table "find_praises": fid, user_id, add_time. */
    public static class Act {
        public int fid, user_id;
        public String content;
        public long add_time;
    }

    public static List<Find> finds(Store st) { return st.table("finds"); }

    public static List<Act> comments(Store st) { return st.table("find_comments"); }

    public static List<Act> praises(Store st) { return st.table("find_praises"); }

    static Find find(Store st, String id) {
        for (Find f : finds(st)) if (String.valueOf(f.id).equals(id)) return f;
        throw fail("该发现不存在");
    }

    static String abs(String p) {
        return p == null || p.isEmpty() || p.startsWith("http") ? p == null ? "" : p : "http://backend.example/" + p;
    }

    static String time(long s) { return new SimpleDateFormat("M月d号 HH:mm", Locale.CHINA).format(new Date(s * 1000)); }

    static int count(List<Act> acts, Find f, int uid) {
        int n = 0;
        for (Act a : acts) if (a.fid == f.id && (uid < 0 || a.user_id == uid)) n++;
        return n;
    }

    /** A FindsList row; good for the viewer, distance in km from lat/lng (0 when unknown). */
    static Map<String, Object> row(Store st, Find f, Store.User viewer, double lat, double lng) {
        Store.User u = st.user("" + f.user_id);
        float km = Double.isNaN(lat) || Double.isNaN(lng) ? 0 : (float) (Store.meters(lat, lng, f.lat, f.lng) / 1000);
        return map("id", "" + f.id, "user_id", "" + f.user_id, "nickname", u == null ? "" : u.nickname, "head_portrait", u == null ? "" : abs(u.head_portrait),
                "mobile", u == null ? "" : u.mobile, "content", f.content, "address", f.address, "read_num", "" + f.read_num, "video", f.video,
                "img", f.img, "add_time", "" + f.add_time, "time", time(f.add_time), "lat", "" + f.lat, "lng", "" + f.lng, "distance", km,
                "comment_num", "" + count(comments(st), f, -1), "praise_num", "" + count(praises(st), f, -1),
                "good", viewer != null && count(praises(st), f, viewer.id) > 0 ? 1 : 0);
    }

    static List<Object> rows(Backend.Req q, List<Find> list, Store.User viewer) {
        List<Object> out = new ArrayList<>();
        for (Find f : Backend.page(list, q.i("page", 1), 10)) out.add(row(q.st, f, viewer, q.d("lat", Double.NaN), q.d("lng", Double.NaN)));
        return out;
    }

    static List<Find> newest(Store st, int uid) {
        List<Find> out = new ArrayList<>();
        for (Find f : finds(st)) if (uid < 0 || f.user_id == uid) out.add(0, f);
        return out;
    }

    @Backend.Route("UserSide/finds/findsList")
    static Object findsList(Backend.Req q) {
        List<Find> list = newest(q.st, -1);
        final double lat = q.d("lat", Double.NaN), lng = q.d("lng", Double.NaN);
        if (q.s("type").equals("2") && !Double.isNaN(lat) && !Double.isNaN(lng)) {
            for (Iterator<Find> it = list.iterator(); it.hasNext(); ) {
                Find f = it.next();
                if (Store.meters(lat, lng, f.lat, f.lng) > 50000) it.remove();
            }
            Collections.sort(list, new Comparator<Find>() {
                public int compare(Find a, Find b) { return Double.compare(Store.meters(lat, lng, a.lat, a.lng), Store.meters(lat, lng, b.lat, b.lng)); }
            });
        }
        return rows(q, list, q.viewer());
    }

    @Backend.Route("UserSide/finds/findsDetail")
    static Object findsDetail(Backend.Req q) {
        Find f = find(q.st, q.s("fid"));
        Map<String, Object> m = row(q.st, f, q.viewer(), Double.NaN, Double.NaN);
        List<Object> praise = new ArrayList<>(), comment = new ArrayList<>();
        for (Act a : praises(q.st)) if (a.fid == f.id) praise.add(0, map("user_id", "" + a.user_id, "head_portrait", abs(q.st.user("" + a.user_id).head_portrait)));
        List<Act> cs = new ArrayList<>();
        for (Act a : comments(q.st)) if (a.fid == f.id) cs.add(0, a);
        for (Act a : Backend.page(cs, q.i("page", 1), 10)) {
            Store.User u = q.st.user("" + a.user_id);
            comment.add(map("add_time", "" + a.add_time, "time", time(a.add_time), "head_portrait", abs(u.head_portrait), "nickname", u.nickname, "content", a.content));
        }
        m.put("count_praise", praise.size());
        m.put("praise", praise);
        m.put("comment", comment);
        return m;
    }

    public static Act act(Find f, Store.User u, String content) {
        Act a = new Act();
        a.fid = f.id;
        a.user_id = u.id;
        a.content = content;
        a.add_time = System.currentTimeMillis() / 1000;
        return a;
    }

    @Backend.Route("UserSide/finds/findsComment")
    static Object findsComment(Backend.Req q) {
        Store.User u = q.user();
        Find f = find(q.st, q.s("fid"));
        if (q.s("content").isEmpty()) throw fail("请输入评论内容");
        comments(q.st).add(act(f, u, q.s("content")));
        return ok("评论成功", null);
    }

    @Backend.Route("UserSide/finds/findsPraise")
    static Object findsPraise(Backend.Req q) {
        Store.User u = q.user();
        Find f = find(q.st, q.s("fid"));
        if (count(praises(q.st), f, u.id) > 0) throw fail("已赞过");
        praises(q.st).add(act(f, u, null));
        return ok("点赞成功", null);
    }

    @Backend.Route("UserSide/finds/myFinds")
    static Object myFinds(Backend.Req q) {
        Store.User u = q.user();
        return rows(q, newest(q.st, u.id), u);
    }

    @Backend.Route("UserSide/finds/userFinds")
    static Object userFinds(Backend.Req q) {
        return rows(q, newest(q.st, q.i("user_id", 0)), q.st.user(q.s("uid")));
    }

    @Backend.Route("UserSide/finds/addFinds")
    static Object addFinds(Backend.Req q) {
        Store.User u = q.user();
        if (q.s("content").isEmpty()) throw fail("请输入发现内容");
        Find f = new Find();
        f.id = q.st.nextId("find");
        f.user_id = u.id;
        f.content = q.s("content");
        f.address = q.s("address");
        f.lat = q.d("lat", 0);
        f.lng = q.d("lng", 0);
        f.video = q.s("vid");
        f.img = q.saveAll("img_", "finds");
        f.add_time = System.currentTimeMillis() / 1000;
        finds(q.st).add(f);
        return ok("发布成功", null);
    }

    @Backend.Route("UserSide/finds/delFinds")
    static Object delFinds(Backend.Req q) {
        Store.User u = q.user();
        Find f = find(q.st, q.s("fid"));
        if (f.user_id != u.id) throw fail("只能删除自己的发现");
        finds(q.st).remove(f);
        for (List<Act> t : Arrays.asList(comments(q.st), praises(q.st)))
            for (Iterator<Act> it = t.iterator(); it.hasNext(); ) if (it.next().fid == f.id) it.remove();
        for (String p : f.img) q.st.files.remove(p);
        return ok("删除成功", null);
    }

    @Backend.Route("UserSide/finds/addRead")
    static Object addRead(Backend.Req q) {
        find(q.st, q.s("fid")).read_num++;
        return null;
    }
}
