package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.widgets.CurrentConnectMicListDialog;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.RoomApi;

/** Taking and leaving a mic seat, the mic queue, invitations to the mic. */
public class MicTest extends RoomTest {
    @Test
    public void tapAnEmptySeatToTalk() throws Exception {
        RoomApi.Room room = anchor("13800000431", "voice", "麦序房");
        BaseRoomActivity activity = enter(startMain("13800000432", 0), room);
        waitSeats(room);
        activity.findViewById(R.id.seat2).performClick();
        waitFor("the seat taken", () -> {
            synchronized (server.state) {
                return room.seats[2] == me;
            }
        });
        waitFor("the app talking", () -> RoomController.getInstance().getRoomManager().getRoomStateType() == RoomStateType.ROOM_TALK);
    }

    @Test
    public void seatTakenMeanwhileIsRefused() throws Exception {
        RoomApi.Room room = anchor("13800000433", "voice", "抢麦房");
        int other = anchor("13800000434", "voice", "别的房").id;
        BaseRoomActivity activity = enter(startMain("13800000435", 0), room);
        waitSeats(room);
        synchronized (server.state) {
            room.online.add(other);
            room.seats[3] = other;
        }
        activity.findViewById(R.id.seat3).performClick();
        waitFor("the refusal", () -> "该麦位已有人".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.state) {
            assertEquals(other, room.seats[3]);
        }
    }

    @Test
    public void seatedViewerLeavesTheSeat() throws Exception {
        RoomApi.Room room = anchor("13800000436", "voice", "下麦房");
        BaseRoomActivity activity = enter(startMain("13800000437", 0), room);
        waitSeats(room);
        View seat = tap(R.id.seat2);
        waitShown(seat, "用户" + me);
        tap(R.id.seat2);
        tap("抱下麦");
        waitFor("the seat left", () -> {
            synchronized (server.state) {
                return room.seats[2] == 0;
            }
        });
        waitFor("the seat empty", () -> !texts(seat).contains("用户" + me));
        assertNotEquals(RoomStateType.ROOM_TALK, RoomController.getInstance().getRoomManager().getRoomStateType());
    }

    @Test
    public void ownerOpensTheQueueAndPutsAnAskerOnTheMic() throws Exception {
        BaseRoomActivity activity = openOwnVoiceRoom(startMain("13800000438", 0));
        RoomApi.Room room = server.state.rooms.get(me);
        waitSeats(room);
        Thread.sleep(500);
        activity.findViewById(R.id.voice_seat_view).findViewById(R.id.close).performClick();
        tap("开启排麦");
        waitFor("the queue open", () -> {
            synchronized (server.state) {
                return room.queueOpen;
            }
        });
        Guest guest = new Guest("13800000439");
        askerRow(guest).findViewById(R.id.tv_accept).performClick();
        waitShown(activity.findViewById(R.id.voice_seat_view), "用户" + guest.uid);
        synchronized (server.state) {
            assertTrue(Arrays.stream(room.seats).anyMatch(uid -> uid == guest.uid));
            assertTrue(room.queue.isEmpty());
        }
    }

    @Test
    public void ownerRefusesAQueuedAsker() throws Exception {
        BaseRoomActivity activity = openOwnVoiceRoom(startMain("13800000495", 0));
        RoomApi.Room room = server.state.rooms.get(me);
        waitSeats(room);
        synchronized (server.state) {
            room.queueOpen = true;
        }
        Guest guest = new Guest("13800000496");
        View asker = askerRow(guest);
        Dialog dialog = shown(CurrentConnectMicListDialog.class, d -> true);
        asker.findViewById(R.id.tv_refuse).performClick();
        waitFor("the list closed", () -> !dialog.isShowing());
        waitFor("the asker's avatar gone", () -> !activity.findViewById(R.id.connectMicLayout).isShown());
        synchronized (server.state) {
            assertTrue(room.queue.isEmpty());
            assertFalse(Arrays.stream(room.seats).anyMatch(uid -> uid == guest.uid));
        }
    }

    /** The owner's voice room, opened on the server. */
    private static RoomApi.Room voiceRoom(Guest owner, String title) {
        synchronized (server.state) {
            return RoomApi.open(server.state, owner.uid, "voice", title);
        }
    }

    /** The guest enters the user's own room and asks for the mic; the owner opens the waiting list: the guest's row. */
    private View askerRow(Guest guest) throws Exception {
        guest.call("room/in", "id=" + me);
        guest.call("room/want-talk", "id=" + me + "&uid=" + guest.uid);
        shown("the asker's avatar", v -> v.getId() == R.id.connectMicLayout);
        tap(R.id.up_mic);
        View dialog = shown(CurrentConnectMicListDialog.class, d -> true).getWindow().getDecorView();
        View asker = row(dialog, "用户" + guest.uid);
        // the seats drop a mic list that comes within 300 ms of the last one: the list the dialog fetched
        Thread.sleep(400);
        return asker;
    }

    @Test
    public void liveOwnerSwitchesTheMicOrderOnAndOff() throws Exception {
        goLive(openStartLive("13800000497", true, true));
        RoomApi.Room room = server.state.rooms.get(me);
        tap(R.id.up_mic);
        TextView order = shown(CurrentConnectMicListDialog.class, d -> true).findViewById(R.id.tv_switch_mic);
        waitShown(order, "开启排麦");
        order.performClick();
        waitFor("the order on", () -> {
            synchronized (server.state) {
                return room.talkState == 1;
            }
        });
        assertEquals("关闭排麦", order.getText().toString());
        order.performClick();
        waitFor("the order off", () -> {
            synchronized (server.state) {
                return room.talkState == 0;
            }
        });
        assertEquals("开启排麦", order.getText().toString());
        assertEquals(0, RoomController.getInstance().getRoomManager().getRoomStateInfo().getRoom_talk_state());
    }

    @Test
    public void viewerAsksOnlyWhileTheQueueIsOpenAndIsPutOnTheMic() throws Exception {
        Guest owner = new Guest("13800000491");
        RoomApi.Room room = voiceRoom(owner, "排麦房");
        BaseRoomActivity activity = enter(startMain("13800000492", 0), room);
        waitSeats(room);
        tap(R.id.rl_voice_up_mic_queue);
        shown("the refusal", v -> v instanceof TextView && "房主未开启排麦".contentEquals(((TextView) v).getText()));
        owner.call("room/open-queue", "id=" + room.id);
        waitFor("the queue open in the app", () -> RoomController.getInstance().getRoomManager().getRoomStateInfo().getQueue() == 1);
        tap(R.id.rl_voice_up_mic_queue);
        waitShown(activity.findViewById(R.id.tv_voice_up_mic_queue), "排麦中");
        synchronized (server.state) {
            assertTrue(room.queue.contains(me));
        }
        // the seats drop a mic list that comes within 300 ms of the last one: the list that names the asker comes first
        waitFor("the asker in the app's mic list", () -> RoomController.getInstance().getBaseRoomHelper().getMicList().getWant_talk_user_count() == 1);
        Thread.sleep(400);
        owner.call("room/start-talk", "id=" + room.id + "&uid=" + me + "&created_from=agree");
        waitFor("the app talking", () -> RoomController.getInstance().getRoomManager().getRoomStateType() == RoomStateType.ROOM_TALK);
        waitShown(activity.findViewById(R.id.voice_seat_view), "用户" + me);
    }

    @Test
    public void invitedViewerTakesTheOfferedSeat() throws Exception {
        Guest owner = new Guest("13800000493");
        RoomApi.Room room = voiceRoom(owner, "邀请房");
        enter(startMain("13800000494", 0), room);
        waitSeats(room);
        owner.call("room/invite-talk", "id=" + room.id + "&uid=" + me + "&seat=5");
        shown("the invitation", v -> v instanceof TextView && "主持人邀请你上麦，是否同意？".contentEquals(((TextView) v).getText()));
        tap("上麦");
        waitFor("the app talking", () -> RoomController.getInstance().getRoomManager().getRoomStateType() == RoomStateType.ROOM_TALK);
        synchronized (server.state) {
            assertEquals(me, room.seats[5]);
            assertFalse(room.invited.containsKey(me));
        }
    }
}
