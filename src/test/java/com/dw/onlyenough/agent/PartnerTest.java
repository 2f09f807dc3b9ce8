/*
 * Checks the partner screens against orders and invites placed in the Store: the invite share and
 * its link, revenue from invited users and shops, switching months, and one user's order detail.
 * Orders are dated a chosen number of months back, so the current month and the previous month
 * hold different totals. Expected figures follow from those totals, as worked through beside the
 * assertions.
 */
package com.dw.onlyenough.agent;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.dw.onlyenough.AppTest;
import com.dw.onlyenough.R;
import com.dw.onlyenough.ui.my.partner.MyPartnerActivity;
import com.dw.onlyenough.ui.my.partner.ShareIncomeActivity;
import com.dw.onlyenough.ui.my.partner.ShareIncomeDetailActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import backend.OrderApi;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite partners, partner revenue by month, revenue detail (a tall screen shows every row). */
@Config(qualifiers = "h1200dp")
public class PartnerTest extends AppTest {

    /**
     * Takes and consumes the next activity started anywhere in the application, or returns null if
     * none was started.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void partnerScreenCountsTheAdsSharesTheInviteLinkAndOpensTheRevenue() throws Exception {
        Store.User u = login("13917000011");
        MyPartnerActivity p = launch(MyPartnerActivity.class, null);
        waitUntil("ads", () -> texts(p.findViewById(R.id.my_partner_number)).equals("1/2\n"));
        click(p.findViewById(R.id.my_partner_share));
        waitUntil("shared", () -> "WEIXIN 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
        // The shared link must carry the user's id as pid, and fetching it must return a page
        // whose form holds that pid.
        String link = ShareAction.last.media.url;
        assertEquals("http://partner.example/UserSide/declare/recommendReg/?pid=" + u.id, link);
        try (InputStream in = new URL(link).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("name=\"pid\" value=\"" + u.id + "\""));
        }
        click(p.findViewById(R.id.my_partner_sharedetail));
        assertEquals(ShareIncomeActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Builds a paid order (is_pay and status both 1) for the user and shop, with add_time in Unix
     * seconds set monthsAgo months before now, an id from the Store's order sequence, and order_sn
     * P plus that id. It takes no lock itself; its only caller here holds the Store's monitor.
     */
    static void order(String user, String shop, String total, int monthsAgo) {
        OrderApi.Order o = new OrderApi.Order();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -monthsAgo);
        o.id = store().nextId("order");
        o.order_sn = "P" + o.id;
        o.user_id = user;
        o.s_uid = shop;
        o.z_prices = total;
        o.is_pay = o.status = 1;
        o.add_time = c.getTimeInMillis() / 1000;
        store().table("orders").add(o);
    }

    static String shown(ShareIncomeActivity a) {
        return texts(a.<FrameLayout>findViewById(R.id.share_income_content));
    }

    @Test
    public void revenueOfInvitedUsersAndShopsByMonthThenOneUsersOrders() {
        Store.User p = login("13917000012");
        Store.User a, b;
        // Users a and b are invited directly by p, and the third user is invited by a, so p counts
        // 2 invited users and a's team counts 1.
        synchronized (store()) {
            (a = store().addUser("13917000013", "123456")).pid = "" + p.id;
            (b = store().addUser("13917000014", "123456")).pid = "" + p.id;
            store().addUser("13917000015", "123456").pid = "" + a.id;
            // Shop 3 is recorded as invited by p, making it p's one invited shop.
            store().table("shop_invites").add(backend.Backend.map("shop_id", "3", "pid", p.id));
            // a spends 50.00 this month and 30.00 last month; b spends 20.00 and 100.00 this
            // month, the 100.00 at shop 3.
            order("" + a.id, "1", "50.00", 0);
            order("" + a.id, "2", "30.00", 1);
            order("" + b.id, "1", "20.00", 0);
            order("" + b.id, "3", "100.00", 0);
        }
        ShareIncomeActivity s = launch(ShareIncomeActivity.class, null);
        waitUntil("users", () -> shown(s).contains("139****0014"));
        String t = shown(s);
        // User spending totals 50+30+20+100=200, and 2% of that is 4.0; shop 3's 100.00 turnover
        // at 1% gives 1.0; together they make 5.00.
        assertTrue(t, t.contains("5.00\n") && t.contains("2人") && t.contains("用户收益4.0") && t.contains("1人") && t.contains("商家收益1.0"));
        // This month a's 50.00 earns 1.00 and b's 120.00 earns 2.40, so the month shows 3.4.
        assertTrue(t, t.contains("本月收益:   3.4") && t.contains("团队：1\n50.00\n总消费\n1.00") && t.contains("团队：0\n120.00\n总消费\n2.40"));

        click(s.findViewById(R.id.share_income_title_right));
        Intent page = next();
        assertEquals("共享明细收益 http://partner.example/UserSide/declare/revenueDeclare/", page.getStringExtra("title") + " " + page.getStringExtra("url"));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        // Passing last month's time to choosedBack switches the period; only a's 30.00 falls in
        // that month, giving 0.60.
        s.choosedBack(c.getTimeInMillis());
        waitUntil("last month", () -> shown(s).contains("本月收益:   0.6"));
        assertTrue(shown(s).contains("30.00\n总消费\n0.60"));

        // The shops tab lists the invited shop with its phone, its 100.00 turnover and the 1.00
        // earned from it.
        click(s.findViewById(R.id.share_income_title_business));
        waitUntil("shops", () -> shown(s).contains("鲜果园"));
        assertTrue(shown(s).contains("鲜果园\n0755-88000003\n100.00\n营业额\n1.00"));

        click(s.findViewById(R.id.share_income_title_user));
        RecyclerView rv = visibleList(s);
        // Row 1 of the visible user list opens the detail, which must list an order P<id> of 30.0
        // earning 0.6; (?s) lets the dot match across the newlines between values.
        click(rv.getChildAt(1));
        Intent detail = next();
        assertEquals(ShareIncomeDetailActivity.class.getName(), detail.getComponent().getClassName());
        ShareIncomeDetailActivity d = launch(ShareIncomeDetailActivity.class, detail);
        waitUntil("detail", () -> texts(d.findViewById(R.id.easyRecyclerView)).contains("P"));
        assertTrue(texts(d.findViewById(R.id.easyRecyclerView)).matches("(?s).*P\\d+\n30.0\n0.6.*"));
    }

    /**
     * Returns the first visible EasyRecyclerView found in the children of share_income_content, or
     * null when none is visible.
     */
    static RecyclerView visibleList(ShareIncomeActivity s) {
        FrameLayout f = s.findViewById(R.id.share_income_content);
        for (int i = 0; i < f.getChildCount(); i++) {
            EasyRecyclerView e = f.getChildAt(i).findViewById(R.id.easyRecyclerView);
            if (e != null && e.getVisibility() == View.VISIBLE) return e.getRecyclerView();
        }
        return null;
    }
}
