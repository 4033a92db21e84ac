package com.pelvonor.chat.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvonor.chat.AppTest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.modules.SplashActivity;
import com.pelvonor.chat.modules.main.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Area I's tests start where a user does: from the splash to the main screen. */
abstract class WebTest extends AppTest {
    /** Each test starts as a new install. */
    @Before
    public void newInstall() throws Exception {
        PreferenceManager.getInstance().clear();
    }

    /** The logged-in user's way in: the splash routes to the main screen, which is started. */
    protected static MainActivity startMain() throws Exception {
        networkAvailable();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        splash.checkOnlineApiHostAvailable();
        Intent next = nextStarted(splash);
        waitForSkin();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The next activity started, past the battery-optimisation request the main screen may start meanwhile (after login). */
    protected static Intent nextScreen(Activity activity) throws Exception {
        return waitFor("an activity to start", () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next == null || Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(next.getAction()) ? null : next;
        });
    }

    /** The texts of the text views shown under view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** Waits until the app listens for the user's real-time messages. */
    protected static void waitListening(int uid) throws Exception {
        waitFor("the app to listen on its topic", () -> {
            synchronized (server.state) {
                return server.state.subscribed.contains("user/" + uid);
            }
        });
    }
}
