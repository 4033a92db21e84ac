package com.pelvonor.chat.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.State;

/** Me → recharge; a package and a pay channel start an order that stays unpaid until the pay service reports it. */
public class RechargeTest extends MeTest {
    private ActivityController<MainActivity> main;
    private RechargeActivity recharge;
    private int uid;

    private void openRecharge(String phone) throws Exception {
        uid = login(phone);
        main = startMain();
        main.get().findViewById(R.id.navMe).performClick();
        waitFor("the Me tab", () -> "0".contentEquals(((TextView) main.get().findViewById(R.id.tv_coins_new)).getText()));
        main.get().findViewById(R.id.tv_recharge_new).performClick();
        Intent next = nextStarted(main.get());
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        recharge = Robolectric.buildActivity(RechargeActivity.class, next).setup().get();
    }

    /** Taps the first package, agrees to the recharge agreement the first time. */
    private void buyFirstPackage() throws Exception {
        GridView packages = recharge.findViewById(R.id.gridView_recharge);
        waitFor("the packages", () -> packages.getAdapter() != null && packages.getAdapter().getCount() > 0);
        packages.performItemClick(null, 0, 0);
        Dialog agreement = waitFor("the agreement", ShadowDialog::getLatestDialog);
        agreement.findViewById(R.id.yes).performClick();
    }

    private State.Order order() {
        synchronized (server.state) {
            return server.state.orders.values().stream().filter(o -> o.uid == uid).findFirst().orElse(null);
        }
    }

    @Test
    public void orderStaysUnpaidUntilPaidThenCoinsRise() throws Exception {
        openRecharge("13800000301");
        buyFirstPackage();
        State.Order order = waitFor("the order", this::order);
        synchronized (server.state) {
            assertEquals("alipay", order.payType);
            assertEquals(6, order.rmb);
            assertEquals(60, order.coins);
            assertFalse(order.paid);
            assertEquals(0, server.state.users.get(uid).coins);
        }
        assertTrue(server.paid(order.oid));
        main.pause().resume();
        TextView coins = main.get().findViewById(R.id.tv_coins_new);
        waitFor("the new balance", () -> "60".contentEquals(coins.getText()));
    }

    @Test
    public void weChatNotInstalledStartsNoOrder() throws Exception {
        openRecharge("13800000302");
        RecyclerView channels = recharge.findViewById(R.id.rvPayType);
        waitFor("the pay channels", () -> {
            channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            channels.layout(0, 0, 1080, 400);
            return channels.findViewHolderForAdapterPosition(1);
        }).itemView.findViewById(R.id.clPayType).performClick();
        buyFirstPackage();
        waitFor("the toast", () -> recharge.getString(R.string.pls_install_wechat_first).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, order());
    }
}
