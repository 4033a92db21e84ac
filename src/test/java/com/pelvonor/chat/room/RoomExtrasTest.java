package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;

import java.util.Map;
import java.util.Set;

import standin.RoomApi;

/** D7: room extras: motions, voice effects (the music player and AGC drive the audio engine, a stand-in). */
public class RoomExtrasTest extends RoomTest {
    @Test
    public void ownerSendsAMotionToTheRoom() throws Exception {
        openOwnVoiceRoom(startMain("13800000471", 0));
        RoomApi.Room room = server.state.rooms.get(me);
        waitListening(room);
        pickFirstMotion();
        Map<?, ?> data = waitFor("the motion in the room", () -> {
            synchronized (server.state) {
                return room.messages.stream().filter(m -> "motion".equals(m.get("type"))).map(m -> (Map<?, ?>) m.get("data")).findFirst().orElse(null);
            }
        });
        assertEquals(String.valueOf(me), data.get("created_by"));
        assertEquals("1", data.get("id"));
    }

    @Test
    public void audienceGetsMotionsOnASeat() throws Exception {
        RoomApi.Room room = anchor("13800000472", "voice", "动作房");
        BaseRoomActivity activity = enter(startMain("13800000473", 0), room);
        waitSeats(room);
        assertFalse(activity.findViewById(R.id.motionButton).isShown());
        tap(R.id.seat2);
        pickFirstMotion();
        waitFor("the motion in the room", () -> {
            synchronized (server.state) {
                return room.messages.stream().anyMatch(m -> "motion".equals(m.get("type")) && String.valueOf(me).equals(((Map<?, ?>) m.get("data")).get("created_by")));
            }
        });
    }

    @Test
    public void seatedUserBuysAndSendsAVoiceEffect() throws Exception {
        RoomApi.Room room = anchor("13800000474", "voice", "音效房");
        BaseRoomActivity activity = enter(startMain("13800000475", 100), room);
        waitSeats(room);
        tap(R.id.seat2);
        waitShown(activity.getWindow().getDecorView(), "用户" + me);
        tap(R.id.seat2);
        tap("语音包");
        View list = shown("the voice effects", v -> v.getId() == R.id.recyclerView).getRootView();
        assertEquals("开通会员", ((TextView) row(list, "会员专享").findViewById(R.id.btn2)).getText().toString());
        row(list, "全场欢呼").findViewById(R.id.btn2).performClick();
        waitFor("the effect bought", () -> "购买成功".equals(toastText()));
        synchronized (server.state) {
            assertEquals(80, server.state.users.get(me).coins);
            assertEquals(Set.of("2"), server.state.voiceEffects.get(me));
        }
        row(list, "全场欢呼").findViewById(R.id.btn1).performClick();
        // the app then fetches the effect for the audio engine (a stand-in)
        waitFor("the effect sent", () -> {
            synchronized (server.state) {
                return server.state.voiceEffectSends.contains(me + " 2");
            }
        });
    }

    /** Opens the motion panel and picks its first motion. */
    private static void pickFirstMotion() throws Exception {
        tap(R.id.motionButton);
        GridView grid = (GridView) shown("the motions", v -> v instanceof GridView && ((GridView) v).getAdapter() != null && ((GridView) v).getAdapter().getCount() > 0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
    }
}
