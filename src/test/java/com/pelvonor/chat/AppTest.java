package com.pelvonor.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.Display;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.android.volley.RequestQueue;
import com.pelvonor.chat.customview.OneKeyRechargeDialog;
import com.pelvonor.chat.customview.PopMenuView;
import com.pelvonor.chat.im.db.AppDBHelper;
import com.pelvonor.chat.im.db.AppDatabase;
import com.pelvonor.chat.im.repository.MessageRepository;
import com.pelvonor.chat.im.repository.UnreadRepository;
import com.pelvonor.chat.refactor.base.ActivityList;
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.module.avchat.PopChatHelper;
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter;
import com.pelvonor.chat.refactor.net.msgservice.MsgService;
import com.pelvonor.chat.refactor.net.msgservice.mqtt.MqttConnector;
import com.pelvonor.chat.refactor.net.msgservice.mqtt.MsgChecker;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.index.SystemSkinHelper;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import standin.StandIn;

/** The app in its host: the stand-in server runs for each test class, the app's services are hosted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.RealViewAnimator.class)
public abstract class AppTest {
    protected static StandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
        // the app's crash reporter passes a background thread's exception on to the JVM's handler, or else ends the JVM
        Thread.setDefaultUncaughtExceptionHandler(UNCAUGHT);
    }

    private static final Thread.UncaughtExceptionHandler UNCAUGHT = (t, e) -> {
        System.err.println("[uncaught] in " + t.getName());
        e.printStackTrace();
    };

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** Android creates a bound service in the app's process; Robolectric needs it handed in. */
    @Before
    public void hostServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric makes a new Application per test but keeps static singletons: drop those that hold the last test's login
        // and the network listener registered with the last test's ConnectivityManager
        for (Class<?> c : new Class<?>[]{PreferenceManager.class, com.pelvonor.chat.refactor.manager.PreferenceManager.class, PreferenceManager2.class, UserHelper.class,
                com.pelvonor.chat.refactor.net.msgservice.mqtt.MqttNetworkListener.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // a new process: no activities, in the background; the app's activity tracker is a static object that keeps the last
        // test's activities and the foreground callbacks of its Application
        for (String field : new String[]{"appIsBackground", "startedActivityCount", "appBackgroundStatusChangedCallbacks", "activities", "coroutineScopes"}) {
            Field f = ActivityList.class.getDeclaredField(field);
            f.setAccessible(true);
            if (f.getType() == Boolean.TYPE) f.set(ActivityList.INSTANCE, true);
            else if (f.getType() == Integer.TYPE) f.set(ActivityList.INSTANCE, 0);
            else if (f.getType() == HashSet.class) ((Set<?>) f.get(ActivityList.INSTANCE)).removeIf(AppTest::ofAnOldApp);
            else if (f.getType() == ArrayList.class) ((List<?>) f.get(ActivityList.INSTANCE)).clear();
            else ((Map<?, ?>) f.get(ActivityList.INSTANCE)).clear();
        }
        // the quick-recharge sheet's one-at-a-time guard is static: a sheet left by the last test would block the next
        Field shown = OneKeyRechargeDialog.class.getDeclaredField("isShow");
        shown.setAccessible(true);
        shown.setBoolean(null, false);
        // the shared pop-up menu is a static too: one left by the last test keeps its items and window, and the next doesn't show
        Field menu = PopMenuView.class.getDeclaredField("_instance");
        menu.setAccessible(true);
        menu.set(null, null);
        // and so are the call status, the room and the store flag: a new process is in no call, no room and not in the store
        AVChatManager.INSTANCE.getAvChatStatusLiveData().setValue(AVChatManager.Status.IDLE);
        RoomController.getInstance().setClose(true);
        RoomController.getInstance().setExistZegoRoom(false);
        RoomController.getInstance().setNeedFloat(false);
        PopChatHelper.INSTANCE.setInStore(false);
        // and the message connection's state, a static: a last test that ended while connecting would keep this one from connecting
        MqttConnector.Companion.setMqttState(MqttConnector.MQTTState.DISCONNECT);
        // the unread counts that the last test's screens (a room's message list...) still observe
        Field notices = UnreadRepository.class.getDeclaredField("systemNoticeUnread");
        notices.setAccessible(true);
        notices.set(UnreadRepository.Companion.getInstance(), new MutableLiveData<>(0));
        // toasts are held after a back press until a screen resumes; the last test may have ended in between
        ToastUtils.getInstance().resumeCancelToast();
        // and the app's request queue, made with the first test's Application (its threads end with the old process)
        Field queue = MySingleton.class.getDeclaredField("mRequestQueue");
        queue.setAccessible(true);
        RequestQueue old = (RequestQueue) queue.get(MySingleton.getInstance());
        if (old != null) old.stop();
        queue.set(MySingleton.getInstance(), null);
        // and the server skin: every old test's home page observes it and rebuilds all its pages on each new skin
        resetLiveData(SystemSkinHelper.INSTANCE.getSystemSkinModeLiveData());
        SystemSkinHelper.INSTANCE.clearSystemSkin();
        // and the chat's last action, which the last test's chat page may have left uncleared (a new chat page would take it)
        resetLiveData(MessageRepository.Companion.getInstance().getMessageAction());
        // the app's double-tap guard keeps the last tap's time in a static field, while each test's clock starts over
        Field lastClick = OtherUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        // and so does the call guard (a call placed within a second of the last test's is dropped)
        Field lastCall = AVChatManager.class.getDeclaredField("lastCallTime");
        lastCall.setAccessible(true);
        lastCall.setLong(AVChatManager.INSTANCE, 0);
        // a crash on a thread whose name crashed before, or sent back to it by its own chain, the crash reporter hands to the
        // platform's handler (RuntimeInit's, which logs it and ends the app); a JVM has none, so it ends the JVM without a word
        Object reporter = com.tencent.bugly.crashreport.crash.m.g();
        if (reporter != null) {
            Field handler = reporter.getClass().getDeclaredField("s");
            handler.setAccessible(true);
            Field system = com.tencent.bugly.crashreport.crash.q.class.getDeclaredField("h");
            system.setAccessible(true);
            system.set(handler.get(reporter), UNCAUGHT);
        }
        // the MQTT receiver drops a message id it has seen; each test class's server counts its ids from the start again
        for (String field : new String[]{"mTempRoomHasMsgIdList", "mTempUserHasMsgIdList"}) {
            Field ids = MqttReceiver.class.getDeclaredField(field);
            ids.setAccessible(true);
            ((List<?>) ids.get(MqttReceiver.getInstance())).clear();
        }
        PreferenceManager.init(app);
        com.pelvonor.chat.refactor.manager.PreferenceManager.Companion.init(app);
        PreferenceManager2.init(app);
        // the IM database, open for the last test's user: each test class's server numbers its users afresh, and a new process
        // holds no database open
        Field database = AppDBHelper.class.getDeclaredField("database");
        database.setAccessible(true);
        AppDatabase open = (AppDatabase) database.get(null);
        if (open != null) open.close();
        database.set(null, null);
        // a device lists at least one display mode (RootActivity picks the fastest); Robolectric's display lists none
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, new Display.Mode(1080, 1920, 60f));
        MsgService msgService = Robolectric.buildService(MsgService.class).create().get();
        IBinder binder = msgService.onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MsgService.class), binder);
        // the static MsgCenter outlives a test: it drops the last test's topics and is bound to this test's service
        Field topics = MsgCenter.class.getDeclaredField("subscribedTopics");
        topics.setAccessible(true);
        ((List<?>) topics.get(MsgCenter.INSTANCE)).clear();
        Field connection = MsgCenter.class.getDeclaredField("serviceConnection");
        connection.setAccessible(true);
        ((ServiceConnection) connection.get(MsgCenter.INSTANCE)).onServiceConnected(new ComponentName(app, MsgService.class), binder);
        // a new process has seen no real-time message yet; the server, new per test class, numbers its messages afresh
        Field seen = MsgChecker.class.getDeclaredField("tempMsgIdList");
        seen.setAccessible(true);
        ((List<?>) seen.get(MsgChecker.INSTANCE)).clear();
    }

    /** A live data as a new process has it: no observers, no value. */
    private static void resetLiveData(LiveData<?> data) throws Exception {
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        List<Observer<?>> all = new ArrayList<>();
        for (Object entry : (Iterable<?>) observers.get(data)) all.add((Observer<?>) ((Map.Entry<?, ?>) entry).getKey());
        for (Observer<?> o : all) data.removeObserver((Observer) o);
        Field notSet = LiveData.class.getDeclaredField("NOT_SET");
        notSet.setAccessible(true);
        Field value = LiveData.class.getDeclaredField("mData");
        value.setAccessible(true);
        value.set(data, notSet.get(null));
        Field version = LiveData.class.getDeclaredField("mVersion");
        version.setAccessible(true);
        version.setInt(data, -1);
    }

    private static boolean ofAnOldApp(Object callback) {
        for (Field f : callback.getClass().getDeclaredFields())
            if (f.getType() == MyApplication.class) {
                f.setAccessible(true);
                try {
                    return f.get(callback) != RuntimeEnvironment.getApplication();
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        return false;
    }


    /**
     * Android's own ViewAnimator code: Robolectric's ShadowViewAnimator keeps the shown child apart from mWhichChild, which
     * TextSwitcher.setText's getNextView reads, so every setText filled child 1 while the shown child went 1, 0, 1...
     * Set for all tests: Robolectric keeps a subclass's shadow (TextSwitcher's) from one test class to the next, so a class
     * with another ViewAnimator shadow than the last one's fails on its first TextSwitcher.
     */
    @Implements(ViewAnimator.class)
    public static class RealViewAnimator extends ShadowViewGroup {
    }

    /** Android tells a default-network callback at once of the network there is; Robolectric does not. */
    protected static void networkAvailable() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) callback.onAvailable(cm.getActiveNetwork());
    }

    /** Runs the main looper until the condition holds (its value is not null or false), or fails after 30 s. */
    protected static <T> T waitFor(String what, Callable<T> condition) throws Exception {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Waits for the server skin that the splash asks for, before the main screen starts. Main turns to the skin's start tab
     * each time a skin comes, and its pages ask again while none has come; a test's taps on tabs are not undone later.
     */
    protected static void waitForSkin() throws Exception {
        waitFor("the skin", () -> SystemSkinHelper.INSTANCE.getSystemSkinModeLiveData().getValue());
    }

    /** The latest toast's text, also when the app shows it in its own view. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        TextView own = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.message);
        return own != null ? own.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The next activity that this one starts; Main's request to ignore battery optimisation (sent at no fixed time) is passed over. */
    protected static Intent nextStarted(Activity activity) throws Exception {
        return waitFor("an activity to start", () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(next.getAction()) ? null : next;
        });
    }

    /** Logs in through the app's own phone login, with the code that the server sent; returns the uid. */
    protected int login(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new URL(ApiUtils.getApiUserSms("&type=login&phone=" + phone)).openStream().close();
        String code = waitFor("the SMS code", () -> server.smsCode(phone));
        UserHelper.getInstance().loginByPhone(app, code, phone);
        return waitFor("the login", () -> PreferenceManager.getInstance().getUserId() > 0 ? PreferenceManager.getInstance().getUserId() : null);
    }
}
