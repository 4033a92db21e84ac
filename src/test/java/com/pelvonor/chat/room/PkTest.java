package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.widget.AnswerPKDialog;
import com.pelvonor.chat.modules.chatroom.widget.PKDialog;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;

import standin.RoomApi;

/** D8: anchor PK (the PK screen's VS animation is an animated WebP that Glide can't decode here, so the tests stop as the PK starts). */
public class PkTest extends RoomTest {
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
