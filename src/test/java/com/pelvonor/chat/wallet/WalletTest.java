package com.pelvonor.chat.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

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

    /** Opens the web page the intent names; returns the app's bridge that the page's buttons call. */
    protected static LKJSObject page(Intent intent) {
        MyWebActivity page = Robolectric.buildActivity(MyWebActivity.class, intent).setup().get();
        nextTap();
        return (LKJSObject) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("APPJs");
    }

    /** Page actions drop a second tap within half a second of the last, on the app's clock. */
    protected static void nextTap() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
