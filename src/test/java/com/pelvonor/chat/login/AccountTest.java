package com.pelvonor.chat.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonor.chat.AppTest;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.AdvertisementActivity;
import com.pelvonor.chat.modules.SplashActivity;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.refactor.base.ActivityList;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/** Area A (start, login, account): the user's ways in and the taps they make. */
abstract class AccountTest extends AppTest {
    /** A new install: no saved preferences (the app's process is made new for every test in AppTest). */
    @Before
    public void newInstall() {
        PreferenceManager.getInstance().clear();
    }

    /**
     * The launch behind the signature check; returns where the splash sends the user. The splash's start of Main or the ad
     * clears the top; a late answer that finds the login gone starts Main from an old screen without it, and is passed over.
     */
    protected static Intent launch() throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        Robolectric.buildActivity(SplashActivity.class).create().get().checkOnlineApiHostAvailable();
        return waitFor("the splash's next screen", () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() == null) continue;
                if (LoginActivity.class.getName().equals(name(i))) return i;
                if ((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                        && (MainActivity.class.getName().equals(name(i)) || AdvertisementActivity.class.getName().equals(name(i)))) return i;
            }
            return null;
        });
    }

    /**
     * The next start of one of these screens. The app also starts system screens on its own (battery settings...) and
     * Robolectric keeps one list for the whole app, so other starts are passed over.
     */
    protected static Intent started(Class<?>... screens) throws Exception {
        return waitFor("a start of " + Arrays.toString(screens), () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                for (Class<?> c : screens) if (i.getComponent() != null && c.getName().equals(name(i))) return i;
            return null;
        });
    }

    protected static MainActivity startMain() throws Exception {
        return Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
    }

    /** Me tab → the given row or icon → the screen it starts. */
    protected static <A extends Activity> A fromMe(Class<A> screen, int id) throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.navMe).performClick();
        tap(main, id);
        return Robolectric.buildActivity(screen, started(screen)).setup().windowFocusChanged(true).get();
    }

    /** The next start of this screen, set up. */
    protected static <A extends Activity> A next(Class<A> screen) throws Exception {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    protected static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The phone number logs in on another device (the server hands out a new token, or registers the number). */
    protected static void loginElsewhere(String phone) throws Exception {
        new URL(ApiUtils.getApiUserSmsBeforeLogin("&type=login&phone=" + phone)).openStream().close();
        new URL(ApiUtils.getApiUserLogin("&type=phone&phone=" + phone + "&code=" + server.smsCode(phone))).openStream().close();
    }

    /** Like waitFor, but the app's clock runs on in 100 ms steps (for delayed posts and timers). */
    protected static <T> T within(String what, Callable<T> condition) throws Exception {
        return waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    protected static void later(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** A tap after a pause: the app drops taps within 500 ms of the last one. */
    protected static void tap(View view) {
        while (OtherUtils.isFastDoubleClick()) later(Duration.ofMillis(500));
        later(Duration.ofMillis(600));
        view.performClick();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The toast has shown (a later one, such as the heartbeat's after the account is gone, may already cover it). */
    protected static void assertToast(String text) throws Exception {
        waitFor("the toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** The view in the dialog that shows this text (menu items are built without ids). */
    protected static View text(Dialog dialog, String text) {
        View found = find(dialog.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no " + text + " in the dialog");
        return found;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
