package com.pelvonor.chat.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvonor.chat.AppTest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.modules.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.State;

/** A logged-in user whose app went through the start path and listens for real-time messages. */
abstract class ImTest extends AppTest {
    protected int me;

    /** Logs in with the given coins and starts the app; returns where the splash routes, once the app listens on the user's topic. */
    protected Intent start(String phone, long coins) throws Exception {
        login(phone);
        // the app's preferences outlive a test: wait for this login's uid
        me = waitFor("the login of " + phone, () -> {
            synchronized (server.state) {
                State.User u = server.state.users.values().stream().filter(x -> x.phone.equals(phone)).findFirst().orElse(null);
                if (u == null || PreferenceManager.getInstance().getUserId() != u.uid) return null;
                u.coins = coins;
                return u.uid;
            }
        });
        loggedIn();
        networkAvailable();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().get();
        splash.checkOnlineApiHostAvailable();
        Intent next = nextStarted(splash);
        waitFor("the app to listen on its topic", () -> {
            synchronized (server.state) {
                return server.state.subscribed.contains("user/" + me);
            }
        });
        return next;
    }

    /** Runs once the user's uid is known, before the app starts and learns its topics. */
    protected void loggedIn() {
    }

    /** Waits until root shows text (a visible view's whole text), letting time pass for layout and delayed work. */
    protected static void waitShown(View root, String text) throws Exception {
        try {
            waitFor("\"" + text + "\" on screen", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return texts(root).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + texts(root));
        }
    }

    /** Scrolls the list to its top and lets it settle there (where a chat asks for older messages) until it shows text. */
    protected static void waitShownAtTop(RecyclerView list, String text) throws Exception {
        waitFor("\"" + text + "\" at the top", () -> {
            list.scrollToPosition(0);
            list.smoothScrollBy(0, -1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(list).contains(text);
        });
    }

    /** Waits for the recharge sheet that a no_coin answer opens over the top screen, checks it and closes it (the app shows one at a time, app-wide). */
    protected static void rechargeShown(Dialog notThis) throws Exception {
        Dialog recharge = waitFor("the recharge sheet", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != notThis && d.isShowing() ? d : null;
        });
        waitShown(recharge.getWindow().getDecorView(), "金币不足，请先充值");
        recharge.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A message's data on the server, as JSON whichever form it was stored in. */
    protected static JsonObject json(Object data) {
        return new Gson().toJsonTree(data).getAsJsonObject();
    }

    /** The list row that holds the view. */
    protected static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The list row under root that shows the text. */
    protected static View rowWith(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) return rowOf(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View row = rowWith(((ViewGroup) root).getChildAt(i), text);
                if (row != null) return row;
            }
        return null;
    }

    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
