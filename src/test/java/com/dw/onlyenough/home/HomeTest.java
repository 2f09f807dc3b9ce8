/*
 * Robolectric tests for the home tab's shop list, sort tabs and category drop-down, the place
 * chooser, search with its recent words, a category screen and the promotions list, run against a
 * Store backend. Helpers read shop rows from the RecyclerArrayAdapter data rather than from drawn
 * views. tap clicks the nearest clickable ancestor of a shown text. started turns the next started
 * intent into a "short class name + extras" string, so each navigation check is one comparison.
 * Expected distances are computed with Store.meters and formatted like the shop labels. Lists load
 * in the background, so checks poll with waitUntil.
 */
package com.dw.onlyenough.home;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dw.onlyenough.App;
import com.dw.onlyenough.AppTest;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.IndexStoreB;
import com.dw.onlyenough.ui.MainActivity;
import com.dw.onlyenough.ui.home.ActActivity;
import com.dw.onlyenough.ui.home.KindActivity;
import com.dw.onlyenough.ui.home.seach.ChooseAddressActivity;
import com.dw.onlyenough.ui.home.seach.SeachActivity;
import com.dw.onlyenough.ui.home.seach.SeachListActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, its sorting and filter, the location, search, a category and the promotions. */
@Config(qualifiers = "w360dp-h640dp")
public class HomeTest extends AppTest {

    /** The shop names a list of shop rows holds, in order, once it holds n of them. */
    static List<String> shops(View root, int n) {
        // Waits until the adapter holds exactly n items, then returns each shop as "name
        // distance", for example "老街快餐 120m".
        EasyRecyclerView list = root.findViewById(R.id.easyRecyclerView);
        RecyclerArrayAdapter<IndexStoreB.StoreEntity> a = (RecyclerArrayAdapter<IndexStoreB.StoreEntity>) list.getAdapter();
        waitUntil(n + " shops", () -> a.getCount() == n);
        List<String> out = new ArrayList<>();
        for (IndexStoreB.StoreEntity e : a.getAllData()) out.add(e.shang_name + " " + e.distance);
        return out;
    }

    /** Waits until the list shows exactly these shops, and lets the page after it (load-more) come back. */
    static void names(View root, String... expected) {
        List<String> want = Arrays.asList(expected);
        RecyclerArrayAdapter<IndexStoreB.StoreEntity> a = (RecyclerArrayAdapter<IndexStoreB.StoreEntity>) ((EasyRecyclerView) root.findViewById(R.id.easyRecyclerView)).getAdapter();
        // After the names first match, the test waits 200 ms and checks again. A load-more page
        // that arrives late and changes the list then fails the second round instead of slipping
        // by.
        for (int round = 0; round < 2; round++) {
            waitUntil("shops " + want, () -> {
                List<String> got = new ArrayList<>();
                for (IndexStoreB.StoreEntity e : a.getAllData()) got.add(e.shang_name);
                return got.equals(want);
            });
            // The deadline is fixed outside the lambda so every poll compares against the same end
            // time.
            long end = System.currentTimeMillis() + 200;
            waitUntil("a pause", () -> System.currentTimeMillis() > end);
        }
    }

    /** Taps the text as a touch would: the innermost clickable view holding it. */
    public static void tap(View root, String text) {
        // Climbs from the matched text to the first clickable ancestor, stopping at the top View
        // when none is clickable. It fails with the text in the message when nothing shows it.
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    public static View find(View v, String text) {
        // isShown needs the view and all its ancestors to be visible, so hidden drop-down entries
        // do not match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Gives null when nothing was started. Extras print through Bundle.toString, for example
        // "Bundle[{id=1}]", or "null" when there are none.
        return i == null ? null : i.getComponent().getShortClassName() + " " + i.getExtras();
    }

    /**
     * scrollToPositionWithOffset with offset 0 puts that item at the top, and idle() lets the
     * layout pass run.
     */
    static void scroll(EasyRecyclerView list, int position) {
        ((android.support.v7.widget.LinearLayoutManager) list.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(position, 0);
        idle();
    }

    static String dist(double lat, double lng, Store.Shop s) {
        // Below 1000 m the metres are truncated to whole numbers, so 845.7 gives "845m". From 1000
        // m up, one decimal of km is shown with Locale.ROOT so the separator is always '.', for
        // example 1234 gives "1.2km".
        double m = Store.meters(lat, lng, s.lat, s.lng);
        return m < 1000 ? (int) m + "m" : String.format(java.util.Locale.ROOT, "%.1fkm", m / 1000);
    }

    @Test
    public void homeShowsHeaderAndNearbyShopsAndOpensWhatIsTapped() {
        MainActivity main = launch(MainActivity.class, null);
        View home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment2").getView();
        // The first two shops are the nearest to the default origin 22.54, 114.06.
        assertEquals(Arrays.asList("老街快餐 " + dist(22.54, 114.06, store().shop("1")), "鲜果园 " + dist(22.54, 114.06, store().shop("3"))), shops(home, 5).subList(0, 2));
        EasyRecyclerView list = home.findViewById(R.id.easyRecyclerView);
        // The index and store-list replies race; shops that arrive first keep the list anchored below the header.
        list.getRecyclerView().scrollToPosition(0);
        idle();
        String header = texts(home);
        assertTrue(header, header.contains("广东省深圳市福田区深南大道\n") && header.contains("美食\n超市\n鲜花\n"));
        // Position 2 brings the shop rows into view below the header.
        scroll(list, 2);
        String rows = texts(list);
        assertTrue(rows, rows.contains("老街快餐\n") && rows.contains("月销120单\n") && rows.contains("满30减5\n满60减12\n新用户首单立减3元\n"));
        tap(list, "老街快餐");
        assertEquals(".ui.home.shopping.ShoppingActivity Bundle[{id=1}]", started(main));
        list.getRecyclerView().scrollToPosition(0);
        idle();
        tap(home, "超市");
        assertEquals(".ui.home.KindActivity Bundle[{id=2, title=超市}]", started(main));
        click(home.findViewById(R.id.home_ad1));
        assertEquals(".ui.home.ActActivity null", started(main));
        click(home.findViewById(R.id.home_title_name));
        assertEquals(".ui.home.seach.ChooseAddressActivity null", started(main));
        click(home.findViewById(R.id.seach_seachlayout));
        assertEquals(".ui.home.seach.SeachActivity null", started(main));
        RecyclerView publish = home.findViewById(R.id.home_publish_easyRecyclerView);
        // The second publish entry opens the service list with id 2.
        click(publish.getChildAt(1));
        assertEquals(".ui.home.services.ServicesListActivity Bundle[{id=2}]", started(main));
    }

    @Test
    public void sortTabsAndTheCategoryDropDownReloadTheList() {
        MainActivity main = launch(MainActivity.class, null);
        View home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment2").getView();
        names(home, "老街快餐", "鲜果园", "一点茶饮", "便民超市", "花语花店");
        EasyRecyclerView list = home.findViewById(R.id.easyRecyclerView);
        scroll(list, 1);
        // The pinned TabLayout and the one inside the list follow each other: picking a tab in one
        // selects it in the other.
        TabLayout pinned = home.findViewById(R.id.home_tablayout);
        pinned.getTabAt(1).select();
        names(home, "一点茶饮", "便民超市", "老街快餐", "鲜果园", "花语花店");
        TabLayout inList = list.getRecyclerView().findViewById(R.id.home_tablayout);
        assertEquals(1, inList.getSelectedTabPosition());
        inList.getTabAt(2).select();
        List<Store.Shop> rated = new ArrayList<>(store().shops);
        // Sorts by rating rounded to one decimal, highest first. List.sort is stable, so shops
        // with equal ratings keep their store order.
        rated.sort((x, y) -> Long.compare(Math.round(y.comment * 10), Math.round(x.comment * 10)));
        names(home, rated.stream().map(x -> x.shang_name).toArray(String[]::new));
        assertEquals(2, pinned.getSelectedTabPosition());
        click(home.findViewById(R.id.home_kind));
        // Opening the drop-down shows the mask, and picking a sub-category hides it again.
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_mask_bg).getVisibility());
        tap(home.findViewById(R.id.lv_left), "超市");
        tap(home.findViewById(R.id.lv_right), "日用百货");
        names(home, "便民超市");
        assertEquals(View.GONE, home.findViewById(R.id.view_mask_bg).getVisibility());
    }

    @Test
    public void aChosenPlaceBecomesTheTitleAndTheDistanceOrigin() {
        MainActivity main = launch(MainActivity.class, null);
        View home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment2").getView();
        shops(home, 5);
        click(home.findViewById(R.id.home_title_name));
        // The intent is taken as a for-result start so that the same request can later receive the
        // chooser's answer.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        ChooseAddressActivity choose = launch(ChooseAddressActivity.class, open);
        waitUntil("current place", () -> texts(choose.findViewById(R.id.chooseAddress_curaddress)).equals("广东省深圳市福田区深南大道\n"));
        ((EditText) choose.findViewById(R.id.chooseAddress_seach_name)).setText("华强北");
        View sug = choose.findViewById(R.id.easyRecyclerView);
        waitUntil("suggestions", () -> texts(sug).contains("华强北(北)"));
        // This suggestion is refused with a toast, and the chooser stays open until a valid place
        // is picked.
        tap(sug, "华强北 深圳市");
        assertEquals("该地址有误,请重新选择!", ShadowToast.getTextOfLatestToast());
        assertFalse(choose.isFinishing());
        tap(sug, "华强北(北)");
        assertTrue(choose.isFinishing());
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("华强北(北)", ((TextView) home.findViewById(R.id.home_title_name)).getText().toString());
        // After the choice, distances are measured from the chosen place at 22.543, 114.061.
        String d = dist(22.543, 114.061, store().shop("1"));
        waitUntil("distances from the chosen place", () -> shops(home, 5).get(0).equals("老街快餐 " + d));
    }

    @Test
    public void searchKeepsRecentWordsAndListsMatchingShops() {
        // Saving null under this key starts the test with no recent words, so the recent section
        // is hidden.
        App.getAppContext().saveObject(null, "nearlbySearch");
        SeachActivity seach = launch(SeachActivity.class, null);
        View hot = seach.findViewById(R.id.seach_hottags);
        waitUntil("hot words", () -> texts(hot).contains("奶茶\n"));
        assertEquals(View.GONE, seach.findViewById(R.id.seach_seachtags).getVisibility());
        ((EditText) seach.findViewById(R.id.seach_seachname)).setText("奶茶");
        click(seach.findViewById(R.id.seach_btn));
        Intent next = shadowOf(seach).getNextStartedActivity();
        assertEquals("奶茶", next.getStringExtra("search"));
        SeachListActivity results = launch(SeachListActivity.class, next);
        names(results.getWindow().getDecorView(), "一点茶饮");
        View list = results.findViewById(R.id.easyRecyclerView);
        waitUntil("the end of the list", () -> texts(list).contains("没有更多了"));
        ((EditText) results.findViewById(R.id.seach_seachname)).setText("饭");
        click(results.findViewById(R.id.seach_btn));
        names(results.getWindow().getDecorView(), "老街快餐");
        tap(list, "老街快餐");
        assertEquals(".ui.home.shopping.ShoppingActivity Bundle[{id=1}]", started(results));
        // The search counts in the store show that "奶茶" was searched at least once.
        assertTrue(store().searches.get("奶茶") > 0);
    }

    @Test
    public void recentSearchesMoveToTheFrontKeepTenAndClear() {
        App.getAppContext().saveObject(null, "nearlbySearch");
        SeachActivity seach = launch(SeachActivity.class, null);
        // Eleven searches leave w11 to w2, because only ten are kept and w1 is dropped. Searching
        // w5 again then moves it to the front instead of adding a duplicate.
        for (int i = 1; i <= 11; i++) seach.seach("w" + i);
        seach.seach("w5");
        View recent = seach.findViewById(R.id.seach_nearlbytags);
        idle();
        assertEquals("w5\nw11\nw10\nw9\nw8\nw7\nw6\nw4\nw3\nw2\n", texts(recent));
        // A new screen reads the saved list back in the same order.
        SeachActivity again = launch(SeachActivity.class, null);
        assertEquals("w5\nw11\nw10\nw9\nw8\nw7\nw6\nw4\nw3\nw2\n", texts(again.findViewById(R.id.seach_nearlbytags)));
        click(again.findViewById(R.id.seach_del));
        assertEquals(View.GONE, again.findViewById(R.id.seach_seachtags).getVisibility());
        // Clearing saves an empty list, not null.
        assertEquals(0, ((List<?>) App.getAppContext().readObject("nearlbySearch")).size());
    }

    @Test
    public void aCategoryListsItsShopsInThreeOrdersAndASubCategoryReloadsThemAll() {
        KindActivity kind = launch(KindActivity.class, new Intent().putExtra("title", "美食").putExtra("id", "1"));
        View root = kind.getWindow().getDecorView();
        assertTrue(texts(root).startsWith("美食\n距离最近\n销量最高\n评分最高\n"));
        names(root, "老街快餐", "一点茶饮");
        TabLayout tabs = kind.findViewById(R.id.home_tablayout);
        tabs.getTabAt(1).select();
        idle();
        // Page 1 of the view pager holds the sales order, which puts the two shops the other way
        // round.
        names(((ViewGroup) kind.findViewById(R.id.kind_viewpage)).getChildAt(1), "一点茶饮", "老街快餐");
        click(kind.findViewById(R.id.home_kind));
        tap(kind.findViewById(R.id.lv_left), "超市");
        tap(kind.findViewById(R.id.lv_right), "水果");
        assertTrue(texts(root).startsWith("超市\n"));
        // All three order pages reload with the sub-category's shops.
        for (int i = 0; i < 3; i++) names(((ViewGroup) kind.findViewById(R.id.kind_viewpage)).getChildAt(i), "鲜果园");
    }

    @Test
    public void promotionsShowSectionsOfDiscountedGoodsThatOpenTheirShop() {
        ActActivity act = launch(ActActivity.class, null);
        EasyRecyclerView list = act.findViewById(R.id.easyRecyclerView);
        RecyclerArrayAdapter<?> a = (RecyclerArrayAdapter<?>) list.getAdapter();
        // Page one holds five items. Scrolling to the last item on each poll loads page two until
        // there are eight items and the end marker shows.
        waitUntil("page 1", () -> a.getCount() == 5);
        // The text is captured before scrolling, while the first section is still on screen, and
        // checked afterwards.
        String t = texts(list);
        waitUntil("page 2 and the end on scrolling", () -> {
            list.getRecyclerView().scrollToPosition(a.getItemCount() - 1);
            return a.getCount() == 8 && texts(list).contains("没有更多了");
        });
        scroll(list, 0);
        assertTrue(t, t.contains("花束\n红玫瑰 11枝\n"));
        tap(list, "红玫瑰 11枝");
        assertEquals(".ui.home.shopping.ShoppingActivity Bundle[{id=5}]", started(act));
    }
}
