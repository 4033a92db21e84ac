package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.widget.AnswerPKDialog;
import com.pelvonor.chat.modules.chatroom.widget.MVPListDialog;
import com.pelvonor.chat.modules.chatroom.widget.PKAlertDialog;
import com.pelvonor.chat.modules.chatroom.widget.PKDialog;
import com.pelvonor.chat.modules.chatroom.widget.PKRecommendsDialog;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import standin.RoomApi;

/** Anchor PK. Every way into a PK (a start, or a room entered mid-PK) plays the PK screen's intro with its animated WebP VS. */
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
        BaseRoomActivity room = enterFromList(main, server.state.rooms.get(a.uid));
        View pk = clockUntil("the PK screen", PkTest::pkScreen);
        // the intro empties the fans' lists 600 ms in
        clockUntil("the intro", () -> ((ImageView) pk.findViewById(R.id.ivAnim)).getDrawable() instanceof WebpDrawable);
        Guest fan = fan("13800000464", a.uid);
        fan.call("gift-log/create", "to_uid=" + a.uid + "&gift_id=1&number=2&roomid=" + a.uid);
        clockUntil("the fan", () -> fans(pk, R.id.myMVPListView) == 1);
        clockUntil("the assist buttons", () -> pk.findViewById(R.id.iv_flower).isShown());
        // an assist flies across the screen and is gone: the texts as each one comes
        List<String> assists = new ArrayList<>();
        for (int id : new int[]{R.id.flowerPKAssistLayout, R.id.eggPKAssistLayout})
            ((ViewGroup) pk.findViewById(id)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    assists.addAll(texts(child));
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
        pk.findViewById(R.id.iv_flower).performClick();
        pk.findViewById(R.id.iv_flower).performClick();
        pk.findViewById(R.id.iv_egg).performClick();
        clockUntil("the assists", () -> assists.contains("x2") && assists.contains("x1"));
        synchronized (server.state) {
            assertEquals(Integer.valueOf(2), server.state.rooms.get(a.uid).pkAssists.get(me + " flower"));
        }
        RecyclerView list = pk.findViewById(R.id.myMVPListView);
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(first, 0);
        first.itemView.findViewById(R.id.avatar).performClick();
        MVPListDialog ranking = shown(MVPListDialog.class, d -> true);
        RecyclerView rows = ranking.findViewById(R.id.recyclerView);
        clockUntil("the ranking", () -> rows.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, 0);
        assertEquals("用户" + fan.uid, ((TextView) row.itemView.findViewById(R.id.nickname)).getText().toString());
        assertEquals("20", ((TextView) row.itemView.findViewById(R.id.money)).getText().toString());
        clockUntil("the anchors' names and score", () -> ("用户" + b.uid).contentEquals(((TextView) pk.findViewById(R.id.otherUserNickname)).getText())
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
        BaseRoomActivity room = enterFromList(main, server.state.rooms.get(a.uid));
        View pk = clockUntil("the result", () -> pkScreen() != null && image(pkScreen(), R.id.woFangMatchResult) == R.drawable.pk_fail ? pkScreen() : null);
        assertEquals(R.drawable.pk_vic, image(pk, R.id.duiFangMatchResult));
        synchronized (server.state) {
            assertEquals(String.valueOf(b.uid), server.state.rooms.get(a.uid).pkWinner);
        }
        assertTrue(((TextView) pk.findViewById(R.id.timeView)).getText().toString().startsWith("惩罚倒计时"));
        leave(room);
    }

    @Test
    public void anAnchorsPkScoresGiftsThenPunishesThenEnds() throws Exception {
        synchronized (server.state) {
            server.state.pkSeconds = 6;
            server.state.punishSeconds = 2;
            // the class's other tests share the server: their winners, with as many wins, would rank before me
            server.state.pkResults.clear();
        }
        BaseRoomActivity activity = inPk("13800000455", "13800000456");
        int other;
        synchronized (server.state) {
            other = server.state.rooms.get(me).pkWith;
        }
        fan("13800000457", me).call("gift-log/create", "to_uid=" + me + "&gift_id=1&number=2&roomid=" + me);
        View pk = clockUntil("the score", () -> pkScreen() != null && "20".contentEquals(((TextView) pkScreen().findViewById(R.id.woFangVote)).getText()) ? pkScreen() : null);
        clockUntil("the result", () -> image(pk, R.id.woFangMatchResult) == R.drawable.pk_vic && image(pk, R.id.duiFangMatchResult) == R.drawable.pk_fail);
        synchronized (server.state) {
            assertEquals(String.valueOf(me), server.state.rooms.get(me).pkWinner);
        }
        clockUntil("the PK's end", () -> !RoomController.getInstance().getBaseRoomHelper().isPKMode() && activity.findViewById(R.id.pkBtn).isShown());
        assertTrue(pkScreen() == null);
        // the PK panel ranks me first by my win, and my history lists the won PK against the other anchor
        activity.findViewById(R.id.pkBtn).performClick();
        Dialog panel = shown(PKDialog.class, d -> true);
        waitFor("my rank", () -> "1".contentEquals(((TextView) panel.findViewById(R.id.tv_rank)).getText()));
        panel.findViewById(R.id.historyButton).performClick();
        waitRow(panel.getWindow().getDecorView(), "用户" + other);
    }

    @Test
    public void anAnchorQuitsAPkFromTheCloseButton() throws Exception {
        BaseRoomActivity activity = inPk("13800000458", "13800000459");
        activity.findViewById(R.id.imageButton_close).performClick();
        PKAlertDialog quit = shown(PKAlertDialog.class, d -> true);
        quit.findViewById(R.id.negativeButton).performClick();
        clockUntil("the PK's end", () -> !RoomController.getInstance().getBaseRoomHelper().isPKMode() && activity.findViewById(R.id.pkBtn).isShown());
        synchronized (server.state) {
            assertEquals(0, server.state.rooms.get(me).pkWith);
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anAnchorReadsThePkRecommendationsAfterTheIntroAndOptsOut() throws Exception {
        synchronized (server.state) {
            server.state.pkPlays.put("真心话", "输的一方回答对方一个问题");
            server.state.pkPlays.put("才艺", "输的一方表演一段才艺");
        }
        BaseRoomActivity activity = inPk("13800000481", "13800000482");
        PKRecommendsDialog tips = recommendations();
        View grid = tips.findViewById(R.id.recyclerView);
        row(tips.getWindow().getDecorView(), "才艺").performClick();
        assertEquals("输的一方表演一段才艺", ((TextView) tips.findViewById(R.id.contentView)).getText().toString());
        assertFalse(grid.isShown());
        tips.findViewById(R.id.back).performClick();
        assertTrue(grid.isShown());
        tips.findViewById(R.id.doNotPromptCheckBox).performClick();
        tips.findViewById(R.id.cancelButton).performClick();
        assertFalse(tips.isShowing());
        assertTrue(activity.getSharedPreferences("do_not_remind_again", 0).getBoolean("do_not_remind_again_recommends_pk", false));
        // the PK screen's recommendations line opens them again, without the opt-out
        pkScreen().findViewById(R.id.punishTextView).performClick();
        waitRow(recommendations().getWindow().getDecorView(), "真心话");
        assertFalse(tips.findViewById(R.id.doNotPromptCheckBox).isShown());
    }

    @Test
    public void theWinningAnchorClaimsThePksBonusOnce() throws Exception {
        BaseRoomActivity activity = bonusAfterResult(true, "13800000483", "13800000484", "13800000485");
        DialogFragment bonus = waitFor("the bonus", () -> (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RedPacketDialog"));
        waitRow(bonus.getDialog().getWindow().getDecorView(), "+50");
        View dragon = pkScreen().findViewById(R.id.sdv_pk_dragon);
        clockUntil("the bonus on my side", () -> "奖励50金币".contentEquals(((TextView) pkScreen().findViewById(R.id.tv_my_bonus)).getText()) && !dragon.isShown());
        synchronized (server.state) {
            assertEquals(50, server.state.users.get(me).coins);
            assertEquals(Long.valueOf(50), server.state.pkBonusTaken.get(me));
        }
    }

    @Test
    public void theLosingAnchorGetsNoBonus() throws Exception {
        bonusAfterResult(false, "13800000486", "13800000487", "13800000488");
        waitFor("the refusal", () -> "PK获胜的主播才能领取奖励".equals(toastText()));
        synchronized (server.state) {
            assertEquals(0, server.state.users.get(me).coins);
            assertFalse(server.state.pkBonusTaken.containsKey(server.state.rooms.get(me).pkWith));
        }
    }

    /** In a PK (with otherPhone) with a 50-coin bonus, fanPhone's gift makes me win or lose; once the result shows I tap the bonus; my room. */
    private BaseRoomActivity bonusAfterResult(boolean win, String phone, String otherPhone, String fanPhone) throws Exception {
        synchronized (server.state) {
            server.state.pkSeconds = 8;
            server.state.pkBonus = 50;
        }
        BaseRoomActivity activity = inPk(phone, otherPhone);
        recommendations().findViewById(R.id.cancelButton).performClick();
        int to;
        synchronized (server.state) {
            to = win ? me : server.state.rooms.get(me).pkWith;
        }
        fan(fanPhone, to).call("gift-log/create", "to_uid=" + to + "&gift_id=1&roomid=" + to);
        View dragon = pkScreen().findViewById(R.id.sdv_pk_dragon);
        clockUntil("the result", () -> image(pkScreen(), R.id.woFangMatchResult) == (win ? R.drawable.pk_vic : R.drawable.pk_fail) && dragon.isShown() && dragon.isEnabled());
        dragon.performClick();
        return activity;
    }

    /** The PK recommendations dialog, once shown. */
    private static PKRecommendsDialog recommendations() throws Exception {
        return clockUntil("the PK recommendations", () -> (PKRecommendsDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof PKRecommendsDialog && d.isShowing()).findFirst().orElse(null));
    }

    /** I go live as phone and accept another anchor's (otherPhone's) PK; my room, its intro played. */
    private BaseRoomActivity inPk(String phone, String otherPhone) throws Exception {
        BaseRoomActivity activity = goLive(openStartLive(phone, true, true));
        liveGuest(otherPhone).call("live-pk/apply", "uid=" + me);
        shown(AnswerPKDialog.class, d -> true).findViewById(R.id.acceptButton).performClick();
        clockUntil("the intro", () -> pkScreen() != null && ((ImageView) pkScreen().findViewById(R.id.ivAnim)).getDrawable() instanceof WebpDrawable
                && pkScreen().findViewById(R.id.ivAnim).getVisibility() == View.GONE);
        return activity;
    }

    /** The viewer leaves the room from its close button. */
    private static void leave(BaseRoomActivity room) throws Exception {
        room.findViewById(R.id.imageButton_close).performClick();
        clockUntil("the room closed", room::isFinishing);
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
}
