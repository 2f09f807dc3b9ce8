/*
 * Checks the start flow against the in-process replacement backend. The splash hands over to
 * MainActivity and finishes, and a selectTab extra switches to the orders tab. A denied storage
 * permission keeps the splash open with a toast. A stopped backend shows the home tab's no-network
 * toast and hides its list. A reply asking for a new login opens the login screen with
 * InterceptorLogin set.
 */
package com.dw.onlyenough;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dw.onlyenough.ui.MainActivity;
import com.dw.onlyenough.ui.SplashActivity;
import com.dw.onlyenough.ui.loginreg.LoginActivity;
import com.dw.onlyenough.ui.my.addr.AddressActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, the four tabs, the home tab against the replacement, and re-login. */
public class StartTest extends AppTest {

    @Test
    public void splashOpensMainWhoseSelectTabPicksTheOrdersTab() {
        SplashActivity splash = launch(SplashActivity.class, null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing shows that the splash called finish after starting MainActivity.
        assertTrue(splash.isFinishing());

        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = c.get();
        // These are the four tab labels in layout order, each followed by the newline texts adds.
        assertTrue(texts(main.findViewById(R.id.main_radioGroup)).equals("首页\n订单\n发现\n我的\n"));
        assertTrue(fragment(main, "HomeFragment2").isVisible());
        // newIntent delivers the extra to the running activity instead of a new launch. selectTab
        // 1 is the second tab.
        c.newIntent(new Intent(main, MainActivity.class).putExtra("selectTab", 1));
        idle();
        assertTrue(fragment(main, "OrderFragment").isVisible());
        assertFalse(fragment(main, "HomeFragment2").isVisible());
    }

    /**
     * Fragments are found by the tag MainActivity adds them with.
     */
    private static Fragment fragment(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void deniedStoragePermissionKeepsTheSplashWithItsMessage() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = launch(SplashActivity.class, null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("拒绝权限程序可能会奔溃！！！", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        // Any intent the splash did send must be implicit, with no component, so it never moved on
        // to one of the app's screens.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
    }

    @Test
    public void homeTabShowsTheErrorStateWhenTheReplacementIsDown() {
        // The replacement is stopped for this test only; backend() starts a new one for the next
        // test.
        stopBackend();
        MainActivity main = launch(MainActivity.class, null);
        final EasyRecyclerView list = main.findViewById(R.id.easyRecyclerView);
        waitUntil("the no-network message", () -> "网络走丢了".equals(ShadowToast.getTextOfLatestToast()));
        // The swipe-to-refresh list is hidden while the error shows.
        assertEquals(View.GONE, list.getSwipeToRefresh().getVisibility());
    }

    @Test
    public void aStaleKeyOpensLoginMarkedAsIntercepted() {
        // The device logs in with the user's current key, then the replacement's copy of the key
        // is changed, so the device's key no longer matches.
        login("13900000601").key = "stale";
        AddressActivity screen = launch(AddressActivity.class, null);
        waitUntil("the login screen", () -> {
            // peek leaves the intent in place for the assertion below, while
            // getNextStartedActivity would remove it.
            Intent i = shadowOf(screen).peekNextStartedActivity();
            return i != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
        });
        // The extra is set by LoginInterceptor, so it shows the interceptor opened the screen.
        assertTrue(shadowOf(screen).getNextStartedActivity().getBooleanExtra("InterceptorLogin", false));
    }
}
