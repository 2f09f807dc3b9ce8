/*
 * Robolectric tests for the classified posts ("releases") and the screens that show them. Posts
 * are seeded straight into the store with rel(). The tests then open the list, detail, publish,
 * favourites and my-posts activities, wait for texts to appear, and read the store back to check
 * saved posts, reads, praises and favourites. Some steps use a picker dialog, a city popup or a
 * map activity whose result is fed back by hand, and some wait for the list to settle before the
 * next sort or filter. The tall screen qualifier lets whole lists lay out at once.
 */
package com.dw.onlyenough.services;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dw.onlyenough.AppTest;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.ReleaseList;
import com.dw.onlyenough.ui.bdaddress.BaiduMapActivity;
import com.dw.onlyenough.ui.home.services.MyPublishServicesActivity;
import com.dw.onlyenough.ui.home.services.PublishActivity;
import com.dw.onlyenough.ui.home.services.ServicesDetailActivity;
import com.dw.onlyenough.ui.home.services.ServicesListActivity;
import com.dw.onlyenough.ui.loginreg.LoginActivity;
import com.dw.onlyenough.ui.my.MyFavoritesActivity;
import com.dw.onlyenough.ui.my.MyPublishInfoActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.FindApi;
import backend.ServicesApi;
import backend.Store;

import static com.dw.onlyenough.find.FindTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's profile, browsing by type and area, a post's detail, favourites, publishing or editing, my posts. */
@Config(qualifiers = "w360dp-h2000dp")
public class ServicesTest extends AppTest {

    static ServicesApi.Release rel(Store.User u, String tid, String title, String district, int reads, String... imgs) {
        synchronized (store()) {
            ServicesApi.Release r = new ServicesApi.Release();
            // Ids come from the store's "release" counter, and the address embeds the id so each
            // post's address is unique.
            r.id = store().nextId("release");
            r.user_id = u.id;
            r.tid = tid;
            r.title = title;
            r.content = title + "的详情";
            r.province = "440000";
            r.city = "440300";
            r.district = district;
            r.address = "深南大道" + r.id + "号";
            r.read_number = reads;
            // A mutable copy, because editing a post removes images from this list.
            r.imgs = new ArrayList<>(Arrays.asList(imgs));
            // Later-seeded posts get later times: the time is now − 1000 + id seconds, so id 7
            // gives now − 993. This gives "newest first" a strict order.
            r.add_time = r.update_time = System.currentTimeMillis() / 1000 - 1000 + r.id;
            // Posts are appended while holding the store's lock.
            ServicesApi.releases(store()).add(r);
            return r;
        }
    }

    static void waitText(Activity a, String text) {
        // Matches anywhere in the activity's texts, so it waits until the loaded page shows the
        // text.
        waitUntil(text, () -> texts(root(a)).contains(text));
    }

    static ServicesApi.Release stored(String title) {
        // Returns the first post with that exact title, or null once it has been deleted.
        synchronized (store()) { return ServicesApi.releases(store()).stream().filter(r -> r.title.equals(title)).findFirst().orElse(null); }
    }

    @Test
    public void profileShowsTheUsersPostsAndFinds() {
        Store.User me = login("13916600001"), poster = user("13916600002");
        ServicesApi.Release r = rel(poster, "1", "整租两房", "440304", 0);
        FindApi.Find f = post(poster, "主页里的发现", "");
        MyPublishServicesActivity p = launch(MyPublishServicesActivity.class, new Intent().putExtra("head_portrait", "")
                .putExtra("nickname", poster.nickname).putExtra("mobile", poster.mobile).putExtra("user_id", "" + poster.id));
        // The profile shows the poster's mobile. The row below has no 编辑, because the viewer is
        // not the poster.
        assertTrue(texts(root(p)).contains(poster.mobile));
        View post = row(root(p), "整租两房");
        assertFalse(texts(post).contains("编辑"));
        click(post);
        assertEquals("" + r.id, next(p).getStringExtra("id"));
        ((TabLayout) p.findViewById(R.id.my_publish_service_tablayout)).getTabAt(1).select();
        View find = row(root(p), "主页里的发现");
        click(find.findViewById(R.id.find_zan));
        waitUntil("praised", find.findViewById(R.id.find_zan)::isSelected);
        // The last praise in the store must come from the logged-in user.
        assertEquals(me.id, FindApi.praises(store()).get(FindApi.praises(store()).size() - 1).user_id);
        click(find);
        assertEquals("" + f.id, next(p).getStringExtra("fid"));
    }

    static List<String> titles(ServicesListActivity a) {
        ViewPager pager = a.findViewById(R.id.services_viewpager);
        // Reads the adapter data of the pager's current page, not the rows on screen, so only
        // loaded items count.
        EasyRecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.easyRecyclerView);
        List<String> out = new ArrayList<>();
        for (Object o : ((RecyclerArrayAdapter<?>) list.getAdapter()).getAllData()) out.add(((ReleaseList) o).title);
        return out;
    }

    /** Lets replies to requests still under way arrive (the list shows the last reply it gets). */
    static void settle() {
        // A fixed 500 ms of wall time, after which late replies from the previous sort or filter
        // can no longer overwrite the list.
        long end = System.currentTimeMillis() + 500;
        waitUntil("quiet", () -> System.currentTimeMillis() > end);
    }

    static boolean before(List<String> list, String x, String y) {
        // True only when both titles are present and x comes before y.
        return list.contains(y) && list.indexOf(x) >= 0 && list.indexOf(x) < list.indexOf(y);
    }

    @Test
    public void browseByTypeFilterAndArea() {
        Store.User u = user("13916600003");
        rel(u, "3", "招聘福田店员", "440304", 9);
        rel(u, "3", "招聘南山司机", "440305", 2);
        ServicesListActivity a = launch(ServicesListActivity.class, new Intent().putExtra("id", "3"));
        // Type "3" opens on pager page 2, once the four type tabs have loaded.
        waitUntil("type tabs", () -> ((TabLayout) a.findViewById(R.id.services_tabs)).getTabCount() == 4);
        assertEquals(2, ((ViewPager) a.findViewById(R.id.services_viewpager)).getCurrentItem());
        // 招聘南山司机 was seeded later, so it is newer.
        waitUntil("newest first", () -> before(titles(a), "招聘南山司机", "招聘福田店员"));
        settle();
        click(a.findViewById(R.id.services_tabs3_2));
        // Sorting by reads puts 9 reads before 2.
        waitUntil("most read first", () -> before(titles(a), "招聘福田店员", "招聘南山司机"));
        settle();
        click(a.findViewById(R.id.services_tabs3_4));
        View areas = a.findViewById(R.id.view_mask_content);
        click(row(areas, "广东省"));
        click(row(areas, "深圳市"));
        // The dim background stays while the area picker is open and hides once a district is
        // picked.
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_mask_bg).getVisibility());
        click(row(areas, "南山区"));
        waitUntil("district filter", () -> titles(a).contains("招聘南山司机") && !titles(a).contains("招聘福田店员"));
        assertEquals(View.GONE, a.findViewById(R.id.view_mask_bg).getVisibility());
        click(a.findViewById(R.id.services_floatingActionButton));
        assertEquals(PublishActivity.class.getName(), next(a).getComponent().getClassName());
    }

    ServicesDetailActivity detail(ServicesApi.Release r) {
        ServicesDetailActivity d = launch(ServicesDetailActivity.class, new Intent().putExtra("id", "" + r.id));
        // A detail is ready once the post's content text has loaded.
        waitText(d, r.content);
        return d;
    }

    @Test
    public void detailShowsThePostAndDialsThePoster() {
        login("13916600004");
        Store.User poster = user("13916600005");
        ServicesApi.Release r = rel(poster, "4", "上门保洁", "440304", 4, "Uploads/release/x.png", "Uploads/release/y.png");
        rel(poster, "4", "家电维修", "440304", 0);
        ServicesDetailActivity d = detail(r);
        // Opening the detail counts a read, so the post seeded with 4 reads shows 5. 家电维修 appears
        // as the poster's other post.
        for (String s : new String[]{"生活服务", "上门保洁", r.address, poster.nickname, "浏览5次", "家电维修"}) assertTrue(s, texts(root(d)).contains(s));
        // The image list holds the post's two images.
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.services_detail_RecyclerView)).getAdapter().getItemCount());
        click(d.findViewById(R.id.services_detail_tvCallPhone));
        Intent dial = next(d);
        assertEquals(Intent.ACTION_DIAL + " tel:" + poster.mobile, dial.getAction() + " " + dial.getDataString());
        click(d.findViewById(R.id.product_detail_lllayout));
        assertEquals("" + poster.id, next(d).getStringExtra("user_id"));
    }

    @Test
    public void detailCallChecks() {
        Store.User poster = user("13916600006");
        ServicesApi.Release r = rel(poster, "4", "需要登录才能打", "440304", 0);
        ServicesDetailActivity d = detail(r);
        click(d.findViewById(R.id.services_detail_tvCallPhone));
        // A guest who taps call is sent to login, and a user calling a poster with an empty mobile
        // gets a toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(d).getComponent().getClassName());
        login("13916600007");
        synchronized (store()) { poster.mobile = ""; }
        click(detail(r).findViewById(R.id.services_detail_tvCallPhone));
        assertEquals("电话号码为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteTogglesAndShowsInMyFavourites() {
        Store.User me = login("13916600008");
        View menu = detail(rel(user("13916600009"), "2", "九成新自行车", "440304", 0)).findViewById(R.id.title_menu);
        click(menu);
        waitUntil("collected", menu::isSelected);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        MyFavoritesActivity fav = launch(MyFavoritesActivity.class, null);
        click(fav.findViewById(R.id.my_favorites_title_message));
        row(root(fav), "九成新自行车");
        click(menu);
        // Tapping the menu again removes the favourite, and the store then keeps none for this
        // user.
        waitUntil("uncollected", () -> !menu.isSelected());
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        synchronized (store()) { assertTrue(ServicesApi.favorites(store()).stream().noneMatch(x -> x.user_id == me.id)); }
    }

    static void pickType(PublishActivity p, String name) {
        waitUntil("types", () -> {
            // Types load asynchronously, so the field is tapped again until the dialog lists the
            // wanted name.
            click(p.findViewById(R.id.publish_type));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(name);
        });
        click(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name));
    }

    static void pickCity(PublishActivity p) {
        click(p.findViewById(R.id.publish_city));
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.area_listview);
        for (String name : new String[]{"广东省", "深圳市", "福田区"}) {
            int[] at = {-1};
            waitUntil(name, () -> {
                // The popup list refills per level, so each name is searched for again before
                // clicking it.
                for (int i = 0; i < list.getCount(); i++) if (texts(list.getAdapter().getView(i, null, list)).contains(name)) at[0] = i;
                return at[0] >= 0;
            });
            list.performItemClick(null, at[0], at[0]);
        }
    }

    static void pickAddress(PublishActivity p) {
        click(p.findViewById(R.id.publish_address));
        Intent map = next(p);
        BaiduMapActivity m = launch(BaiduMapActivity.class, map);
        waitUntil("location", () -> ((TextView) m.findViewById(R.id.chooseAddress_curaddress)).getText().length() > 0);
        click(m.findViewById(R.id.chooseAddress_curaddress));
        // The map's result is delivered to the publish page by hand.
        shadowOf(p).receiveResult(map, Activity.RESULT_OK, shadowOf(m).getResultIntent());
    }

    /** Taps 发布 once it is enabled again (it is off for 1 s after each tap). */
    static void publish(PublishActivity p) {
        // Advances the looper's clock, not wall time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(p.findViewById(R.id.publish_publishbt));
    }

    @Test
    public void publishThenEditFromMyPosts() throws Exception {
        Store.User me = login("13916600010");
        PublishActivity p = launch(PublishActivity.class, null);
        pickType(p, "二手闲置");
        pickCity(p);
        pickAddress(p);
        ((EditText) p.findViewById(R.id.publish_title)).setText("出售书桌");
        ((EditText) p.findViewById(R.id.publish_content)).setText("实木书桌，自提");
        click(text(root(p), "+"));
        pickTwo(p);
        publish(p);
        waitUntil("saved", p::isFinishing);
        ServicesApi.Release r = stored("出售书桌");
        // The user, the type, the district of the picked 福田区 and the image count are checked in
        // one string.
        assertEquals(me.id + " 2 440304 2", r.user_id + " " + r.tid + " " + r.district + " " + r.imgs.size());
        String first = r.imgs.get(0);

        MyPublishInfoActivity mine = launch(MyPublishInfoActivity.class, null);
        click(row(root(mine), "出售书桌").findViewById(R.id.item_service_list_txt_edit));
        Intent edit = next(mine);
        PublishActivity e = launch(PublishActivity.class, edit);
        assertEquals("出售书桌", ((EditText) e.findViewById(R.id.publish_title)).getText().toString());
        // Removes one of the two images while editing.
        click(text(e.findViewById(R.id.publish_find_photos), "×"));
        ((EditText) e.findViewById(R.id.publish_title)).setText("出售书桌（已降价）");
        publish(e);
        waitUntil("edited", e::isFinishing);
        assertEquals("出售书桌（已降价） 1", r.title + " " + r.imgs.size());
        // The removed image leaves both the post and the store's files.
        assertFalse(r.imgs.contains(first) || store().files.containsKey(first));
        // Returning the edit's result makes my posts reload and show the new title.
        shadowOf(mine).receiveResult(edit, shadowOf(e).getResultCode(), null);
        row(root(mine), "出售书桌（已降价）");
    }

    @Test
    public void myPostsDeleteAfterConfirming() {
        Store.User me = login("13916600011");
        ServicesApi.Release keep = rel(me, "1", "留下的出租", "440304", 0);
        rel(me, "1", "删掉的出租", "440304", 0);
        MyPublishInfoActivity mine = launch(MyPublishInfoActivity.class, null);
        click(row(root(mine), "删掉的出租").findViewById(R.id.item_service_list_txt_remove));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("确认删除？"));
        click(dialog.findViewById(R.id.alert_dialog_right_btn));
        waitUntil("row removed", () -> !texts(root(mine)).contains("删掉的出租"));
        // Only the confirmed post is gone, and the kept one is still the same object.
        assertTrue(stored("删掉的出租") == null && stored("留下的出租") == keep);
    }

    @Test
    public void publishChecksInOrder() {
        login("13916600012");
        PublishActivity p = launch(PublishActivity.class, null);
        String[] msgs = {"请选择类型", "请输入标题", "请输入内容", "请选择城市", "请选择地址"};
        for (int i = 0; i < msgs.length; i++) {
            publish(p);
            // The button turns off right after each tap, even when the form is incomplete.
            assertFalse(p.findViewById(R.id.publish_publishbt).isEnabled());
            assertEquals(msgs[i], ShadowToast.getTextOfLatestToast());
            // One field is filled per round, so each tap reports the next missing field. The
            // address is never picked, so the last tap reports 请选择地址.
            if (i == 0) pickType(p, "房屋租售");
            if (i == 1) ((EditText) p.findViewById(R.id.publish_title)).setText("标题");
            if (i == 2) ((EditText) p.findViewById(R.id.publish_content)).setText("内容");
            if (i == 3) pickCity(p);
        }
    }
}
