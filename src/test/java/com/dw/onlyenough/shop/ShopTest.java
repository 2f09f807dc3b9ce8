/*
 * Drives the shop screen and the screens it opens through the in-memory backend store, then checks
 * what each one shows: its summary, its info and photos, its goods cart, the spec popup, a goods
 * detail page, reviews, favouriting and chat. Each test seeds or reads `store()` and opens a shop
 * with `open`, which fixes the device location and waits for the shop data to load. The static
 * helpers find views by their shown text and tap the add and cut buttons inside list rows.
 * Expected strings follow the pattern of the `texts` output, which ends each shown text with a
 * newline. Toasts are read back through `ShadowToast` right after the tap that raises them.
 */
package com.dw.onlyenough.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dw.onlyenough.App;
import com.dw.onlyenough.AppTest;
import com.dw.onlyenough.R;
import com.dw.onlyenough.hyphenate.ui.ChatActivity;
import com.dw.onlyenough.ui.home.shopping.ProductDetialActivity;
import com.dw.onlyenough.ui.home.shopping.ShoppingActivity;
import com.dw.onlyenough.ui.home.shopping.ShoppingImagesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

import static com.dw.onlyenough.home.HomeTest.find;
import static com.dw.onlyenough.home.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop: its info and photos, goods and cart, a goods item's detail, reviews, favouriting, and the chat with it. */
@Config(qualifiers = "w360dp-h640dp")
public class ShopTest extends AppTest {

    /**
     * Sets a fixed latitude and longitude before launching, so the distance in the summary can be
     * recomputed in the test. It then waits until the sales label starts with "已售", which is how
     * the loaded shop is detected.
     */
    static ShoppingActivity open(String id) {
        App.getAppContext().setProperty("latitude", "22.54");
        App.getAppContext().setProperty("longitude", "114.06");
        ShoppingActivity shop = launch(ShoppingActivity.class, new Intent().putExtra("id", id));
        // Callers may read shop fields as soon as this returns, because the wait blocks until the
        // sales text has been filled in from the backend.
        waitUntil("the shop", () -> texts(shop.findViewById(R.id.shopping_salenumber)).startsWith("已售"));
        return shop;
    }

    static View root(Activity a) { return a.getWindow().getDecorView(); }

    /** The list row showing the text. */
    static View row(View root, String text) {
        // Precondition: the text must be shown inside a RecyclerView row. `find` gives no row to
        // climb from when the text is missing.
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Waits for the goods row first, because the goods list loads after the shop header does.
     */
    static void plus(View root, String goods) {
        waitUntil(goods, () -> find(root, goods) != null);
        click(row(root, goods).findViewById(R.id.addOrCut_txt_add));
    }

    static String bar(Activity a) { return texts(a.findViewById(R.id.shopGoods_relative_car)); }

    /** The spec popup's quantity, scrolled into view. */
    static View quantity(Activity a) {
        RecyclerView list = a.findViewById(R.id.view_format_recyclerview);
        // The quantity control is the popup list's last item and may not be bound until it is
        // scrolled to. Without the scroll, `findViewById` can find nothing.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        return list.findViewById(R.id.item_goods_add);
    }

    /** Taps a chip of the spec popup, scrolling to it as a user would. */
    static void pick(Activity a, String chip) {
        RecyclerView list = a.findViewById(R.id.view_format_recyclerview);
        // Scrolls one position at a time and stops as soon as the chip is bound, so chips further
        // down the list become findable before `tap`.
        for (int p = 0; p < list.getAdapter().getItemCount() && find(list, chip) == null; p++) {
            list.scrollToPosition(p);
            idle();
        }
        tap(list, chip);
    }

    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    static void review(String table, String shop, String user, String goods, float score, String tags, String content, long time) {
        // The review is built as a map and serialized to JSON, then read back as the class named
        // by the string. This fills a `Review` instance with these fields without referring to the
        // type directly. Store score, food score and average score all get the same value.
        String json = Backend.GSON.toJson(Backend.map("shop_id", shop, "user_id", user, "goods_id", goods, "goods_name", "香蕉", "store_score", score,
                "food_score", score, "avg_score", score, "store_tags", tags, "content", content, "add_time", time));
        try {
            store().table(table).add(Backend.GSON.fromJson(json, Class.forName("backend.OrderApi$Review")));
        } catch (ClassNotFoundException e) {
            // Turns a missing class into a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aShopShowsItsSummaryAndStartPrice() {
        ShoppingActivity shop = open("1");
        Store.Shop s = store().shop("1");
        // The distance is computed with the same `Store.meters` call and the same coordinates that
        // `open` set, then truncated to whole metres. This keeps the expected label in step with
        // the shop's stored position.
        String dist = "" + (int) Store.meters(22.54, 114.06, s.lat, s.lng) + "m";
        assertEquals("已售120单     " + dist, ((TextView) shop.findViewById(R.id.shopping_salenumber)).getText().toString());
        assertEquals("老街快餐\n", texts(shop.findViewById(R.id.shopping_name)));
        assertEquals("满30减5\n", texts(shop.findViewById(R.id.shopping_huodong)));
        assertTrue(bar(shop), bar(shop).endsWith("另需配送费3.0元\n¥15.0起送\n"));
        assertFalse(shop.findViewById(R.id.shopping_title_favorite).isSelected());
    }

    @Test
    public void aShopIdThatIsMissingEmptyOrZeroClosesTheShop() {
        // For a null id the toast text ends in "null", because string concatenation appends a null
        // reference as the word null. Each case must also finish the activity.
        for (String id : new String[]{null, "", "0"}) {
            Activity a = Robolectric.buildActivity(ShoppingActivity.class, new Intent().putExtra("id", id)).create().get();
            assertTrue(ShadowToast.showedToast("店铺id错误" + id));
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void shopInfoShowsDetailsLicenceAndPhotos() {
        ShoppingActivity shop = open("1");
        waitUntil("info", () -> texts(shop.findViewById(R.id.shopInfo_tv_main)).equals("快餐、盖饭\n"));
        assertEquals("福田区华强北路12号\n08:00-22:00\n0755-88000001\n", texts(shop.findViewById(R.id.shopInfo_tv_address))
                + texts(shop.findViewById(R.id.shopInfo_tv_time)) + texts(shop.findViewById(R.id.shopInfo_tv_phone)));
        // The "+5" overlay counts the shop's photos. Five images are passed on below, and the grid
        // shows five cells.
        assertEquals("+5\n", texts(shop.findViewById(R.id.shopInfo_iv_imageView3text)));
        click(shop.findViewById(R.id.shopInfo_tv_food_license1));
        Intent preview = shadowOf(shop).getNextStartedActivity();
        assertTrue(preview.getExtras().toString().contains("http://shop-images.example/Uploads/license/1.png"));
        click(shop.findViewById(R.id.shopInfo_iv_imageView1));
        Intent images = shadowOf(shop).getNextStartedActivity();
        assertEquals(5, images.getStringArrayListExtra("storeImg").size());
        ShoppingImagesActivity grid = launch(ShoppingImagesActivity.class, images);
        RecyclerView cells = ((com.jude.easyrecyclerview.EasyRecyclerView) grid.findViewById(R.id.easyRecyclerView)).getRecyclerView();
        assertEquals(5, cells.getChildCount());
        // Cell index 3 is the fourth photo, so the preview intent must carry that photo's URL.
        click(cells.getChildAt(3));
        assertTrue(shadowOf(grid).getNextStartedActivity().getExtras().toString().contains("http://img-host.example/Uploads/store/1_4.png"));
        // Shop 5 has no licence image, so tapping the licence shows the "暂无图片" toast instead of
        // opening a preview.
        ShoppingActivity florist = open("5");
        waitUntil("info", () -> texts(florist.findViewById(R.id.shopInfo_tv_main)).equals("鲜花、绿植\n"));
        click(florist.findViewById(R.id.shopInfo_tv_food_license1));
        assertEquals("暂无图片", toast());
    }

    @Test
    public void plainGoodsFillTheCartUpToTheStartPriceAndStock() {
        ShoppingActivity shop = open("3");
        View root = root(shop);
        waitUntil("goods", () -> find(root, "海南香蕉 1kg") != null);
        // With an empty cart, submit only toasts and the bar stays unchanged.
        click(shop.findViewById(R.id.shopGoods_tv_submit));
        assertEquals("请先选择商品", toast());
        plus(root, "海南香蕉 1kg");
        assertEquals("1\n¥9.9\n另需配送费4.0元\n¥20.0起送\n", bar(shop));
        click(shop.findViewById(R.id.shopGoods_tv_submit));
        assertEquals("未达到起送价", toast());
        plus(root, "红富士苹果 1kg");
        // 9.9 + 12.8 = 22.7 reaches the 20.0 start price, so the last line of the bar switches
        // from the start price to "去结算".
        assertEquals("2\n¥22.7\n另需配送费4.0元\n去结算\n", bar(shop));
        click(row(root, "红富士苹果 1kg").findViewById(R.id.addOrCut_txt_cut));
        assertEquals("1\n¥9.9\n另需配送费4.0元\n¥20.0起送\n", bar(shop));
        int stock = store().goods("9").nums;
        // The loop taps stock + 1 times. The first stock taps succeed, and the last one is refused
        // with the stock toast.
        for (int i = 0; i <= stock; i++) plus(root, "麒麟西瓜 1个");
        assertEquals("库存不足！", toast());
        // The count is the one banana plus stock watermelons, and the total is 9.9 + 25 × stock.
        // This shows the refused tap changed neither the count nor the total.
        assertEquals((stock + 1) + "\n¥" + (9.9 + 25 * stock) + "\n另需配送费4.0元\n去结算\n", bar(shop));
        assertEquals("" + stock, ((EditText) row(root, "麒麟西瓜 1个").findViewById(R.id.addOrCut_txt_num)).getText().toString());
        click(shop.findViewById(R.id.gouwuche));
        // The cart detail panel is found through its packaging-fee line. Its parent holds every
        // cart line in the order they were added.
        View detail = (View) find(root, "餐盒费：¥0.0").getParent();
        assertEquals("海南香蕉 1kg\n¥9.9\n1\n麒麟西瓜 1个\n¥" + 25.0 * stock + "\n" + stock + "\n餐盒费：¥0.0\n", texts(detail));
        click(row(detail, "麒麟西瓜 1个").findViewById(R.id.addOrCut_txt_cut));
        // A cut in the cart panel changes the same totals as a cut in the goods list: one less
        // item and 25 less.
        assertEquals(stock + "\n¥" + (9.9 + 25 * (stock - 1)) + "\n另需配送费4.0元\n去结算\n", bar(shop));
        click(shop.findViewById(R.id.gouwuche));
        click(shop.findViewById(R.id.shopGoods_tv_submit));
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(".ui.home.Settlement.SettlementActivity", next.getComponent().getShortClassName());
        // Two distinct goods are in the cart, so two lines are passed to the settlement screen.
        assertEquals(2, next.getParcelableArrayListExtra("FormatModles").size());
    }

    @Test
    public void theSpecPopupChecksItsChoicesInOrderAndMergesIdenticalLines() {
        ShoppingActivity shop = open("2");
        View root = root(shop);
        plus(root, "珍珠奶茶");
        assertEquals("确认\n", texts(shop.findViewById(R.id.shopGoods_tv_submit)));
        assertTrue(texts(root).contains("库存：无限\n规格\n中杯\n大杯\n"));
        click(quantity(shop).findViewById(R.id.addOrCut_txt_add));
        // The quantity stepper refuses to work before a spec is chosen. Submit then checks the
        // choices in a fixed order: spec, then temperature, then sweetness.
        assertEquals(" 请先选择规格", toast());
        click(shop.findViewById(R.id.shopGoods_tv_submit));
        assertEquals("请选择规格", toast());
        pick(shop, "大杯");
        click(shop.findViewById(R.id.shopGoods_tv_submit));
        assertEquals("请选择温度", toast());
        pick(shop, "去冰");
        click(shop.findViewById(R.id.shopGoods_tv_submit));
        assertEquals("请选择甜度", toast());
        pick(shop, "半糖");
        click(shop.findViewById(R.id.shopGoods_tv_submit));
        assertEquals("1\n¥15.0\n另需配送费2.0元\n去结算\n", bar(shop));
        plus(root, "珍珠奶茶");
        // The same three choices are picked in a different order. They still match the first line,
        // so the quantity is merged into it rather than added as a second line: 2 × 15.0 = 30.0.
        pick(shop, "大杯");
        pick(shop, "半糖");
        pick(shop, "去冰");
        click(shop.findViewById(R.id.shopGoods_tv_submit));
        assertEquals(1, shop.shopCarDelegate.getCarDatas().size());
        assertEquals("2\n¥30.0\n另需配送费2.0元\n去结算\n", bar(shop));
        plus(root, "珍珠奶茶");
        pick(shop, "大杯");
        // A different sweetness makes a different line, so the cart now holds two lines.
        pick(shop, "无糖");
        pick(shop, "去冰");
        click(shop.findViewById(R.id.shopGoods_tv_submit));
        assertEquals(2, shop.shopCarDelegate.getCarDatas().size());
    }

    @Test
    public void aSpecWithStockStopsAtItsStockOverAllLines() {
        ShoppingActivity shop = open("1");
        View root = root(shop);
        // The stock of the second spec, "大份", is read from the store so the test follows whatever
        // stock the fixture holds.
        int stock = store().goods("2").goods_spec.get(1).nums;
        plus(root, "番茄牛腩饭");
        pick(shop, "大份");
        assertTrue(texts(root).contains("库存：" + stock + "\n"));
        View add = quantity(shop);
        // The quantity starts at 1. The first stock − 1 taps raise it to stock, and the last tap
        // is refused with the "不能大于库存" toast.
        for (int i = 0; i < stock; i++) click(add.findViewById(R.id.addOrCut_txt_add));
        assertEquals(" 不能大于库存", toast());
        assertEquals("" + stock, ((EditText) add.findViewById(R.id.addOrCut_txt_num)).getText().toString());
        click(shop.findViewById(R.id.shopGoods_tv_submit));
        String full = stock + "\n¥" + 25.0 * stock + "\n另需配送费3.0元\n";
        assertEquals(full + "去结算\n", bar(shop));
        plus(root, "番茄牛腩饭");
        pick(shop, "大份");
        // One more of the same spec would exceed its stock across all cart lines, so it is
        // refused. The popup stays open, and the bar still ends in "确认".
        click(shop.findViewById(R.id.shopGoods_tv_submit));
        assertEquals("库存不足！", toast());
        assertEquals(full + "确认\n", bar(shop));
    }

    @Test
    public void goodsDetailShowsBlocksAndReviewsAndKeepsTheCart() {
        Store.User u = login("13900000911");
        // Two reviews for goods 7 with different add times. The later one must be listed first.
        review("goods_reviews", "3", "" + u.id, "7", 4, "", "很新鲜", 1700000000);
        review("goods_reviews", "3", "" + u.id, "7", 5, "", "又买了", 1700100000);
        ShoppingActivity shop = open("3");
        View root = root(shop);
        plus(root, "海南香蕉 1kg");
        click(row(root, "海南香蕉 1kg").findViewById(R.id.item_goods_logo));
        // The detail page is opened for a result, so the cart changes made there can be handed
        // back to the shop.
        Intent open = shadowOf(shop).getNextStartedActivityForResult().intent;
        ProductDetialActivity detail = launch(ProductDetialActivity.class, open);
        waitUntil("detail and reviews", () -> texts(root(detail)).contains("又买了") && texts(root(detail)).contains("当日现做/新鲜到店"));
        String t = texts(root(detail));
        assertTrue(t, t.contains("海南香蕉 1kg\n水果\n月销 30\n¥9.9\n¥12.0\n") && t.contains("海南香蕉 1kg，当日现做/新鲜到店。\n"));
        assertTrue(t, t.indexOf("又买了") < t.indexOf("很新鲜"));
        click(detail.findViewById(R.id.shopGoods_tv_submit));
        // The detail page's submit adds one more banana: 2 × 9.9 = 19.8.
        assertEquals("2\n¥19.8\n另需配送费4.0元\n加入购物车\n", bar(detail));
        click(detail.findViewById(R.id.linear_titlecha));
        // The detail page's result is delivered to the shop by hand. The shop's bar must then show
        // the cart as the detail page left it, still below the 20.0 start price.
        shadowOf(shop).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals("2\n¥19.8\n另需配送费4.0元\n¥20.0起送\n", bar(shop));
    }

    @Test
    public void reviewsShowGradeTagsAndRowsOrTheEmptyMessage() {
        Store.User u = login("13900000912");
        review("reviews", "2", "" + u.id, "", 4, "味道很棒,分量足", "奶茶好喝", 1700000000);
        review("reviews", "2", "" + u.id, "", 5, "味道很棒", "下次还来", 1700100000);
        ShoppingActivity shop = open("2");
        waitUntil("reviews", () -> texts(root(shop)).contains("下次还来"));
        // The grade is the mean of the two scores, (4 + 5) / 2 = 4.5.
        assertTrue(texts(shop.findViewById(R.id.shopping_tablayout)).endsWith("评论(4.5)\n"));
        assertEquals("4.5\n", texts(shop.findViewById(R.id.shopComment_tv_grade)));
        // Tags are split on commas and counted across reviews. "味道很棒" appears in both reviews,
        // "分量足" in one.
        assertEquals("味道很棒(2)\n分量足(1)\n", texts(shop.findViewById(R.id.shopComment_rvtags)));
        ShoppingActivity florist = open("5");
        // Shop 5 has no reviews, so the empty message is shown instead of rows.
        waitUntil("the empty view", () -> find(root(florist), "还没人评论赶快来评论吧") != null);
    }

    @Test
    public void theHeartFollowsTheStoredFavourite() {
        Store.User u = login("13900000913");
        ShoppingActivity shop = open("4");
        click(shop.findViewById(R.id.ll_collect));
        waitUntil("favourite", () -> shop.findViewById(R.id.shopping_title_favorite).isSelected());
        assertEquals("收藏成功", toast());
        // The favourite is checked in the stored table through its string form, which must contain
        // this user's id and shop 4.
        assertTrue(store().table("shop_favourites").toString().contains("user_id=" + u.id + ", shop_id=4"));
        // A freshly opened shop must show the heart already selected, taken from the stored
        // favourite.
        ShoppingActivity again = open("4");
        assertTrue(again.findViewById(R.id.shopping_title_favorite).isSelected());
        click(again.findViewById(R.id.ll_collect));
        waitUntil("not favourite", () -> !again.findViewById(R.id.shopping_title_favorite).isSelected());
        assertEquals("已取消收藏", toast());
        assertFalse(store().table("shop_favourites").toString().contains("user_id=" + u.id + ", shop_id=4"));
    }

    @Test
    public void chatNeedsALoginAndTheShopsChatName() {
        ShoppingActivity shop = open("1");
        click(shop.findViewById(R.id.ll_chat));
        // Without a login, the chat button toasts and starts the login screen instead of a chat.
        assertEquals("请先完成登录", toast());
        assertEquals(".ui.loginreg.LoginActivity", shadowOf(shop).getNextStartedActivity().getComponent().getShortClassName());
        login("13900000914");
        // An empty chat name on the shop makes the chat button fail with a toast. The name is
        // restored afterwards so that later shops open normally.
        store().shop("5").easemobname = "";
        ShoppingActivity florist = open("5");
        click(florist.findViewById(R.id.ll_chat));
        assertEquals("获取聊天对象失败", toast());
        store().shop("5").easemobname = "shop5";
        ShoppingActivity again = open("1");
        click(again.findViewById(R.id.ll_chat));
        ChatActivity chat = launch(ChatActivity.class, shadowOf(again).getNextStartedActivity());
        ((EditText) find(root(chat), "发送").getRootView().findFocus()).setText("有外卖吗");
        click(find(root(chat), "发送"));
        // The chat shows the shop's chat name first, then the sent message prefixed with "我：".
        assertTrue(texts(root(chat)).startsWith("shop1\n我：有外卖吗\n"));
    }
}
