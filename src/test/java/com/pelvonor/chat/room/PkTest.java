package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.fragment.PKRoomFragment;
import com.pelvonor.chat.modules.chatroom.widget.AnswerPKDialog;
import com.pelvonor.chat.modules.chatroom.widget.MVPListDialog;
import com.pelvonor.chat.modules.chatroom.widget.PKDialog;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.concurrent.Callable;

import standin.RoomApi;

/**
 * D8: anchor PK. Every way into a PK (a start, or a room entered mid-PK) plays the PK screen's intro, whose VS animation (an animated
 * WebP, 1 s in) Glide can't decode here: the tests keep the app's clock within that first second of the PK.
 */
public class PkTest extends RoomTest {
    @Before
    public void serversPkTimes() {
        synchronized (server.state) {
            server.state.pkSeconds = 300;
            server.state.punishSeconds = 180;
        }
    }

    @Test
    public void acceptAnAnchorsPk() throws Exception {
        goLive(openStartLive("13800000451", true, true));
        Guest other = liveGuest("13800000452");
        other.call("live-pk/apply", "uid=" + me);
        AnswerPKDialog answer = shown(AnswerPKDialog.class, d -> true);
        assertEquals("用户" + other.uid, ((TextView) answer.findViewById(R.id.otherNickName)).getText().toString());
        answer.findViewById(R.id.acceptButton).performClick();
        waitFor("the PK", () -> RoomController.getInstance().getBaseRoomHelper().isPKMode());
        synchronized (server.state) {
            assertEquals(other.uid, server.state.rooms.get(me).pkWith);
            assertEquals(me, server.state.rooms.get(other.uid).pkWith);
        }
    }

    @Test
    public void inviteAFollowedAnchorWhoRefusesThenTurnOffInvitations() throws Exception {
        BaseRoomActivity activity = goLive(openStartLive("13800000453", true, true));
        Guest other = liveGuest("13800000454");
        synchronized (server.state) {
            server.state.social.favs.computeIfAbsent(me, k -> new HashSet<>()).add(other.uid);
        }
        activity.findViewById(R.id.pkBtn).performClick();
        Dialog pk = shown(PKDialog.class, d -> true);
        pk.findViewById(R.id.friendPKButton).performClick();
        row(pk.getWindow().getDecorView(), "用户" + other.uid).findViewById(R.id.invitationButton).performClick();
        waitFor("the invitation", () -> activity.getString(R.string.pk_applying).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.state) {
            assertEquals(other.uid, server.state.rooms.get(me).pkApplyTo);
        }
        other.call("live-pk/refuse", "");
        waitFor("the refusal", () -> "对方正忙".equals(ShadowToast.getTextOfLatestToast()));
        pk.findViewById(R.id.noInvitation).performClick();
        waitFor("invitations off", () -> {
            synchronized (server.state) {
                return server.state.rooms.get(me).pkInviteOff;
            }
        });
        assertEquals("pk_refuse", other.call("live-pk/apply", "uid=" + me).get("err_code").getAsString());
        assertFalse(RoomController.getInstance().getBaseRoomHelper().isPKMode());
    }

    @Test
    public void aViewerEntersARunningPkAndSeesItsScoreFansAndAssists() throws Exception {
        MainActivity main = startMain("13800000461", 0);
        Guest a = liveGuest("13800000462"), b = liveGuest("13800000463");
        b.call("live-pk/apply", "uid=" + a.uid);
        a.call("live-pk/accept", "to_uid=" + b.uid);
        Guest fan = fan("13800000464", a.uid);
        fan.call("gift-log/create", "to_uid=" + a.uid + "&gift_id=1&number=2&roomid=" + a.uid);
        BaseRoomActivity room = enterHoldingTheClock(main, server.state.rooms.get(a.uid));
        View pk = framesUntil("the PK screen", () -> pkScreen() != null && fans(pkScreen(), R.id.myMVPListView) == 1 ? pkScreen() : null);
        fan("13800000465", a.uid).call("live-pk/assist", "uid=" + a.uid + "&front_uid=" + b.uid + "&type=flower&count=3");
        framesUntil("the assist", () -> texts(pk.findViewById(R.id.flowerPKAssistLayout)).contains("x3"));
        RecyclerView list = pk.findViewById(R.id.myMVPListView);
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(first, 0);
        first.itemView.findViewById(R.id.avatar).performClick();
        MVPListDialog ranking = shown(MVPListDialog.class, d -> true);
        RecyclerView rows = ranking.findViewById(R.id.recyclerView);
        framesUntil("the ranking", () -> rows.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, 0);
        assertEquals("用户" + fan.uid, ((TextView) row.itemView.findViewById(R.id.nickname)).getText().toString());
        assertEquals("20", ((TextView) row.itemView.findViewById(R.id.money)).getText().toString());
        // the score counts up over 800 ms, the names come at 600 ms: within the intro's first second
        framesUntil("the anchors' names and score", () -> ("用户" + b.uid).contentEquals(((TextView) pk.findViewById(R.id.otherUserNickname)).getText())
                && "20".contentEquals(((TextView) pk.findViewById(R.id.woFangVote)).getText()));
        assertEquals("用户" + a.uid, ((TextView) pk.findViewById(R.id.myUserNickname)).getText().toString());
        assertEquals("0", ((TextView) pk.findViewById(R.id.duiFangVote)).getText().toString());
        leave(room);
    }

    @Test
    public void aViewerEnteringDuringThePunishmentSeesTheResult() throws Exception {
        synchronized (server.state) {
            server.state.pkSeconds = 2;
        }
        MainActivity main = startMain("13800000466", 0);
        Guest a = liveGuest("13800000467"), b = liveGuest("13800000468");
        b.call("live-pk/apply", "uid=" + a.uid);
        a.call("live-pk/accept", "to_uid=" + b.uid);
        fan("13800000469", b.uid).call("gift-log/create", "to_uid=" + b.uid + "&gift_id=1&roomid=" + b.uid);
        waitFor("the punishment", () -> {
            synchronized (server.state) {
                return "punish".equals(server.state.rooms.get(a.uid).pkStage);
            }
        });
        BaseRoomActivity room = enterHoldingTheClock(main, server.state.rooms.get(a.uid));
        View pk = framesUntil("the result", () -> pkScreen() != null && image(pkScreen(), R.id.woFangMatchResult) == R.drawable.pk_fail ? pkScreen() : null);
        assertEquals(R.drawable.pk_vic, image(pk, R.id.duiFangMatchResult));
        synchronized (server.state) {
            assertEquals(String.valueOf(b.uid), server.state.rooms.get(a.uid).pkWinner);
        }
        assertTrue(((TextView) pk.findViewById(R.id.timeView)).getText().toString().startsWith("惩罚倒计时"));
        leave(room);
    }

    @After
    public void releaseTheClock() {
        ShadowChoreographer.setPaused(false);
    }

    /** From here animation frames wait for the test to move the clock on (Robolectric's frames otherwise move it themselves). */
    private static void holdTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** Waits as waitFor does, running the app's frames as they come due (each moves the clock on by a frame), else moving the clock on by 1 ms. */
    private static <T> T framesUntil(String what, Callable<T> condition) throws Exception {
        return waitFor(what, () -> {
            long next = ShadowChoreographer.getNextVsyncTime(), now = SystemClock.uptimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, next - now)));
            return condition.call();
        });
    }

    /** Enters room from the Live tab's list, holding the clock from the tap on. */
    private BaseRoomActivity enterHoldingTheClock(MainActivity main, RoomApi.Room room) throws Exception {
        main.findViewById(R.id.navLive).performClick();
        waitRow(main.getWindow().getDecorView(), "用户" + room.id);
        holdTheClock();
        return enterFromList(main, room);
    }

    /** The viewer leaves the room from its close button. */
    private static void leave(BaseRoomActivity room) throws Exception {
        room.findViewById(R.id.imageButton_close).performClick();
        framesUntil("the room closed", room::isFinishing);
    }

    /** The PK screen's view, once shown. */
    private static View pkScreen() {
        PKRoomFragment f = RoomController.getInstance().getBaseRoomHelper().getPkRoomFragment();
        return f != null && f.getView() != null && f.getView().isShown() ? f.getView() : null;
    }

    /** The fans shown in one side's MVP list (rows made and bound by its adapter; empty places show no avatar). */
    private static int fans(View pk, int listId) {
        RecyclerView list = pk.findViewById(listId);
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            if (row.itemView.findViewById(R.id.avatar).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    /** The drawable resource an image view shows (0 for none). */
    private static int image(View root, int id) {
        Drawable d = ((ImageView) root.findViewById(id)).getDrawable();
        return d == null || d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    /** A viewer with an avatar and coins, in room. */
    private static Guest fan(String phone, int room) throws Exception {
        Guest g = new Guest(phone);
        synchronized (server.state) {
            server.state.users.get(g.uid).avatar = "avatar/" + g.uid + ".jpg";
            server.state.users.get(g.uid).coins = 100;
        }
        g.call("room/in", "id=" + room);
        return g;
    }

    /** Another anchor, live in a room of their own. */
    private static Guest liveGuest(String phone) throws Exception {
        Guest g = new Guest(phone);
        synchronized (server.state) {
            RoomApi.Room r = RoomApi.open(server.state, g.uid, "live", "用户" + g.uid + "的直播");
            r.onAir = true;
            r.online.add(g.uid);
        }
        return g;
    }
}
