package com.pelvonor.chat.room;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvonor.chat.AppTest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.room.widgets.RoomRankDialog;
import com.pelvonor.chat.customview.GiftEffectButton;
import com.pelvonor.chat.model.LiveList2Model;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.chatroom.fragment.PKRoomFragment;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.SplashActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter;
import com.pelvonor.chat.refactor.net.msgservice.MsgService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import standin.RoomApi;

/** Room tests: a logged-in user who went from the splash to the main screen, and anchors who own rooms. */
abstract class RoomTest extends AppTest {
    protected int me;

    @Before
    public void newInstall() throws Exception {
        PreferenceManager.getInstance().clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the Live tab opens on its hot list
        synchronized (server.state) {
            server.state.liveMenus.clear();
            server.state.liveMenus.put("hot", "热门");
        }
    }

    /** The room singletons outlive a test: a left room is closed as the app closes it. */
    @After
    public void leaveRoom() {
        RoomController.getInstance().logoutBeforeRoom();
        RoomController.getInstance().setClose(true);
        RoomController.getInstance().setExistZegoRoom(false);
    }

    /** Logs in as phone with coins and starts the main screen. */
    protected MainActivity startMain(String phone, long coins) throws Exception {
        me = login(phone);
        synchronized (server.state) {
            server.state.users.get(me).coins = coins;
        }
        networkAvailable();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().get();
        splash.checkOnlineApiHostAvailable();
        Intent next = nextStarted(splash);
        waitForSkin();
        waitFor("the app to listen on its topic", () -> {
            synchronized (server.state) {
                return server.state.subscribed.contains("user/" + me);
            }
        });
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** A user logged in through the API, with no app of their own. */
    protected static final class Guest {
        final int uid;
        private final String token;

        Guest(String phone) throws Exception {
            call("user/sms", "phone=" + phone);
            JsonObject login = call("user/login", "type=phone&phone=" + phone + "&code=" + server.smsCode(phone));
            uid = login.get("uid").getAsInt();
            token = login.get("token").getAsString();
        }

        JsonObject call(String path, String query) throws Exception {
            return RoomTest.call(path, "_uid=" + uid + "&token=" + token + "&" + query);
        }
    }

    /** An anchor (a guest) who owns an open room. */
    protected static RoomApi.Room anchor(String phone, String type, String title) throws Exception {
        Guest g = new Guest(phone);
        synchronized (server.state) {
            return RoomApi.open(server.state, g.uid, type, title);
        }
    }

    /** An anchor's live room, on air. */
    protected static RoomApi.Room onAir(String phone, String title) throws Exception {
        RoomApi.Room room = anchor(phone, "live", title);
        synchronized (server.state) {
            room.onAir = true;
        }
        return room;
    }

    /** Opens the room top bar's hour rank: the window of its RoomRankDialog. */
    protected static View hourRank(BaseRoomActivity activity) throws Exception {
        activity.findViewById(R.id.durationRankLayout).performClick();
        RoomRankDialog rank = waitFor("the rank", () -> (RoomRankDialog) activity.getSupportFragmentManager().findFragmentByTag("RoomRankDialog"));
        return waitFor("its window", () -> rank.getDialog()).getWindow().getDecorView();
    }

    /** Fans send top two roses and room one; the viewer enters room from the list and sees it second on the hour rank. */
    protected BaseRoomActivity secondOnHourRank(RoomApi.Room top, String topFan, RoomApi.Room room, String roomFan, String viewer) throws Exception {
        gift(top, topFan, 2);
        gift(room, roomFan, 1);
        BaseRoomActivity activity = enterFromList(startMain(viewer, 0), room);
        waitShown(activity.getWindow().getDecorView(), "小时榜第2名");
        return activity;
    }

    /** A fan in room sends the anchor number roses. */
    private static void gift(RoomApi.Room room, String phone, int number) throws Exception {
        Guest fan = new Guest(phone);
        synchronized (server.state) {
            server.state.users.get(fan.uid).coins = 100;
        }
        fan.call("room/in", "id=" + room.id);
        fan.call("gift-log/create", "to_uid=" + room.id + "&gift_id=1&number=" + number + "&roomid=" + room.id);
    }

    private static JsonObject call(String path, String query) throws Exception {
        try (InputStream in = new URL("https://api.chat.example/" + path + "?" + query).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
        }
    }

    /** Enters the room as a user does: the Live tab's hot list, a tap on the room; waits for the room's title and topic. */
    protected BaseRoomActivity enter(MainActivity main, RoomApi.Room room) throws Exception {
        BaseRoomActivity activity = enterFromList(main, room);
        waitShown(activity.getWindow().getDecorView(), room.title);
        return activity;
    }

    /** Taps the room in the Live tab's hot list; the room activity that starts. */
    @SuppressWarnings("unchecked")
    protected BaseRoomActivity enterFromList(MainActivity main, RoomApi.Room room) throws Exception {
        main.findViewById(R.id.navLive).performClick();
        // Robolectric lays the main pages out with no height, so the list shows no rows: its adapter makes and binds the row
        View item = waitFor("the room in the list", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (View list : all(main.getWindow().getDecorView(), v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null)) {
                RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) ((RecyclerView) list).getAdapter();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    RecyclerView.ViewHolder row = adapter.createViewHolder((RecyclerView) list, adapter.getItemViewType(i));
                    adapter.bindViewHolder(row, i);
                    View v = row.itemView.findViewById(R.id.avatar);
                    if (v != null && v.getTag() instanceof LiveList2Model.LiveList2Bean && String.valueOf(room.id).equals(((LiveList2Model.LiveList2Bean) v.getTag()).roomid)) return v;
                }
            }
            return null;
        });
        item.performClick();
        return roomStarted(main);
    }

    /** Opens one's own voice room from the "+" tab; waits for its title. */
    protected BaseRoomActivity openOwnVoiceRoom(MainActivity main) throws Exception {
        BaseRoomActivity activity = fromPlus(main, R.id.btn_voice_room);
        waitShown(activity.getWindow().getDecorView(), "用户" + me + "的房间");
        return activity;
    }

    /** Taps button in the "+" tab's dialog; the room activity that starts. */
    private static BaseRoomActivity fromPlus(MainActivity main, int button) throws Exception {
        main.findViewById(R.id.navPlus).performClick();
        DialogFragment plus = waitFor("the plus dialog", () -> (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PlusDialogFragment"));
        waitFor("its buttons", () -> plus.getView() != null);
        plus.getView().findViewById(button).performClick();
        return roomStarted(main);
    }

    /** Logs in as an anchor (real-named when verified, whose room has a cover when covered) and opens the start-live screen from "+". */
    protected BaseRoomActivity openStartLive(String phone, boolean verified, boolean covered) throws Exception {
        MainActivity main = startMain(phone, 0);
        synchronized (server.state) {
            if (verified) server.state.social.realNames.put(me, "110101199003070000");
            RoomApi.open(server.state, me, "live", "用户" + me + "的房间").cover = covered ? "cover/" + me + ".jpg" : "";
        }
        BaseRoomActivity activity = fromPlus(main, R.id.btn_live);
        waitListening(server.state.rooms.get(me));
        return activity;
    }

    /** Ticks the agreement and taps "start"; waits until the app is live and the server has the room on air. */
    protected BaseRoomActivity goLive(BaseRoomActivity activity) throws Exception {
        activity.findViewById(R.id.checkbox_agreement).performClick();
        activity.findViewById(R.id.button_start).performClick();
        waitFor("the live started", () -> RoomController.getInstance().getRoomManager().getRoomStateType() == RoomStateType.ROOM_LIVE);
        assertFalse(activity.findViewById(R.id.button_start).isShown());
        synchronized (server.state) {
            assertTrue(server.state.rooms.get(me).onAir);
        }
        return activity;
    }

    /** Waits until the room's topic is subscribed. */
    protected static void waitListening(RoomApi.Room room) throws Exception {
        waitFor("the app to listen on room/" + room.id, () -> {
            synchronized (server.state) {
                return server.state.subscribed.contains("room/" + room.id);
            }
        });
    }

    /** Waits until the room's seat list has come (the room helper outlives a test: the list names the room's stream). */
    protected static void waitSeats(RoomApi.Room room) throws Exception {
        waitFor("the seat list", () -> {
            TalkUserList seats = RoomController.getInstance().getBaseRoomHelper().getMicList();
            return seats != null && ("stream_" + room.id).equals(seats.getStream_id());
        });
    }

    /** The room activity that from started, created. */
    protected static BaseRoomActivity roomStarted(Activity from) throws Exception {
        Intent next = nextStarted(from);
        return Robolectric.buildActivity(BaseRoomActivity.class, next).setup().get();
    }

    /** Waits until root shows text (a visible view's whole text). */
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

    /** Waits until a dialog of kind that matches is showing (Main's server pop-ups come at no fixed time). */
    protected static <T extends Dialog> T shown(Class<T> kind, Predicate<T> match) throws Exception {
        return waitFor("a " + kind.getSimpleName(), () -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> kind.isInstance(d) && d.isShowing() && match.test(kind.cast(d))).map(kind::cast).findFirst().orElse(null));
    }

    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** Waits until a row of a list under root shows a text containing part (rows made and bound by the list's adapter: Robolectric gives the lists no height). */
    @SuppressWarnings("unchecked")
    protected static void waitRow(View root, String part) throws Exception {
        List<String> seen = new ArrayList<>();
        try {
            waitFor("a row with \"" + part + "\"", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                seen.clear();
                for (View list : all(root, v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null)) {
                    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) ((RecyclerView) list).getAdapter();
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        RecyclerView.ViewHolder row = adapter.createViewHolder((RecyclerView) list, adapter.getItemViewType(i));
                        adapter.bindViewHolder(row, i);
                        seen.addAll(allTexts(row.itemView));
                    }
                }
                return seen.stream().anyMatch(t -> t.contains(part));
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; rows: " + seen);
        }
    }

    /** Waits until a list under root has a row showing a text containing part; that row, made and bound by the list's adapter. */
    @SuppressWarnings("unchecked")
    protected static View row(View root, String part) throws Exception {
        return waitFor("a row with \"" + part + "\"", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (View list : all(root, v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null)) {
                RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) ((RecyclerView) list).getAdapter();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    RecyclerView.ViewHolder row = adapter.createViewHolder((RecyclerView) list, adapter.getItemViewType(i));
                    adapter.bindViewHolder(row, i);
                    if (allTexts(row.itemView).stream().anyMatch(t -> t.contains(part))) return row.itemView;
                }
            }
            return null;
        });
    }

    private static List<String> allTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** A guest who enters the user's own room and takes seat through the API; waits until the seat shows him. */
    protected Guest seated(BaseRoomActivity activity, String phone, int seat) throws Exception {
        waitListening(server.state.rooms.get(me));
        waitSeats(server.state.rooms.get(me));
        // the seats drop a mic list that comes within 300 ms of the last one (System.currentTimeMillis: the wall clock)
        Thread.sleep(400);
        Guest guest = new Guest(phone);
        guest.call("room/in", "id=" + me);
        guest.call("room/start-talk", "id=" + me + "&uid=" + guest.uid + "&seat=" + seat);
        waitShown(activity.getWindow().getDecorView(), "用户" + guest.uid);
        return guest;
    }

    /** The root views of the app's windows (activities, dialogs, pop-up windows), the newest last. */
    @SuppressWarnings("unchecked")
    protected static List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
    }

    /** Waits for a shown view that matches in the newest window that has one, and clicks it. */
    protected static View tap(String what, Predicate<View> match) throws Exception {
        View v = shown(what, match);
        // the app's views drop a second tap within 500 ms of wall-clock time
        Thread.sleep(500);
        v.performClick();
        return v;
    }

    /** Waits for a shown view that matches, in the newest window that has one. */
    protected static View shown(String what, Predicate<View> match) throws Exception {
        return waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<View> roots = windows();
            for (int i = roots.size() - 1; i >= 0; i--) {
                List<View> found = all(roots.get(i), match);
                if (!found.isEmpty()) return found.get(0);
            }
            return null;
        });
    }

    protected static View tap(int id) throws Exception {
        return tap("view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), v -> v.getId() == id);
    }

    protected static View tap(String text) throws Exception {
        return tap("\"" + text + "\"", v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** Waits for a list row (made and bound by its list's adapter, in any window) that shows text, and clicks the row. */
    @SuppressWarnings("unchecked")
    protected static void tapRow(String text) throws Exception {
        waitFor("a row \"" + text + "\"", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (View root : windows())
                for (View list : all(root, v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null)) {
                    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) ((RecyclerView) list).getAdapter();
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        RecyclerView.ViewHolder row = adapter.createViewHolder((RecyclerView) list, adapter.getItemViewType(i));
                        adapter.bindViewHolder(row, i);
                        if (firstIn(row.itemView, text) != null) return row.itemView.performClick();
                    }
                }
            return false;
        });
    }

    private static View firstIn(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = firstIn(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** The visible views under root that match. */
    protected static List<View> all(View root, Predicate<View> match) {
        List<View> out = new ArrayList<>();
        if (!root.isShown()) return out;
        if (match.test(root)) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), match));
        return out;
    }

    /** Opens the gift panel, picks the rose and presses send. */
    protected static void sendRose() throws Exception {
        tap(R.id.giftButton);
        tapRow("玫瑰");
        pressSend();
    }

    /** Presses the gift panel's send button (a touch: the button acts on its touches); the button. */
    protected static View pressSend() throws Exception {
        View send = shown("the send button", v -> v instanceof GiftEffectButton);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, 0, 0, 0);
            send.onTouchEvent(e);
            e.recycle();
        }
        return send;
    }

    /** Waits as waitFor does, moving the app's clock on by 100 ms each round (the PK screen's animations and countdowns run on it). */
    protected static <T> T clockUntil(String what, Callable<T> condition) throws Exception {
        return waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** The PK screen's view, once shown. */
    protected static View pkScreen() {
        PKRoomFragment f = RoomController.getInstance().getBaseRoomHelper().getPkRoomFragment();
        return f != null && f.getView() != null && f.getView().isShown() ? f.getView() : null;
    }

    /** Another anchor, live in a room of their own. */
    protected static Guest liveGuest(String phone) throws Exception {
        Guest g = new Guest(phone);
        synchronized (server.state) {
            RoomApi.Room r = RoomApi.open(server.state, g.uid, "live", "用户" + g.uid + "的直播");
            r.onAir = true;
            r.online.add(g.uid);
        }
        return g;
    }
}
