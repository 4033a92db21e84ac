package com.pelvonor.chat.call;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvonor.chat.AppTest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.OneKeyRechargeDialog;
import com.pelvonor.chat.modules.SplashActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.module.avchat.TRTCAVChatService;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.CallApi;
import standin.State;

/** Calls and wallet: the app's call service is hosted, camera and microphone granted; the other side is a user on the server's API. */
public abstract class CallTest extends AppTest {
    protected int me;

    @Before
    public void hostCallService() throws Exception {
        PreferenceManager.getInstance().clear();
        Application app = RuntimeEnvironment.getApplication();
        TRTCAVChatService service = Robolectric.buildService(TRTCAVChatService.class).create().get();
        ComponentName name = new ComponentName(app, TRTCAVChatService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(name), name, service.onBind(new Intent().putExtra("isBackground", false)));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Logs in through the app with the given coins. */
    protected void loginWith(String phone, long coins) throws Exception {
        me = login(phone);
        synchronized (server.state) {
            server.state.users.get(me).coins = coins;
        }
    }

    /** Logs in and starts the app from the splash to the main screen, once it listens on the user's topic. */
    protected MainActivity startApp(String phone, long coins) throws Exception {
        return Robolectric.buildActivity(MainActivity.class, openApp(phone, coins)).setup().get();
    }

    /** Logs in and runs the splash; returns its intent for the main screen, once the app listens on the user's topic. */
    protected Intent openApp(String phone, long coins) throws Exception {
        loginWith(phone, coins);
        networkAvailable();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().get();
        splash.checkOnlineApiHostAvailable();
        Intent main = nextStarted(splash);
        waitForSkin();
        waitFor("the app to listen on its topic", () -> {
            synchronized (server.state) {
                return server.state.subscribed.contains("user/" + me);
            }
        });
        return main;
    }

    /** The next activity of the given class that this one starts, passing over others (system settings screens). */
    protected static Intent nextStarted(Activity activity, Class<?> started) throws Exception {
        return waitFor(started.getSimpleName() + " to start", () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(started.getName()) ? next : null;
        });
    }

    /** Like waitFor, letting the app's clock run on for delayed work. */
    protected static <T> T waitTimed(String what, Callable<T> condition) throws Exception {
        return waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.call();
        });
    }

    /** The user's latest call, made or taken. */
    protected CallApi.Call lastCall() {
        synchronized (server.state) {
            return server.state.calls.values().stream().filter(c -> c.from == me || c.to == me).reduce((a, b) -> b).orElse(null);
        }
    }

    /** The window on screen that holds a view with this id (a pop-up: Main may show its loading pop-up over it at any time), or null. */
    protected static View windowWith(int id) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root != null && root.isShown() && root.findViewById(id) != null) return root;
        }
        return null;
    }

    /** Taps the screen's button that ends the call; waits until the server has the call ended and the screen is closed. */
    protected static void hangUp(Activity screen, int button, CallApi.Call call) throws Exception {
        screen.findViewById(button).performClick();
        waitTimed("the call ended", () -> "ended".equals(status(call)));
        waitTimed("the call screen closed", screen::isFinishing);
    }

    protected static String status(CallApi.Call call) {
        synchronized (server.state) {
            return call.status;
        }
    }

    protected static State.User user(int uid) {
        synchronized (server.state) {
            return server.state.users.get(uid);
        }
    }

    /** This user, calling the server's API directly. */
    protected Peer self() {
        synchronized (server.state) {
            return new Peer(me, server.state.users.get(me).token);
        }
    }

    /** A call that this user made to the other and that the other answered and this user hung up, through the server's API. */
    protected CallApi.Call endedCall(Peer other) throws Exception {
        Peer self = self();
        String id = self.call("coin/chat-to", "new=1&type=video&to_uid=" + other.uid).get("coin_chat_id").getAsString();
        other.call("coin/chat-start", "answer=1&coin_chat_id=" + id);
        self.call("coin/chat-end", "coin_chat_id=" + id);
        return lastCall();
    }

    /** A user with no app of their own: logs in and calls the server's API. */
    protected static final class Peer {
        public final int uid;
        private final String token;

        private Peer(int uid, String token) {
            this.uid = uid;
            this.token = token;
        }

        public Peer(String phone, long coins) throws Exception {
            api("user/sms", "phone=" + phone);
            JsonObject login = api("user/login", "type=phone&phone=" + phone + "&code=" + server.smsCode(phone));
            uid = login.get("uid").getAsInt();
            token = login.get("token").getAsString();
            synchronized (server.state) {
                server.state.users.get(uid).coins = coins;
            }
        }

        public JsonObject call(String path, String query) throws Exception {
            return api(path, "_uid=" + uid + "&token=" + token + "&" + query);
        }

        private static JsonObject api(String path, String query) throws Exception {
            try (InputStream in = new URL("https://api.chat.example/" + path + "?" + query).openStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
            }
        }
    }
}
