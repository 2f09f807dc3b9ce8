/*
 * Robolectric tests for the "me" tab and the screens it opens: the dashboard header, badges and
 * rows, the QR share dialog, personal info, the avatar upload, nickname and real name, WeChat
 * unbinding, the address list and form, and favourites. Each test logs a user in with login, seeds
 * rows into store() while holding its monitor, launches activities, clicks views and then checks
 * both the rendered text and the store records the screens changed. The static helpers at the top
 * and middle wrap repeated steps: filling fields, clicking then waiting for a toast, reading
 * recycler rows, confirming the latest tip dialog, and picking regions from the area popup.
 */
package com.dw.onlyenough.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dw.onlyenough.AppTest;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.Address;
import com.dw.onlyenough.bean.Region;
import com.dw.onlyenough.dialogfragment.ErWeiMaDialog;
import com.dw.onlyenough.ui.MainActivity;
import com.dw.onlyenough.ui.bdaddress.BaiduMapActivity;
import com.dw.onlyenough.ui.home.services.ServicesDetailActivity;
import com.dw.onlyenough.ui.home.shopping.ShoppingActivity;
import com.dw.onlyenough.ui.loginreg.LoginActivity;
import com.dw.onlyenough.ui.my.MyFavoritesActivity;
import com.dw.onlyenough.ui.my.addr.AddAddressActivity;
import com.dw.onlyenough.ui.my.addr.AddressActivity;
import com.dw.onlyenough.ui.my.personal.ModifyUserInfoActivity;
import com.dw.onlyenough.ui.my.personal.PersonalInfoActivity;
import com.gartetro.base.util.AppConfig;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.Backend;
import backend.MeApi;
import backend.MessageApi;
import backend.ServicesApi;
import backend.Store;
import backend.WalletApi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard, QR code, personal info, avatar, names, WeChat unbinding, addresses, favourites. */
public class MeJobsTest extends AppTest {

    /**
     * Arguments alternate a view id and the text to put in that EditText, so type(a,
     * R.id.add_address_name, "赵六", R.id.add_address_phone, "13700000001") fills two fields. An odd
     * count fails on v[i + 1], and an id that is not an Integer fails the cast.
     */
    static void type(Activity a, Object... v) {
        for (int i = 0; i < v.length; i += 2) ((EditText) a.findViewById((Integer) v[i])).setText((String) v[i + 1]);
    }

    /**
     * Clicks the view, then waits until the latest toast has exactly this text.
     */
    static void clickToast(Activity a, int id, String text) {
        click(a.findViewById(id));
        waitUntil(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast means a later clickToast with the same text cannot pass on the toast
        // left over from this call.
        ShadowToast.reset();
    }

    /**
     * getChildAt counts laid-out child views, not adapter positions, so index i matches data row i
     * only while the list is laid out from its top.
     */
    static View row(Activity a, int i) {
        return ((EasyRecyclerView) a.findViewById(R.id.easyRecyclerView)).getRecyclerView().getChildAt(i);
    }

    /**
     * Counts laid-out rows rather than adapter items, so the wait also covers layout, not just
     * loading.
     */
    static void waitRows(Activity a, int n) {
        waitUntil(n + " rows", () -> ((EasyRecyclerView) a.findViewById(R.id.easyRecyclerView)).getRecyclerView().getChildCount() == n);
    }

    /**
     * Needs a dialog to have been shown already. It asserts the dialog contains the text before
     * pressing its confirm button, so a dialog with the wrong text is never confirmed.
     */
    static void sureInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains(text));
        click(d.findViewById(R.id.alert_tipdialog_sure_btn));
    }

    /**
     * Every phone number this file logs in with starts with 139, so the phone field containing
     * "139" shows that the user data has reached the screen.
     */
    static PersonalInfoActivity personal() {
        PersonalInfoActivity p = launch(PersonalInfoActivity.class, null);
        waitUntil("user centre", () -> texts(p.findViewById(R.id.personal_info_phone)).contains("139"));
        return p;
    }

    /**
     * Inserts an address straight into the "addresses" table with a fixed province 440000 and city
     * 440300, and takes the district code and default flag ("1" or "0") from the caller.
     * manageAddresses expects 440304 to be listed as 福田区. The tests later read is_default and
     * door_number from the returned object, which relies on the table holding this same instance.
     */
    static MeApi.Address address(Store.User u, String name, String district, String isDefault) {
        MeApi.Address a = new MeApi.Address();
        // The id is taken and the row is added under one lock, so no other store user can take the
        // same id or see a half-filled row.
        synchronized (store()) {
            a.id = store().nextId("address");
            a.user_id = u.id;
            a.consignee = name;
            a.sex = "1";
            a.mobile = "13800000000";
            a.province = "440000";
            a.city = "440300";
            a.district = district;
            a.door_number = name + "的门";
            a.address = a.lat = a.lng = "";
            a.is_default = isDefault;
            store().table("addresses").add(a);
        }
        return a;
    }

    @Test
    public void dashboardShowsTheUserAndBadgesAndRowsOpenScreens() {
        // One unread system message is seeded, so the message badge is expected to read "1".
        Store.User u = login("13900120008");
        synchronized (store()) { MessageApi.add(store(), u.id, 2, "系统通知", "欢迎", null); }
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("selectTab", 3));
        TextView name = main.findViewById(R.id.my_name);
        // The header masks the middle four digits of the phone number, while my_phone shows it in
        // full.
        waitUntil("dashboard", () -> name.isShown() && "139****0008".equals(name.getText().toString()));
        assertEquals("13900120008", ((TextView) main.findViewById(R.id.my_phone)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_count)).getText().toString());
        // If the user has any bonuses, their count must appear in the text of the red-packet row's
        // parent. With none, the count must not appear there.
        int red = WalletApi.bonuses(store(), u, 3).size();
        assertEquals(red > 0, texts((View) main.findViewById(R.id.my_hongbao).getParent()).contains("" + red));
        assertEquals(View.GONE, main.findViewById(R.id.my_login).getVisibility());
        // next(main, X) checks that the click started X, so these lines prove each row opens its
        // screen.
        click(main.findViewById(R.id.my_address));
        next(main, AddressActivity.class);
        click(main.findViewById(R.id.my_name));
        next(main, PersonalInfoActivity.class);

        click(main.findViewById(R.id.my_share));
        // The QR dialog is a child fragment of the "MyFragment" fragment, added with an empty tag,
        // which is why it is looked up by "".
        Fragment qr = main.getSupportFragmentManager().findFragmentByTag("MyFragment").getChildFragmentManager().findFragmentByTag("");
        assertTrue(qr instanceof ErWeiMaDialog);
        // The share data is the user's image URL, built from u.id.
        assertEquals("http://backend.example/Uploads/extend/" + u.id + ".png", qr.getArguments().getString("data"));
    }

    @Test
    public void everyDashboardRowNeedsALogin() {
        // No login is done here, so the header shows its logged-out state.
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("selectTab", 3));
        waitUntil("logged-out header", () -> main.findViewById(R.id.my_login).getVisibility() == View.VISIBLE);
        // All 14 rows are checked in turn, and each one must lead to LoginActivity instead of its
        // own screen.
        for (int id : new int[]{R.id.my_head, R.id.my_login, R.id.my_yue, R.id.my_hongbao, R.id.my_daijinquan, R.id.my_message,
                R.id.my_address, R.id.my_favorites, R.id.my_publishinfo, R.id.my_dynamic, R.id.my_partner, R.id.my_share, R.id.my_agent, R.id.my_about}) {
            click(main.findViewById(id));
            next(main, LoginActivity.class);
        }
    }

    @Test
    public void personalInfoAndANewAvatar() throws Exception {
        Store.User u = login("13900120010");
        PersonalInfoActivity p = personal();
        String t = texts(p.getWindow().getDecorView());
        // "未填写" is expected in a field the new user has not set yet. The assertion message is the
        // whole screen text, to help diagnose a failure.
        assertTrue(t, t.contains("139****0010") && t.contains("未填写") && t.contains("13900120010"));
        // The WeChat row stays hidden because this user has no WeChat id.
        assertEquals(View.GONE, p.findViewById(R.id.personal_info_wx).getVisibility());

        click(p.findViewById(R.id.personal_info_head));
        // The avatar click starts a photo picker, and its intent is captured so a result can be
        // sent back for it.
        Intent pick = shadowOf(p).getNextStartedActivity();
        File img = File.createTempFile("head", ".png");
        // Writes the placeholder image bytes to a temp file and returns its path as the chosen
        // photo under EXTRA_SELECTED_PHOTOS.
        try (FileOutputStream o = new FileOutputStream(img)) { o.write(Backend.placeholder("head")); }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(img.getPath());
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", chosen));
        // The upload is done once the user's head_portrait is set and the app config's "headimage"
        // holds the same value.
        waitUntil("avatar refreshed", () -> !u.head_portrait.isEmpty() && u.head_portrait.equals(AppConfig.getAppConfig().get("headimage")));
        // Stored files are keyed by the path after the backend host, so stripping the prefix finds
        // the uploaded bytes, which must equal the placeholder.
        assertArrayEquals(Backend.placeholder("head"), store().files.get(u.head_portrait.replace("http://backend.example/", "")));
    }

    @Test
    public void changeTheNicknameAndSetTheRealNameOnce() {
        Store.User u = login("13900120012");
        PersonalInfoActivity p = personal();
        click(p.findViewById(R.id.personal_info_name));
        Intent i = next(p, ModifyUserInfoActivity.class);
        ModifyUserInfoActivity m = launch(ModifyUserInfoActivity.class, i);
        // An empty nickname is rejected with a toast and the screen stays open.
        clickToast(m, R.id.sure_tv_btn, "用户名不能为空");
        type(m, R.id.modify_userinfo_editText, "小明");
        click(m.findViewById(R.id.sure_tv_btn));
        waitUntil("saved", m::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
        // The editor's OK result is sent back to the personal screen by hand, with no data, which
        // makes that screen reload the nickname.
        shadowOf(p).receiveResult(i, Activity.RESULT_OK, null);
        waitUntil("new nickname shown", () -> texts(p.findViewById(R.id.personal_info_name)).contains("小明"));

        click(p.findViewById(R.id.personal_info_realname));
        // The real-name row first shows a warning that the name cannot be changed later, and the
        // editor opens only after it is confirmed.
        sureInDialog("真实姓名设置之后无法进行修改哟");
        Intent r = next(p, ModifyUserInfoActivity.class);
        // The "realname" keyword tells the shared editor which field it is saving.
        assertEquals("realname", r.getStringExtra("keyword"));
        ModifyUserInfoActivity real = launch(ModifyUserInfoActivity.class, r);
        type(real, R.id.modify_userinfo_editText, "王小明");
        click(real.findViewById(R.id.sure_tv_btn));
        waitUntil("real name saved", real::isFinishing);
        assertEquals("王小明", u.realname);
        // A fresh personal screen loads the name just saved. Clicking the row then starts nothing,
        // because the real name can be set only once.
        PersonalInfoActivity again = personal();
        click(again.findViewById(R.id.personal_info_realname));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void unbindWeChat() {
        Store.User u = login("13900120013");
        // The WeChat id is set on the user record before the screen loads, so the row shows as
        // bound.
        u.wxUnionId = "wx-me-13";
        PersonalInfoActivity p = personal();
        View wx = p.findViewById(R.id.personal_info_wx);
        assertEquals(View.VISIBLE, wx.getVisibility());
        click(wx);
        sureInDialog("确认解除与微信账号的绑定吗？");
        waitUntil("row hidden", () -> wx.getVisibility() == View.GONE);
        // Confirming the unbind clears the stored id to an empty string, not null.
        assertEquals("", u.wxUnionId);
    }

    @Test
    public void manageAddresses() {
        Store.User u = login("13900120050");
        // 张三 starts as the default address and 李四 does not.
        MeApi.Address a = address(u, "张三", "440304", "1"), b = address(u, "李四", "440305", "0");
        AddressActivity list = launch(AddressActivity.class, null);
        waitRows(list, 2);
        String t = texts(list.findViewById(R.id.easyRecyclerView));
        // Each row lists name, phone, the region names from the codes, and the door number on
        // separate lines.
        assertTrue(t, t.startsWith("张三  1\n13800000000\n广东省   深圳市   福田区\n张三的门\n"));
        CheckBox def = row(list, 0).findViewById(R.id.item_receiptAddress_radio);
        // The default row's box is checked and disabled, so the current default cannot be
        // unticked.
        assertTrue(def.isChecked() && !def.isEnabled());
        // Ticking 李四 makes it the default, moves it to the top, and clears 张三's flag in the store.
        click(row(list, 1).findViewById(R.id.item_receiptAddress_radio));
        waitUntil("李四 first", () -> texts(row(list, 0)).startsWith("李四"));
        assertEquals("1", b.is_default);
        assertEquals("0", a.is_default);
        // Row 1 is now 张三, and deleting it after the confirm leaves one row on screen and one in
        // the store.
        click(row(list, 1).findViewById(R.id.item_receiptAddress_txt_remove));
        sureInDialog("确认删除？");
        waitRows(list, 1);
        assertEquals(1, MeApi.addresses(store(), u.id).size());

        // With "choose" set, clicking a row returns the address as a Parcelable result under
        // "Address" instead of opening it for editing.
        AddressActivity choose = launch(AddressActivity.class, new Intent().putExtra("choose", 2));
        waitRows(choose, 1);
        click(row(choose, 0));
        assertEquals("李四", ((Address) shadowOf(choose).getResultIntent().getParcelableExtra("Address")).consignee);

        // A second user with no addresses gets the empty view. Its own add button replaces the
        // hidden bottom add bar.
        login("13900120051");
        AddressActivity empty = launch(AddressActivity.class, null);
        waitUntil("no add bar", () -> empty.findViewById(R.id.address_add_framelayout).getVisibility() == View.GONE);
        click(empty.findViewById(R.id.empty_address_add));
        next(empty, AddAddressActivity.class);
    }

    /**
     * Waits until the popup list holds the region name, then clicks that position using it as the
     * item id too. The view argument is null.
     */
    static void pick(ListView list, String name) {
        waitUntil(name, () -> index(list, name) >= 0);
        int i = index(list, name);
        list.performItemClick(null, i, i);
    }

    static int index(ListView list, String name) {
        // A linear scan of the adapter's Region items by region_name, returning -1 when the name
        // is absent.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (((Region) list.getAdapter().getItem(i)).region_name.equals(name)) return i;
        return -1;
    }

    @Test
    public void addAnAddressWithAreaAndMapThenEditIt() {
        Store.User u = login("13900120052");
        AddAddressActivity a = launch(AddAddressActivity.class, null);
        // The girl button is checked so the saved sex can be checked below.
        type(a, R.id.add_address_name, "赵六", R.id.add_address_phone, "13700000001");
        ((RadioButton) a.findViewById(R.id.add_address_girl)).setChecked(true);
        click(a.findViewById(R.id.add_address_quyulayout));
        ListView areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.area_listview);
        pick(areas, "广东省");
        // Clearing toasts first means the "下级城市为空" wait below can only pass on a toast raised by
        // the 珠海市 pick.
        ShadowToast.reset();
        pick(areas, "珠海市");
        waitUntil("empty level", () -> "下级城市为空".equals(ShadowToast.getTextOfLatestToast()));
        // After the empty-level toast the list still shows cities, so 深圳市 can then be picked from
        // the same popup.
        pick(areas, "深圳市");
        pick(areas, "南山区");
        // The chosen province, city and district are joined with single spaces in the area field.
        assertEquals("广东省 深圳市 南山区", ((TextView) a.findViewById(R.id.add_address_quyu)).getText().toString());

        click(a.findViewById(R.id.add_address_addresslayout));
        Intent mapIntent = next(a, BaiduMapActivity.class);
        BaiduMapActivity map = launch(BaiduMapActivity.class, mapIntent);
        waitUntil("location", () -> ((TextView) map.findViewById(R.id.chooseAddress_curaddress)).length() > 0);
        click(map.findViewById(R.id.chooseAddress_curaddress));
        // The map screen's result is sent back to the form by hand, the way the system would
        // deliver it.
        shadowOf(a).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The door number is still empty, so saving is refused with a toast.
        clickToast(a, R.id.sure_tv_btn, "请输入门牌号");
        type(a, R.id.add_address_door, "8栋101");
        click(a.findViewById(R.id.sure_tv_btn));
        waitUntil("saved", a::isFinishing);
        MeApi.Address s = MeApi.addresses(store(), u.id).get(0);
        // Compares the saved fields in one string: the girl button saves sex "2", the map supplies
        // the address and latitude, and the user's first address is saved as the default.
        assertEquals("赵六|2|440305|广东省深圳市福田区深南大道|22.54|1", s.consignee + "|" + s.sex + "|" + s.district + "|" + s.address + "|" + s.lat + "|" + s.is_default);

        AddressActivity list = launch(AddressActivity.class, null);
        waitRows(list, 1);
        click(row(list, 0).findViewById(R.id.item_receiptAddress_txt_edit));
        AddAddressActivity edit = launch(AddAddressActivity.class, next(list, AddAddressActivity.class));
        // texts ends each text with a newline, so the prefilled name reads "赵六\n".
        waitUntil("prefilled", () -> texts(edit.findViewById(R.id.add_address_name)).equals("赵六\n"));
        assertTrue(((RadioButton) edit.findViewById(R.id.add_address_girl)).isChecked());
        type(edit, R.id.add_address_door, "9栋202");
        click(edit.findViewById(R.id.sure_tv_btn));
        waitUntil("edited", edit::isFinishing);
        assertEquals(1, MeApi.addresses(store(), u.id).size());
        // Still one address, and the object read before now holds the new door number, so editing
        // updated the same record in place.
        assertEquals("9栋202|440305", s.door_number + "|" + s.district);
    }

    @Test
    public void addressFormChecksInOrder() {
        login("13900120053");
        AddAddressActivity a = launch(AddAddressActivity.class, null);
        // Each save shows the first check that fails: name, then phone format (the 7-digit number
        // is refused), then area, then detailed address.
        clickToast(a, R.id.sure_tv_btn, "请输入收货人姓名");
        type(a, R.id.add_address_name, "钱七", R.id.add_address_phone, "1370000");
        clickToast(a, R.id.sure_tv_btn, "手机号格式不对");
        type(a, R.id.add_address_phone, "13700000002");
        clickToast(a, R.id.sure_tv_btn, "请选择区域");
        click(a.findViewById(R.id.add_address_quyulayout));
        ListView areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.area_listview);
        for (String area : new String[]{"广东省", "深圳市", "南山区"}) pick(areas, area);
        clickToast(a, R.id.sure_tv_btn, "请选择详细地址");
    }

    @Test
    public void favouriteShopsAndPosts() {
        Store.User u = login("13900120055"), poster = login("13900120056");
        synchronized (store()) {
            // Seeds a favourite of shop "2" for u. The store's shop 2 is expected to show as 一点茶饮.
            store().table("shop_favourites").add(Backend.map("user_id", u.id, "shop_id", "2", "add_time", 1L));
            ServicesApi.Release r = new ServicesApi.Release();
            r.id = store().nextId("release");
            r.user_id = poster.id;
            r.tid = "2";
            r.title = "出售自行车";
            r.content = "九成新";
            r.address = "福田区";
            // Times are stored in whole seconds.
            r.add_time = r.update_time = System.currentTimeMillis() / 1000;
            ServicesApi.releases(store()).add(r);
            ServicesApi.Fav f = new ServicesApi.Fav();
            f.user_id = u.id;
            f.rid = r.id;
            ServicesApi.favorites(store()).add(f);
        }
        login("13900120055");
        MyFavoritesActivity a = launch(MyFavoritesActivity.class, null);
        waitUntil("shop", () -> texts(a.findViewById(R.id.my_favorites_content)).contains("一点茶饮"));
        click(row(a, 0));
        assertEquals("2", next(a, ShoppingActivity.class).getStringExtra("id"));
        ((RadioButton) a.findViewById(R.id.my_favorites_title_message)).setChecked(true);
        waitUntil("post", () -> texts(a.findViewById(R.id.my_favorites_content)).contains("出售自行车"));
        // The post's tid "2" is expected to show as the category name 二手闲置.
        assertTrue(texts(a.findViewById(R.id.my_favorites_content)).contains("二手闲置"));
        // The posts list is the second child of the content container. The shop list is the first,
        // which row(a, 0) reads above.
        EasyRecyclerView posts = (EasyRecyclerView) ((android.view.ViewGroup) a.findViewById(R.id.my_favorites_content)).getChildAt(1);
        click(posts.getRecyclerView().getChildAt(0));
        next(a, ServicesDetailActivity.class);

        login("13900120057");
        MyFavoritesActivity none = launch(MyFavoritesActivity.class, null);
        // idle lets the empty list settle, since there is no row to wait for.
        idle();
        assertTrue(texts(none.findViewById(R.id.my_favorites_content)).contains("主人你还没有收藏任何店铺哟~"));
    }
}
