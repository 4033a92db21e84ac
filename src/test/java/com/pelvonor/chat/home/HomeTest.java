package com.pelvonor.chat.home;

import android.content.Intent;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvonor.chat.AppTest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.modules.SplashActivity;
import com.pelvonor.chat.modules.main.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The home area's tests start where a user does: logged in, from the splash to the main screen. */
abstract class HomeTest extends AppTest {
    protected MainActivity main;

    @Before
    public void newInstall() throws Exception {
        PreferenceManager.getInstance().clear();
    }

    /** A user who already said no to the teenager-mode offer: the main screen goes straight to its pop-up queue. */
    protected MainActivity startMainToPops(String phone) throws Exception {
        PreferenceManager.getInstance().setShowTeenageModelDialog(false);
        return startMain(phone);
    }

    /** Logs in with the phone number and starts the main screen as the splash routes to it. */
    protected MainActivity startMain(String phone) throws Exception {
        login(phone);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        splash.checkOnlineApiHostAvailable();
        Intent next = nextStarted(splash);
        waitForSkin();
        return main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Another user, registered through the server's own login (no app of their own); returns the uid. */
    protected static int user(String phone, String nickname, int gender) throws Exception {
        call("user/sms", "phone=" + phone);
        int uid = call("user/login", "type=phone&phone=" + phone + "&code=" + server.smsCode(phone)).get("uid").getAsInt();
        synchronized (server.state) {
            server.state.users.get(uid).nickname = nickname;
            server.state.users.get(uid).gender = gender;
        }
        return uid;
    }

    protected static JsonObject call(String path, String query) throws Exception {
        try (InputStream in = new URL("https://api.chat.example/" + path + "?" + query).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The window of the main screen's dialog fragment with that tag, once it shows. */
    protected View dialog(String tag) throws Exception {
        DialogFragment d = waitFor(tag, () -> (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag));
        return waitFor(tag + " shown", () -> d.getDialog() != null && d.getDialog().isShowing() ? d.getDialog().getWindow().getDecorView() : null);
    }

    /** Lays a list out at screen size (a list in a dialog window gets no layout pass here); returns it. */
    protected static <T extends View> T laidOut(T list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The main screen's page (or a page inside it) of that type, once it is added. */
    protected <T extends Fragment> T page(Class<T> type) throws Exception {
        return waitFor(type.getSimpleName(), () -> find(main.getSupportFragmentManager().getFragments(), type));
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
