package com.pelvonor.chat.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.firstrecharge.FirstRechargeGiftDialog;
import com.pelvonor.chat.modules.firstrecharge.GiftReceiveSuccessDialog;
import com.pelvonor.chat.modules.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.State;

/** H3: a man's Live tab offers the first-recharge gift; its recharge starts an order; once the pay service reports it, the icon claims the gift's extra coins. */
public class FirstRechargeTest extends WalletTest {
    private static <T extends Dialog> T shown(Class<T> type) throws Exception {
        return waitFor(type.getSimpleName(), () -> ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing()).map(type::cast).findFirst().orElse(null));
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
        FirstRechargeGiftDialog offer = shown(FirstRechargeGiftDialog.class);
        TextView hint = offer.findViewById(R.id.hint);
        waitFor("the gift tiers", () -> "首充6元，再送60金币".contentEquals(hint.getText()));
        offer.findViewById(R.id.recharge).performClick();
        DialogFragment sheet = waitFor("the quick-recharge sheet", () -> {
            DialogFragment f = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("OneKeyRechargeDialog");
            return f != null && f.getDialog() != null ? f : null;
        });
        assertEquals(main.getString(R.string.first_recharge_gift), ((TextView) sheet.getDialog().findViewById(R.id.tvTitle)).getText().toString());
        waitFor("the packages", () -> ((androidx.recyclerview.widget.RecyclerView) sheet.getDialog().findViewById(R.id.rvPay)).getAdapter() != null);
        ((CheckBox) sheet.getDialog().findViewById(R.id.cb_agreement)).setChecked(true);
        sheet.getDialog().findViewById(R.id.recharge).findViewById(R.id.vRecharge).performClick();
        State.Order order = waitFor("the order", this::lastOrder);
        assertFalse(order.paid);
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
}
