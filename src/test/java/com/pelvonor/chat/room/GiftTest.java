package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.ComboView;
import com.pelvonor.chat.customview.GiftEffectButton;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.chatroom.widget.DoodleGiftView;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.RoomApi;

/** Gifts in a voice room, from the gift panel. */
public class GiftTest extends RoomTest {
    @Test
    public void giftReachesTheAnchorAndTheRoom() throws Exception {
        RoomApi.Room room = anchor("13800000461", "voice", "礼物房");
        synchronized (server.state) {
            server.state.giftNumbers.put("1", List.of(1, 10, 99));
        }
        BaseRoomActivity activity = enter(startMain("13800000462", 100), room);
        waitListening(room);
        sendRose();
        waitRow(activity.getWindow().getDecorView(), "用户" + room.id + " 玫瑰 ×1");
        // the panel's number bar offers the counts that the server gives the rose
        waitRow(shown("the send button", v -> v instanceof GiftEffectButton).getRootView(), "99");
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

    @Test
    public void comboGiftCountsItsRepeats() throws Exception {
        RoomApi.Room room = anchor("13800000467", "voice", "连击房");
        synchronized (server.state) {
            server.state.chatGifts.put("2", Map.entry("棒棒糖", 1));
            server.state.comboGifts.add("2");
        }
        enter(startMain("13800000468", 100), room);
        waitListening(room);
        tap(R.id.giftButton);
        tapRow("棒棒糖");
        // the counter clears when the button's 4 s ring runs out, and Robolectric's animation frames move its clock on: every count shown is kept
        List<String> counts = new ArrayList<>();
        ((ComboView) shown("the combo counter", v -> v instanceof ComboView)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) counts.add(s.toString());
            }
        });
        pressSend();
        waitFor("x1", () -> counts.contains("x1"));
        pressSend();
        waitFor("x2", () -> counts.contains("x2"));
        assertEquals(List.of("x1", "x2"), counts);
        synchronized (server.state) {
            assertEquals(98, server.state.users.get(me).coins);
            assertEquals(2, server.state.users.get(room.id).money);
            Map<?, ?> log = (Map<?, ?>) ((List<?>) room.messages.get(room.messages.size() - 1).get("data")).get(0);
            assertEquals(List.of(2, "0"), List.of(log.get("seq"), log.get("combo_new")));
        }
    }

    @Test
    public void giftToEveryoneOnTheMic() throws Exception {
        RoomApi.Room room = anchor("13800000977", "voice", "全麦房");
        Guest seated = new Guest("13800000978");
        seated.call("room/in", "id=" + room.id);
        seated.call("room/start-talk", "id=" + room.id + "&uid=" + seated.uid + "&seat=1");
        BaseRoomActivity activity = enter(startMain("13800000979", 100), room);
        waitListening(room);
        waitSeats(room);
        tap(R.id.giftButton);
        // the recipients' list (its box comes open and empty: the first tap closes it) names the owner and those on the mic; send-all takes them all
        tap(R.id.textView_nickname);
        tap(R.id.textView_nickname);
        tap(R.id.gift_layout_send_all);
        tapRow("玫瑰");
        // the gift flies from the middle to each of them (and is cleared when it lands): every count of gifts in flight is kept
        List<Integer> flying = new ArrayList<>();
        List<View> flown = new ArrayList<>();
        ViewGroup sky = activity.findViewById(R.id.allmic_gift_view).findViewById(R.id.gift_rl);
        sky.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                flying.add(((ViewGroup) parent).getChildCount());
                flown.add(child);
            }
            public void onChildViewRemoved(View parent, View child) {}
        });
        pressSend();
        // the panel's balance is the server's, after a rose to each
        shown("the balance", v -> v.getId() == R.id.textView_money && "80".contentEquals(((TextView) v).getText()));
        // from the room's one group_gift_log message: a row names both, and the gift flew to the two
        waitRow(activity.getWindow().getDecorView(), "用户" + room.id + "、用户" + seated.uid + " 玫瑰 ×1");
        assertEquals(List.of(1, 2), flying);
        synchronized (server.state) {
            assertEquals(80, server.state.users.get(me).coins);
            assertEquals(10, server.state.users.get(room.id).money);
            assertEquals(10, server.state.users.get(seated.uid).money);
        }
        // once they have landed, a second gift flies its own two and leaves those that landed alone
        clockUntil("the gifts landed", () -> sky.getChildCount() == 0);
        View landed = flown.get(0);
        landed.setTranslationY(0);
        pressSend();
        waitFor("the second gift", () -> flown.size() == 4);
        assertEquals(0, landed.getTranslationY(), 0);
    }

    /** A doodle replayed while another still runs: its end comes once its own points are drawn, 50 ms each. */
    @Test
    public void doodleReplayedOverAnotherEndsAfterItsOwnPoints() throws Exception {
        DoodleGiftView view = new DoodleGiftView(RuntimeEnvironment.getApplication());
        List<Long> ends = new ArrayList<>();
        view.setOnDrawListener(() -> ends.add(System.nanoTime()));
        String doodle = "{\"doodle\":[[" + String.join(",", Collections.nCopies(10, "{\"x\":0.5,\"y\":0.5}")) + "]]}";
        Bitmap stamp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        view.setData(new Gson().fromJson(doodle, GiftModel.class), stamp);
        long start = System.nanoTime();
        view.setData(new Gson().fromJson(doodle, GiftModel.class), stamp);
        waitFor("the replay's end", () -> !ends.isEmpty());
        assertTrue(ends.get(0) - start >= 500_000_000L);
    }

    /** Drawing can't run here: the canvas paints on its SurfaceHolder's canvas, which Robolectric's holder gives as null. */
    @Test
    public void doodleGiftOpensItsCanvasAndSendsNothingUndrawn() throws Exception {
        RoomApi.Room room = anchor("13800000469", "voice", "涂鸦房");
        synchronized (server.state) {
            server.state.chatGifts.put("3", Map.entry("爱心", 2));
            server.state.paintGifts.put("3", 20);
        }
        BaseRoomActivity activity = enter(startMain("13800000470", 100), room);
        waitListening(room);
        tap(R.id.giftButton);
        tapRow("爱心");
        tap(R.id.text_doodle);
        View canvas = shown("the doodle canvas", v -> v.getId() == R.id.room_doodle);
        waitShown(canvas.getRootView(), "数量:0/20");
        assertTrue(texts(canvas.getRootView()).containsAll(List.of("爱心", "金币:0")));
        tap(R.id.dialog_gift_send);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("RoomDoodleDialog").isAdded());
        synchronized (server.state) {
            assertEquals(100, server.state.users.get(me).coins);
            assertTrue(room.messages.stream().noneMatch(m -> "gift_log".equals(m.get("type"))));
        }
    }
}
