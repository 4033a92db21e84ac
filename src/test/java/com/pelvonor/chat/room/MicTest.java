package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.RoomApi;

/** D4: taking a mic seat. */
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
}
