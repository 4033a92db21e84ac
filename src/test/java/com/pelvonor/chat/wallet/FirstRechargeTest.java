package com.pelvonor.chat.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.modules.firstrecharge.FirstRechargeGiftDialog;
import com.pelvonor.chat.modules.firstrecharge.GiftReceiveSuccessDialog;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.RechargeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.State;

/** First-recharge offers (the gift on a man's Live tab, the 1-yuan offer) and the recharge page's cash-back coupon; all pay out only with the pay service's notice. */
public class FirstRechargeTest extends WalletTest {
    /** The 1-yuan campaign is on only in its own test. */
    @After
    public void campaignOff() {
        synchronized (server.state) {
            server.state.firstMai = false;
        }
    }

    private static <T extends Dialog> T shown(Class<T> type) throws Exception {
        return waitFor(type.getSimpleName(), () -> ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing()).map(type::cast).findFirst().orElse(null));
    }

    /** The showing dialog that holds a view with this id. */
    private static Dialog dialogWith(int id) throws Exception {
        return waitFor("a dialog", () -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(id) != null).findFirst().orElse(null));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private State.Order unpaidOrder() throws Exception {
        State.Order order = waitFor("the order", this::lastOrder);
        assertFalse(order.paid);
        assertEquals(0, coins());
        return order;
    }

    @Test
    public void firstRechargeThenTheGiftIsClaimedOnce() throws Exception {
        String phone = "13800000680";
        int uid = new Peer(phone, 0).uid;
        synchronized (server.state) {
            user(uid).gender = 1;
        }
        MainActivity main = startApp(phone, 0);
        main.findViewById(R.id.navLive).performClick();
        View gift = waitFor("the Live tab", () -> main.findViewById(R.id.firstRechargeGift)), close = main.findViewById(R.id.firstRechargeGiftClose);
        // the offer slides in a second after the server's answer
        waitTimed("the offer", () -> gift.isShown() && close.isShown() && gift.getTranslationX() == 0);
        gift.performClick();
        TextView hint = shown(FirstRechargeGiftDialog.class).findViewById(R.id.hint);
        waitFor("the gift tiers", () -> "首充6元，再送60金币".contentEquals(hint.getText()));
        shown(FirstRechargeGiftDialog.class).findViewById(R.id.recharge).performClick();
        buyInSheet(main, main.getString(R.string.first_recharge_gift));
        State.Order order = unpaidOrder();
        assertEquals(6, order.rmb);
        assertTrue(close.isShown());

        // the pay service's notice reaches the app as first_pay: the icon turns to claiming the gift
        assertTrue(server.paid(order.oid));
        waitFor("the gift to claim", () -> gift.isShown() && !close.isShown());
        gift.performClick();
        shown(GiftReceiveSuccessDialog.class);
        waitFor("the offer gone", () -> !gift.isShown());
        assertEquals(120, coins());
        synchronized (server.state) {
            assertTrue(server.state.firstPayPrized.contains(me));
        }
    }

    @Test
    public void oneYuanOfferFromAPageThenItsResult() throws Exception {
        synchronized (server.state) {
            server.state.firstMai = true;
        }
        MainActivity main = startApp("13800000690", 0);
        MyWebActivity page = Robolectric.buildActivity(MyWebActivity.class, store(main)).setup().get();
        bridge(page).createAction("{\"action\":\"show_first_recharge_1_yuan_dialog\",\"params\":{}}");
        Dialog offer = dialogWith(R.id.tvBtnOk);
        offer.findViewById(R.id.tvBtnOk).performClick();
        buyInSheet(page, page.getString(R.string.first_recharge_gift));
        State.Order order = unpaidOrder();
        assertEquals(1, order.rmb);

        // paid: the server's pop message shows what came in
        assertTrue(server.paid(order.oid));
        Dialog result = dialogWith(R.id.tvTips);
        assertEquals("100金币已到账", text(result, R.id.tvTips));
        assertEquals(100, coins());
    }

    @Test
    public void cashBackCouponShowsOnTheRechargePageAndPaysBackOnce() throws Exception {
        MainActivity main = startApp("13800000700", 0);
        synchronized (server.state) {
            server.state.cashBacks.put(me, 10);
        }
        main.findViewById(R.id.navMe).performClick();
        main.findViewById(R.id.tv_recharge_new).performClick();
        ActivityController<RechargeActivity> page = Robolectric.buildActivity(RechargeActivity.class, nextStarted(main, RechargeActivity.class)).setup();
        dialogWith(R.id.cashBackCount);
        // the system re-creates the page under the coupon (a rotation): the page asks for it again and shows it anew
        RechargeActivity recharge = page.recreate().get();
        Dialog coupon = dialogWith(R.id.cashBackCount);
        assertEquals("10%", text(coupon, R.id.cashBackCount));
        coupon.findViewById(R.id.cashBackIKnow).performClick();

        GridView packages = recharge.findViewById(R.id.gridView_recharge);
        waitFor("the packages", () -> packages.getAdapter() != null && packages.getAdapter().getCount() > 0);
        packages.performItemClick(null, 0, 0);
        dialogWith(R.id.yes).findViewById(R.id.yes).performClick();
        State.Order order = unpaidOrder();
        assertTrue(server.paid(order.oid));
        assertEquals(66, coins());
        synchronized (server.state) {
            assertNull(server.state.cashBacks.get(me));
        }
    }
}
