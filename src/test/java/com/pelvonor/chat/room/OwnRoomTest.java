package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import standin.RoomApi;

/** D2: opening one's own voice room from the "+" tab. */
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
}
