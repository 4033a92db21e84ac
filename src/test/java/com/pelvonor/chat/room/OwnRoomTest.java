package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;

import java.time.Duration;

import standin.RoomApi;

/** Opening one's own voice room from the "+" tab; the platform stopping it through the heartbeat. */
public class OwnRoomTest extends RoomTest {
    @Test
    public void plusOpensOwnVoiceRoom() throws Exception {
        openOwnVoiceRoom(startMain("13800000421", 0));
        synchronized (server.state) {
            RoomApi.Room room = server.state.rooms.get(me);
            assertEquals("voice", room.type);
            assertTrue(room.online.contains(me));
        }
    }

    @Test
    public void heartbeatClosesTheRoomThePlatformStopped() throws Exception {
        BaseRoomActivity room = openOwnVoiceRoom(startMain("13800000422", 0));
        synchronized (server.state) {
            server.state.chatStops.add(me);
        }
        // in a room the app beats every 3 s
        waitFor("the room closed", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return room.isFinishing();
        });
        assertEquals("你的房间已被平台关闭", toastText());
    }
}
