/*
 * Robolectric tests for the feedback form and its history, the about screen with its version,
 * pages and update check, and WebActivity's URL loading and link handling. Started activities are
 * read from the application shadow, so starts made by any activity are seen. The update test
 * changes the shared store.version and restores it in a finally block, so other tests still see
 * the same current version.
 */
package com.dw.onlyenough.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.dw.onlyenough.AppTest;
import com.dw.onlyenough.R;
import com.dw.onlyenough.ui.WebActivity;
import com.dw.onlyenough.ui.my.about.AboutActivity;
import com.dw.onlyenough.ui.my.about.FeedbackActivity;
import com.dw.onlyenough.ui.my.about.HistoryFeedbackActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, about and the update check, pages in WebActivity. */
public class HelpTest extends AppTest {

    /**
     * Reads from the application, not one activity, so it also sees starts made by activities
     * launched inside a test.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Each call opens a fresh feedback screen. It waits for the screen to finish, which the form
     * does only after a successful send.
     */
    static void send(String text) {
        FeedbackActivity f = launch(FeedbackActivity.class, null);
        ((EditText) f.findViewById(R.id.feedback_editText)).setText(text);
        click(f.findViewById(R.id.sure_tv_btn));
        waitUntil("sent", f::isFinishing);
    }

    @Test
    public void feedbackIsSentThenListedInTheHistory() {
        Store.User u = login("13914000011");
        send("配送太慢了");
        assertEquals("反馈成功，感谢您的宝贵意见", ShadowToast.getTextOfLatestToast());
        send("希望增加夜宵");
        FeedbackActivity f = launch(FeedbackActivity.class, null);
        click(f.findViewById(R.id.title_menu));
        Intent history = next();
        assertEquals(HistoryFeedbackActivity.class.getName(), history.getComponent().getClassName());
        HistoryFeedbackActivity h = launch(HistoryFeedbackActivity.class, history);
        waitUntil("rows", () -> texts(h.findViewById(R.id.easyRecyclerView)).contains("配送太慢了"));
        String shown = texts(h.findViewById(R.id.easyRecyclerView));
        // The history lists the newest feedback first, with each entry shown as 待处理.
        assertTrue(shown, shown.indexOf("希望增加夜宵") < shown.indexOf("配送太慢了") && shown.contains("待处理"));
    }

    @Test
    public void feedbackChecksItsContent() {
        Store.User u = login("13914000012");
        FeedbackActivity f = launch(FeedbackActivity.class, null);
        click(f.findViewById(R.id.sure_tv_btn));
        // An empty submission only raises a toast.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> all = store().table("feedback");
        // The screen stays open and the table gets no row for this user. The ids are compared as
        // strings because the stored user_id may not be the same type as u.id.
        assertTrue(!f.isFinishing() && all.stream().noneMatch(m -> ("" + m.get("user_id")).equals("" + u.id)));
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsPages() {
        login("13914000013");
        AboutActivity a = launch(AboutActivity.class, null);
        // The about screen shows the app version as V1.1.1, the value the update test restores.
        assertTrue(texts(a.getWindow().getDecorView()).contains("V1.1.1"));
        click(a.findViewById(R.id.about_businesscome));
        Intent web = next();
        // Each page is opened by starting an activity with "url" and "title" extras.
        assertEquals("http://app-host.example/UserSide/declare/agentDeclare/", web.getStringExtra("url"));
        assertEquals("商家入驻", web.getStringExtra("title"));
        click(a.findViewById(R.id.about_onlineCustomerservice));
        assertEquals("在线客服", next().getStringExtra("title"));
        click(a.findViewById(R.id.about_feedback));
        assertEquals(FeedbackActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void updateCheckSaysLatestOrOffersTheNewerVersion() {
        // No login is needed, and the store's version matches the app's, so the first check
        // reports no update.
        AboutActivity a = launch(AboutActivity.class, null);
        click(a.findViewById(R.id.about_checkupdate));
        waitUntil("no update", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (store()) {
            // Raising the store's version to 112 and "1.1.2" makes the next check offer an update,
            // titled with the new version name.
            store().version.addProperty("version_code", 112);
            store().version.addProperty("android_num", "1.1.2");
        }
        try {
            click(a.findViewById(R.id.about_checkupdate));
            waitUntil("update prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertEquals("发现新版本 V1.1.2", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        } finally {
            // Puts back 111 and "1.1.1" even if the asserts fail, so tests sharing the store still
            // find no update.
            synchronized (store()) {
                store().version.addProperty("version_code", 111);
                store().version.addProperty("android_num", "1.1.1");
            }
        }
    }

    @Test
    public void webPageLoadsItsUrlAndHandlesLinks() throws Exception {
        String url = "http://app-host.example/UserSide/declare/onlineTel/";
        WebActivity w = launch(WebActivity.class, new Intent().putExtra("url", url).putExtra("title", "在线客服"));
        WebView view = w.findViewById(R.id.web_webview);
        assertTrue(texts(w.findViewById(R.id.web_titleBar)).contains("在线客服"));
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // Fetches the same URL directly to confirm the page really contains the qq link used
        // below.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("/onlineTel/qq/10000"));
        }
        WebViewClient c = shadowOf(view).getWebViewClient();
        String links = "http://app.example/UserSide/declare/onlineTel/";
        // A tel link is handled in the app: it opens the dialer with the number and returns true.
        assertTrue(c.shouldOverrideUrlLoading(view, links + "tel/4008000000"));
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL + " tel:4008000000", dial.getAction() + " " + dial.getData());
        // A qq link first asks for confirmation, and once confirmed it toasts that QQ must be
        // installed, since the test device has no QQ.
        c.shouldOverrideUrlLoading(view, links + "qq/10000");
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.alert_tipdialog_sure_btn));
        assertEquals("请先安装QQ应用", ShadowToast.getTextOfLatestToast());
        // A link to another page is opened in a new WebActivity carrying that URL.
        c.shouldOverrideUrlLoading(view, "http://backend.example/UserSide/declare/agreement/");
        Intent other = next();
        assertEquals(WebActivity.class.getName() + " http://backend.example/UserSide/declare/agreement/",
                other.getComponent().getClassName() + " " + other.getStringExtra("url"));
        // The weixin scheme is taken over without starting any activity.
        assertTrue(c.shouldOverrideUrlLoading(view, "weixin://dl/chat"));
        assertNull(next());
    }
}
