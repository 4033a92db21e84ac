package com.pelvonor.chat.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.im.ui.chat.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.State;

/** A paid action with too few coins opens the quick-recharge sheet; a package there starts an order, paid only by the pay service. */
public class QuickRechargeTest extends WalletTest {
    private ChatActivity chat;

    /** Sends a paid text with no coins: the server's no_coin opens the sheet with its message. */
    private DialogFragment outOfCoins(String phone) throws Exception {
        int other = new Peer("1" + phone.substring(1, 10) + "9", 0).uid;
        startApp(phone, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("uid", String.valueOf(other));
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        chat.binding.chatInput.getEditText().setText("你好");
        chat.binding.chatInput.getSendBtn().performClick();
        DialogFragment sheet = waitFor("the quick-recharge sheet", () -> {
            DialogFragment f = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("OneKeyRechargeDialog");
            return f != null && f.getDialog() != null ? f : null;
        });
        assertEquals("金币不足，请先充值", ((TextView) sheet.getDialog().findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView channels = sheet.getDialog().findViewById(R.id.rvPay);
        waitFor("the packages and pay channels", () -> channels.getAdapter() != null);
        return sheet;
    }

    @Test
    public void packageStartsAnOrderPaidOnlyByThePayService() throws Exception {
        DialogFragment sheet = outOfCoins("13800000600");
        ((CheckBox) sheet.getDialog().findViewById(R.id.cb_agreement)).setChecked(true);
        sheet.getDialog().findViewById(R.id.recharge).findViewById(R.id.vRecharge).performClick();
        State.Order order = waitFor("the order", this::lastOrder);
        synchronized (server.state) {
            assertEquals("alipay", order.payType);
            assertEquals(6, order.rmb);
            assertFalse(order.paid);
        }
        assertEquals(0, coins());
        assertTrue(server.paid(order.oid));
        assertEquals(60, coins());
    }

    @Test
    public void noOrderWithoutTheAgreement() throws Exception {
        DialogFragment sheet = outOfCoins("13800000610");
        sheet.getDialog().findViewById(R.id.recharge).findViewById(R.id.vRecharge).performClick();
        assertNull(lastOrder());
    }
}
