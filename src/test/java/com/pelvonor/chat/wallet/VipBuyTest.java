package com.pelvonor.chat.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.webview.LKJSObject;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.modules.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.State;

/** Me → VIP opens the store page; its buy button (a page action) starts a VIP order; VIP starts only when the pay service reports it paid; its guard action opens the store for guarding a user. */
public class VipBuyTest extends WalletTest {
    private ActivityController<MainActivity> main;

    private LKJSObject openStore(String phone) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, openApp(phone, 0)).setup();
        Intent page = store(main.get());
        assertTrue(page.getStringExtra(MyWebActivity.URL).matches("https://asset\\.chat\\.example/h5/store\\.html\\?.*&type=vip&to_guard_uid="));
        return page(page);
    }

    private void buy(LKJSObject page, String plan, String price) {
        page.createAction("{\"action\":\"VIPBuy\",\"title\":\"\",\"params\":{\"sys_pay_type\":\"alipay\",\"type_id\":\"" + plan + "\",\"price\":\"" + price
                + "\",\"number\":\"1\",\"pay_config_id\":\"1\",\"code\":\"alipay\",\"client\":\"alipay\",\"system\":\"android\",\"url\":\"https://api.chat.example/pay/alipay\"}}");
    }

    @Test
    public void vipStartsWhenTheOrderIsPaid() throws Exception {
        buy(openStore("13800000650"), "2", "88");
        State.Order order = waitFor("the order", this::lastOrder);
        synchronized (server.state) {
            assertEquals("vip", order.type);
            assertEquals(90, order.days);
            assertFalse(order.paid);
            assertFalse(user(me).isVip());
        }
        assertTrue(server.paid(order.oid));
        main.pause().resume();
        TextView grade = main.get().findViewById(R.id.tv_vip_grade);
        waitFor("the VIP grade", () -> main.get().getString(R.string.vip_advance).contentEquals(grade.getText()));
        assertEquals(main.get().getString(R.string.vip_renewal), ((TextView) main.get().findViewById(R.id.tv_vip_open_new)).getText().toString());
    }

    @Test
    public void aPriceThatIsNotThePlansStartsNoOrder() throws Exception {
        buy(openStore("13800000660"), "2", "1");
        waitFor("the refusal", () -> "套餐不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(lastOrder());
    }

    @Test
    public void guardActionOpensTheStoreToGuardThatUserOnlyWithAllItsKeys() throws Exception {
        int anchor = new Peer("13800000719", 0).uid;
        LKJSObject store = openStore("13800000710");
        String guard = "{\"action\":\"ward/create\",\"params\":{\"to_uid\":\"" + anchor + "\",\"level\":\"1\",\"number\":\"1\"";
        store.createAction(guard + ",\"nickname\":\"主播\"}}");
        assertTrue(nextStarted(main.get(), MyWebActivity.class).getStringExtra(MyWebActivity.URL).endsWith("/h5/store.html?show_title_bar=1&title=%E5%95%86%E5%9F%8E&type=&to_guard_uid=" + anchor));
        nextTap();
        store.createAction(guard + "}}");
        nextTap();
        for (Intent next; (next = shadowOf(main.get()).getNextStartedActivity()) != null; )
            assertNotEquals(new ComponentName(main.get(), MyWebActivity.class), next.getComponent());
    }
}
