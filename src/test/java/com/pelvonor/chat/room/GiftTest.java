package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;

import java.util.HashMap;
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
        waitRow(activity.getWindow().getDecorView(), "玫瑰 ×1");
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

    @Test
    public void bagGiftCostsTheBagNotCoins() throws Exception {
        RoomApi.Room room = anchor("13800000465", "voice", "背包房");
        MainActivity main = startMain("13800000466", 0);
        synchronized (server.state) {
            server.state.bags.put(me, new HashMap<>(Map.of("1", 3)));
        }
        enter(main, room);
        waitListening(room);
        tap(R.id.giftButton);
        tap(R.id.gift_layout_radio_bag);
        tapRow("玫瑰×3");
        waitRow(pressSend().getRootView(), "玫瑰×2");
        synchronized (server.state) {
            assertEquals(0, server.state.users.get(me).coins);
            assertEquals(10, server.state.users.get(room.id).money);
            assertEquals(Map.of("1", 2), server.state.bags.get(me));
            assertEquals("gift_log", room.messages.get(room.messages.size() - 1).get("type"));
        }
    }
}
