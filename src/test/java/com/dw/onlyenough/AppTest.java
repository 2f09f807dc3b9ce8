package com.dw.onlyenough;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.onlyenough.bean.LoginB;
import com.dw.onlyenough.util.LoginSuccess;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.AppManager;
import com.gartetro.base.widget.LightProgressDialog;
import com.gartetro.base.widget.LightProgressDialog;
import com.ixvirel.interceptor.LoginInterceptor;
import com.ixvirel.utils.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import backend.AccountApi;
import backend.Backend;
import backend.Store;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: the backend replacement in-process behind the proxy setting, and waiting by idling. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static Backend backend;

    protected static synchronized Backend backend() {
        try {
            if (backend == null) backend = Backend.start(0).useAsProxy();
            return backend;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Stops the replacement; the next test starts a new one. */
    protected static synchronized void stopBackend() {
        backend.stop();
        backend = null;
    }

    protected static Store store() {
        return backend().store();
    }

    @Before
    public void setUpApp() throws Exception {
        backend().useAsProxy();
        setStatic(AppConfig.class, "appConfig", null);
        setStatic(AppManager.class, "instance", null);
        setStatic(LoginInterceptor.class, "lastOpened", 0L);
        setStatic(LightProgressDialog.class, "dialog", null);
        setStatic(LightProgressDialog.class, "showCount", 0);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(FileProvider.class, "sCache", new HashMap<>()); // it keeps the first test's data folder as its root
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    /** Lets the requests a test left running end in it, so their replies cannot close the next test's loading dialog. */
    @After
    public void drainRequests() throws InterruptedException {
        Dispatcher d = OkHttpUtils.getOkHttpClient().dispatcher();
        for (int quiet = 0, i = 0; quiet < 5 && i < 150; i++) {
            idle();
            Thread.sleep(20);
            quiet = d.runningCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    protected static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (10 s cap). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Clicks as a user would, then lets ButterKnife's debounce reset. */
    protected static void click(View v) {
        v.performClick();
        idle();
        try {
            setStatic(DebouncingOnClickListener.class, "enabled", true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T launch(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent == null ? new Intent(RuntimeEnvironment.getApplication(), c) : intent.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    /** The next screen the activity started, or null. */
    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The next screen the activity started, checked to be of class c. */
    protected static Intent next(Activity a, Class<?> c) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** A user stored in the replacement and logged in on the device through the app's own LoginSuccess. */
    protected static Store.User login(String mobile) {
        Store st = store();
        Store.User u;
        synchronized (st) {
            u = st.byMobile(mobile);
            if (u == null) u = st.addUser(mobile, "123456");
            if (u.key.isEmpty()) u.key = Store.newKey();
        }
        new LoginSuccess().loginSuccess(Backend.GSON.fromJson(Backend.GSON.toJson(AccountApi.loginB(u)), LoginB.class));
        return u;
    }

    /** Every shown text below the view, one per line. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
