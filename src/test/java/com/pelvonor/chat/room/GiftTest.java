package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.GiftEffectButton;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;

import java.util.Map;

import standin.RoomApi;

/** D6: gifts in a voice room, from the gift panel. */
public class GiftTest extends RoomTest {
    @Test
    public void giftReachesTheAnchorAndTheRoom() throws Exception {
        RoomApi.Room room = anchor("13800000461", "voice", "礼物房");
        BaseRoomActivity activity = enter(startMain("13800000462", 100), room);
        waitListening(room);
        sendRose();
        waitRow(activity.getWindow().getDecorView(), "玫瑰");
        synchronized (server.state) {
            assertEquals(90, server.state.users.get(me).coins);
            assertEquals(10, server.state.users.get(room.id).money);
            Map<String, Object> msg = room.messages.get(room.messages.size() - 1);
            assertEquals("gift_log", msg.get("type"));
        }
    }

    @Test
    public void tooFewCoinsOfferQuickRecharge() throws Exception {
        RoomApi.Room room = anchor("13800000463", "voice", "穷人房");
        BaseRoomActivity activity = enter(startMain("13800000464", 5), room);
        sendRose();
        waitFor("the quick-recharge sheet", () -> activity.getSupportFragmentManager().findFragmentByTag("OneKeyRechargeDialog"));
        synchronized (server.state) {
            assertEquals(5, server.state.users.get(me).coins);
            assertEquals(0, server.state.users.get(room.id).money);
        }
    }

    /** Opens the gift panel, picks the rose and presses send (a touch: the button acts on its touches). */
    private static void sendRose() throws Exception {
        tap(R.id.giftButton);
        tapRow("玫瑰");
        View send = shown("the send button", v -> v instanceof GiftEffectButton);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, 0, 0, 0);
            send.onTouchEvent(e);
            e.recycle();
        }
    }
}
