package com.pelvonor.chat.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;

import org.junit.Test;

/** When a paid call ends, the server pops the callee's earnings up over the app. */
public class IncomePopupTest extends WalletTest {
    @Test
    public void callEarningsPopUpWhenTheCallEnds() throws Exception {
        Peer caller = new Peer("13800000641", 200);
        MainActivity main = startApp("13800000640", 0);
        String id = caller.call("coin/chat-to", "new=1&type=video&to_uid=" + me).get("coin_chat_id").getAsString();
        self().call("coin/chat-start", "answer=1&coin_chat_id=" + id);
        caller.call("coin/chat-end", "coin_chat_id=" + id);

        DialogFragment popup = waitFor("the income pop-up", () -> {
            DialogFragment f = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("IncomeDialogFragment");
            return f != null && f.getDialog() != null ? f : null;
        });
        Dialog dialog = popup.getDialog();
        assertEquals("60", ((TextView) dialog.findViewById(R.id.income)).getText().toString());
        assertEquals("本次通话 1 分钟的收益已到账", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        assertEquals(60, user(me).money);
        dialog.findViewById(R.id.btn).performClick();
        waitFor("the pop-up closed", () -> main.getSupportFragmentManager().findFragmentByTag("IncomeDialogFragment") == null);
    }
}
