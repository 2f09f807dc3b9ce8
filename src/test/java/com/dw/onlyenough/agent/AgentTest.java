/*
 * Drives the agent application from the my tab through the form, its cascading province, city and
 * district popup and the state screen, and checks the row the Store keeps in its agents table. The
 * first test submits, changes the row's status in the Store, and resubmits from the refill screen,
 * showing that the same row is updated rather than a second one added. The second test opens the
 * form with an empty ApplyAgent and presses submit once per field, filling each missing field
 * after its message so the next check appears. Started activities are read from the application's
 * shadow.
 */
package com.dw.onlyenough.agent;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dw.onlyenough.AppTest;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.ApplyAgent;
import com.dw.onlyenough.bean.Region;
import com.dw.onlyenough.ui.MainActivity;
import com.dw.onlyenough.ui.my.agent.AgentActivity;
import com.dw.onlyenough.ui.my.agent.AgentStateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Apply to be an agent from the my tab, the state screens, and the form's checks. */
public class AgentTest extends AppTest {

    static Intent started(String what) {
        // A one-element array lets the lambda keep the intent it takes; getNextStartedActivity
        // consumes that intent, so calling it again would return the one started after it.
        Intent[] i = new Intent[1];
        waitUntil(what, () -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    static int indexOf(ListView l, String name) {
        // Linear scan of the adapter by region_name, returning -1 when absent; every item is cast
        // to Region.
        for (int i = 0; i < l.getAdapter().getCount(); i++) if (((Region) l.getAdapter().getItem(i)).region_name.equals(name)) return i;
        return -1;
    }

    /** Picks a region in the AreaSelector popup once the replacement has listed it. */
    static void pick(String name) {
        // Each pick reads the latest popup and waits until the named region is listed there, so
        // province, city and district are chosen in turn from whatever list the previous choice
        // loaded.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView l = p.getContentView().findViewById(R.id.area_listview);
        waitUntil(name, () -> indexOf(l, name) >= 0);
        // performItemClick with a null view and id 0 fires the list's item-click listener for that
        // position.
        l.performItemClick(null, indexOf(l, name), 0);
        idle();
    }

    static void type(AgentActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(AgentActivity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    static Map<String, Object> application(Store.User u) {
        synchronized (store()) {
            // Both user ids are turned into strings, so a stored number and a string id compare
            // equal; returns the first matching row, or null when the user has none, and the row
            // is used after the lock is released.
            for (Map<String, Object> m : store().<Map<String, Object>>table("agents")) if (("" + m.get("user_id")).equals("" + u.id)) return m;
        }
        return null;
    }

    @Test
    public void applyFromTheMyTabThenTheStoredStateOpensInstead() {
        Store.User u = login("13917000001");
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("selectTab", 3));
        click(main.findViewById(R.id.my_agent));
        Intent form = started("form");
        assertEquals(AgentActivity.class.getName(), form.getComponent().getClassName());
        AgentActivity a = launch(AgentActivity.class, form);
        type(a, R.id.apply_company_name, "深南贸易有限公司");
        click(a.findViewById(R.id.apply_intent_province));
        pick("广东省");
        pick("深圳市");
        pick("南山区");
        type(a, R.id.apply_money, "50万");
        type(a, R.id.apply_name, "李明");
        type(a, R.id.apply_phone, "13917000009");
        click(a.findViewById(R.id.sure_tv_btn));
        Intent state = started("state");
        assertEquals(AgentStateActivity.class.getName(), state.getComponent().getClassName());
        assertTrue(texts(launch(AgentStateActivity.class, state).getWindow().getDecorView()).contains("审核中"));
        // The Store row carries the chosen district as code 440305.
        assertEquals("440305", application(u).get("district"));

        // Status 1 is written straight into the stored row under the Store's lock; the next tap on
        // my_agent must then open the state screen with the rejected text instead of the form.
        synchronized (store()) {
            application(u).put("status", 1);
        }
        click(main.findViewById(R.id.my_agent));
        AgentStateActivity s = launch(AgentStateActivity.class, started("rejected state"));
        assertTrue(texts(s.getWindow().getDecorView()).contains("审核未通过"));
        click(s.findViewById(R.id.agent_state_refill));
        AgentActivity again = launch(AgentActivity.class, started("refill"));
        // The refill form comes filled with the earlier company, city, district and amount.
        assertEquals("深南贸易有限公司 深圳市 南山区 50万", text(again, R.id.apply_company_name) + " " + text(again, R.id.apply_intent_city) + " "
                + text(again, R.id.apply_intent_area) + " " + text(again, R.id.apply_money));
        click(again.findViewById(R.id.sure_tv_btn));
        started("state again");
        // Resubmitting sets the status back to 0 and leaves exactly one row for this user.
        assertEquals(0, application(u).get("status"));
        assertEquals(1, ((List<?>) store().table("agents")).stream().filter(m -> ((Map<?, ?>) m).get("user_id").equals(u.id)).count());
    }

    @Test
    public void agentFormChecksItsFieldsInOrder() {
        Store.User u = login("13917000002");
        ApplyAgent blank = new ApplyAgent();
        // Every string field is empty and status is 3, so the form opens from an application
        // holding no values.
        blank.id = blank.company = blank.province = blank.city = blank.district = blank.amount = blank.head_name = blank.head_mobile = "";
        blank.status = 3;
        AgentActivity a = launch(AgentActivity.class, new Intent().putExtra("ApplyAgent", blank));
        // The expected messages in check order; after each one the loop fills only that field, so
        // the phone is never filled and nothing reaches the Store.
        String[] said = {"请填写公司名称", "请选择省市区", "请填写可流动资金", "请填写负责人姓名", "请填写负责人电话"};
        for (int i = 0; i < said.length; i++) {
            click(a.findViewById(R.id.sure_tv_btn));
            assertEquals(said[i], ShadowToast.getTextOfLatestToast());
            if (i == 0) type(a, R.id.apply_company_name, "公司");
            if (i == 1) {
                click(a.findViewById(R.id.apply_intent_area));
                pick("广东省");
                pick("广州市");
                pick("天河区");
            }
            if (i == 2) type(a, R.id.apply_money, "10万");
            if (i == 3) type(a, R.id.apply_name, "王");
        }
        assertEquals(null, application(u));
    }
}
