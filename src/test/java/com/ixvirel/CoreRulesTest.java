/*
 * Checks the shared MVP and network core under Robolectric: DefaultTransformer turning an
 * HttpResult into its data or an ApiException, BaseSubscriber mapping thrown failures to ErrorType
 * codes, RxSubscriber routing errors to BaseView callbacks by code, and AppConfig's key-value
 * storage. The helpers build results, push them through the transformer while running the main
 * looper, and capture the ApiException that BaseSubscriber hands to its abstract onError.
 */
package com.ixvirel;

import android.content.DialogInterface;
import android.os.Looper;

import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.AppContext;
import com.google.gson.JsonParseException;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.bean.HttpResult;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.http.exception.ErrorType;
import com.ixvirel.subscribers.BaseSubscriber;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the MVP and network core that every screen runs through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class CoreRulesTest {

    private static HttpResult<String> result(int status, String message, String data) {
        // Fields are set directly, so any status, message and null data can be tried.
        HttpResult<String> r = new HttpResult<>();
        r.status = status;
        r.message = message;
        r.data = data;
        return r;
    }

    private static TestSubscriber<String> transform(HttpResult<String> r) {
        TestSubscriber<String> s = new TestSubscriber<>();
        Observable.just(r).compose(new DefaultTransformer<String>()).subscribe(s);
        // Waits up to 500 rounds of 10 ms (about 5 s) for a completion or an error. Each round
        // idles the Robolectric main looper so tasks posted there run. If neither event arrives,
        // the subscriber is returned as is and the caller's assertions fail.
        for (int i = 0; i < 500 && s.getOnCompletedEvents().isEmpty() && s.getOnErrorEvents().isEmpty(); i++) {
            // An interrupt turns into a test failure instead of ending the wait early.
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return s;
    }

    @Test
    public void defaultTransformerGivesDataOnSuccessAndApiExceptionOtherwise() {
        // Status 1 is success and yields the bare data. Statuses 0 and -1 below must yield no
        // value and an ApiException that carries the same status and message.
        transform(result(1, "ok", "payload")).assertValue("payload");
        for (int status : new int[]{0, -1}) {
            TestSubscriber<String> s = transform(result(status, "msg" + status, null));
            s.assertNoValues();
            // Throws if there was no error, or if it was not an ApiException.
            ApiException e = (ApiException) s.getOnErrorEvents().get(0);
            assertEquals(status, e.code);
            assertEquals("msg" + status, e.message);
        }
    }

    private static ApiException mapped(Throwable t) {
        // A one-element array lets the anonymous subclass hand out the mapped exception. It stays
        // null if the ApiException overload is never called.
        final ApiException[] out = new ApiException[1];
        new BaseSubscriber<Object>() {
            @Override protected void onError(ApiException ex) { out[0] = ex; }
            @Override public void onCompleted() { }
            @Override public void onNext(Object o) { }
        }.onError(t);
        return out[0];
    }

    @Test
    public void baseSubscriberMapsFailuresToErrorTypes() {
        // A retrofit HttpException for a 500 gives HTTP_ERROR, a Gson parse failure gives
        // PARSE_ERROR, and a refused connection gives NETWORD_ERROR.
        assertEquals(ErrorType.HTTP_ERROR,
                mapped(new HttpException(Response.error(500, ResponseBody.create(null, "")))).code);
        assertEquals(ErrorType.PARSE_ERROR, mapped(new JsonParseException("bad")).code);
        assertEquals(ErrorType.NETWORD_ERROR, mapped(new ConnectException("refused")).code);
    }

    @Test
    public void rxSubscriberRoutesErrorsByCode() {
        final List<String> calls = new ArrayList<>();
        // The fake view records each callback in order. showLoading records nothing, since only
        // error routing is checked.
        BaseView view = new BaseView() {
            public void showLoading(DialogInterface.OnDismissListener l) { }
            public void hideLoading() { calls.add("hide"); }
            public void makeMessage(String m) { calls.add("message:" + m); }
            public void noNetWork() { calls.add("noNetWork"); }
            public void reLogin(ApiException e) { calls.add("reLogin:" + e.code); }
        };
        RxSubscriber<Object> s = new RxSubscriber<Object>(view) {
            @Override public void onNext2(Object o) { }
        };
        // Each error first hides loading. A ConnectException then goes to noNetWork, code -2 to
        // reLogin, and code 0 to makeMessage with the server's message, which gives the list
        // asserted below.
        s.onError(new ConnectException());
        s.onError(new ApiException(-2, "again"));
        s.onError(new ApiException(0, "手机号已注册"));
        assertEquals("[hide, noNetWork, hide, reLogin:-2, hide, message:手机号已注册]", calls.toString());
    }

    @Test
    public void appConfigSetsGetsAndRemoves() {
        AppConfig c = AppConfig.getAppConfig();
        c.set("city", "深圳市");
        c.set(AppConfig.latitude, "22.54");
        assertEquals("深圳市", c.get("city"));
        // After removing a key, get returns "" rather than null, and naming a key that was never
        // set does not fail.
        c.remove("city", "absent");
        assertEquals("", c.get("city"));
        assertEquals("22.54", c.get(AppConfig.latitude));
        assertTrue(c.get().containsKey(AppConfig.latitude));
    }
}
