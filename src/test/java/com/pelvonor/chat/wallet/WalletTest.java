package com.pelvonor.chat.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pelvonor.chat.R;
import com.pelvonor.chat.call.CallTest;
import com.pelvonor.chat.customview.webview.LKJSObject;
import com.pelvonor.chat.customview.webview.MyWebActivity;


import org.robolectric.Robolectric;

import java.time.Duration;

import standin.State;

/** Wallet: a logged-in user with a given balance; other users exist on the server only. */
abstract class WalletTest extends CallTest {
    protected State.Order lastOrder() {
        synchronized (server.state) {
            return server.state.orders.values().stream().filter(o -> o.uid == me).reduce((a, b) -> b).orElse(null);
        }
    }

    protected long coins() {
        synchronized (server.state) {
            return server.state.users.get(me).coins;
        }
    }

    /** Me tab → VIP: the store page that the app opens. */
    protected static Intent store(Activity main) throws Exception {
        main.findViewById(R.id.navMe).performClick();
        TextView open = main.findViewById(R.id.tv_vip_open_new);
        waitFor("the Me tab", () -> main.getString(R.string.go_to_vip_open).contentEquals(open.getText()));
        open.performClick();
        return nextStarted(main, MyWebActivity.class);
    }

    /** The quick-recharge sheet over this screen, with the given title: agrees and buys its first package. */
    protected static void buyInSheet(FragmentActivity screen, String title) throws Exception {
        DialogFragment sheet = waitFor("the quick-recharge sheet", () -> {
            DialogFragment f = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("OneKeyRechargeDialog");
            return f != null && f.getDialog() != null ? f : null;
        });
        org.junit.Assert.assertEquals(title, ((TextView) sheet.getDialog().findViewById(R.id.tvTitle)).getText().toString());
        waitFor("the packages", () -> ((androidx.recyclerview.widget.RecyclerView) sheet.getDialog().findViewById(R.id.rvPay)).getAdapter() != null);
        ((CheckBox) sheet.getDialog().findViewById(R.id.cb_agreement)).setChecked(true);
        sheet.getDialog().findViewById(R.id.recharge).findViewById(R.id.vRecharge).performClick();
    }

    /** Opens the web page the intent names; returns the app's bridge that the page's buttons call. */
    protected static LKJSObject page(Intent intent) {
        return bridge(Robolectric.buildActivity(MyWebActivity.class, intent).setup().get());
    }

    protected static LKJSObject bridge(MyWebActivity page) {
        nextTap();
        return (LKJSObject) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("APPJs");
    }

    /** Page actions drop a second tap within half a second of the last, on the app's clock. */
    protected static void nextTap() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
