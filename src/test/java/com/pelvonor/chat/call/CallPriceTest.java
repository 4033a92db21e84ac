package com.pelvonor.chat.call;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.FeeSettingActivity;
import com.pelvonor.chat.modules.me.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Me → settings → call price; the price picked is what the next caller pays per minute. */
public class CallPriceTest extends CallTest {
    @Test
    public void pickedPriceIsChargedToTheNextCaller() throws Exception {
        MainActivity main = startApp("13800000540", 0);
        main.findViewById(R.id.navMe).performClick();
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, nextStarted(main)).setup().get();
        settings.findViewById(R.id.videoChatJia).performClick();
        Intent next = nextStarted(settings);
        assertEquals(FeeSettingActivity.class.getName(), next.getComponent().getClassName());
        FeeSettingActivity fee = Robolectric.buildActivity(FeeSettingActivity.class, next).setup().get();
        TextView price = fee.findViewById(R.id.jiaView);
        waitFor("the price", () -> "60/分钟".contentEquals(price.getText()));

        fee.findViewById(R.id.videoPriceSetting).performClick();
        Dialog picker = waitFor("the price picker", ShadowDialog::getLatestDialog);
        NumberPicker wheel = picker.findViewById(R.id.wheel_view_wv);
        wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf("90"));
        picker.findViewById(R.id.bottom_dialog_save).performClick();
        waitFor("the new price", () -> "90/分钟".contentEquals(price.getText()));

        Peer caller = new Peer("13800000541", 80);
        assertEquals("no_coin", caller.call("coin/chat-to", "new=1&type=video&to_uid=" + me).get("err_code").getAsString());
        synchronized (server.state) {
            server.state.users.get(caller.uid).coins = 90;
        }
        caller.call("coin/chat-to", "new=1&type=video&to_uid=" + me);
        assertEquals(90, lastCall().price);
    }
}
