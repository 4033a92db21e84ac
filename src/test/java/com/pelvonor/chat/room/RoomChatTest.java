package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.widget.InputRoomDialogActivity;
import com.pelvonor.chat.modules.chatroom.widget.RoomMessageList;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

import standin.RoomApi;

/** Chat in a room. */
public class RoomChatTest extends RoomTest {
    @Test
    public void textReachesTheRoom() throws Exception {
        RoomApi.Room room = anchor("13800000411", "voice", "聊天室");
        BaseRoomActivity activity = enter(startMain("13800000412", 100), room);
        waitListening(room);
        View root = activity.getWindow().getDecorView();
        activity.findViewById(R.id.sendMessage).performClick();
        InputRoomDialogActivity input = Robolectric.buildActivity(InputRoomDialogActivity.class, nextStarted(activity)).setup().get();
        ((EditText) input.findViewById(R.id.editTextMessage)).setText("大家晚上好");
        input.findViewById(R.id.buttonSendMessage).performClick();
        waitRow(root, "大家晚上好");
        synchronized (server.state) {
            Map<String, Object> msg = room.messages.get(room.messages.size() - 1);
            assertEquals("room_text", msg.get("type"));
            assertEquals("大家晚上好", ((Map<?, ?>) msg.get("data")).get("content"));
        }
    }

    @Test
    public void shutUpUserKeepsTheText() throws Exception {
        RoomApi.Room room = anchor("13800000413", "voice", "安静房");
        BaseRoomActivity activity = enter(startMain("13800000414", 100), room);
        synchronized (server.state) {
            room.shutUp.add(me);
        }
        activity.findViewById(R.id.sendMessage).performClick();
        InputRoomDialogActivity input = Robolectric.buildActivity(InputRoomDialogActivity.class, nextStarted(activity)).setup().get();
        EditText text = input.findViewById(R.id.editTextMessage);
        text.setText("我要说话");
        input.findViewById(R.id.buttonSendMessage).performClick();
        waitFor("the text back in the box", () -> "我要说话".contentEquals(text.getText()));
        synchronized (server.state) {
            assertEquals(0, room.messages.size());
        }
    }

    @Test
    public void bulletFliesInTheRoomForItsPrice() throws Exception {
        Guest host = new Guest("13800000415");
        RoomApi.Room room = liveRoom(host, "弹幕房");
        BaseRoomActivity activity = enterFromList(startMain("13800000416", 100), room);
        waitListening(room);
        sendPaid(activity, R.id.tvRoomFly, "10金币/条，说点什么吧…", "飞起来");
        View root = activity.getWindow().getDecorView();
        waitRow(root, "飞起来");
        synchronized (server.state) {
            assertEquals(90, server.state.users.get(me).coins);
            assertEquals("bullet", room.messages.get(room.messages.size() - 1).get("type"));
        }
        // another's bullet comes over the room's topic
        host.call("room/send-bullet", "id=" + room.id + "&type=room&content=主播的弹幕");
        waitRow(root, "主播的弹幕");
    }

    @Test
    public void hornShowsOnTheHornBarOfEveryRoomForItsPrice() throws Exception {
        Guest host = new Guest("13800000417");
        RoomApi.Room room = liveRoom(host, "喇叭房");
        BaseRoomActivity activity = enterFromList(startMain("13800000418", 150), room);
        waitListening(room);
        sendPaid(activity, R.id.tvGlobalHorn, "100金币/条，说点什么吧…", "全站喇叭");
        View root = activity.getWindow().getDecorView();
        waitShown(root, "全站喇叭");
        synchronized (server.state) {
            assertEquals(50, server.state.users.get(me).coins);
        }
        // a horn sent in another room reaches this one
        Guest other = new Guest("13800000419");
        synchronized (server.state) {
            RoomApi.open(server.state, other.uid, "live", "别的房");
            server.state.users.get(other.uid).coins = 100;
        }
        other.call("room/in", "id=" + other.uid);
        other.call("room/send-speaker", "roomid=" + other.uid + "&content=别的房的喇叭");
        waitShown(root, "别的房的喇叭");
        waitShown(root, "用户" + other.uid + ": ");
    }

    @Test
    public void tooFewCoinsForAHornOfferQuickRecharge() throws Exception {
        RoomApi.Room room = liveRoom(new Guest("13800000420"), "穷人房");
        BaseRoomActivity activity = enterFromList(startMain("13800000424", 50), room);
        sendPaid(activity, R.id.tvGlobalHorn, "100金币/条，说点什么吧…", "没钱也想喊");
        waitFor("the quick-recharge sheet", () -> activity.getSupportFragmentManager().findFragmentByTag("OneKeyRechargeDialog"));
        synchronized (server.state) {
            assertEquals(50, server.state.users.get(me).coins);
            assertEquals(0, room.messages.stream().filter(m -> "room_speaker".equals(m.get("type"))).count());
        }
    }

    @Test
    public void mentionNamesTheUserAndTipsTheMentioned() throws Exception {
        BaseRoomActivity activity = openOwnVoiceRoom(startMain("13800000425", 0));
        Guest guest = seated(activity, "13800000426", 1);
        tap(R.id.seat1);
        View card = shown("the user card", v -> v.getId() == R.id.btn_at).getRootView();
        waitFor("the card's data", () -> !card.findViewById(R.id.room_user_loading_layout).isShown());
        tap(R.id.btn_at);
        InputRoomDialogActivity input = Robolectric.buildActivity(InputRoomDialogActivity.class, nextStarted(activity)).setup().get();
        EditText text = input.findViewById(R.id.editTextMessage);
        assertEquals("@用户" + guest.uid + " ", text.getText().toString());
        text.append("上麦唱歌");
        input.findViewById(R.id.buttonSendMessage).performClick();
        View root = activity.getWindow().getDecorView();
        waitRow(root, "@用户" + guest.uid + " 上麦唱歌");
        RoomApi.Room room = server.state.rooms.get(me);
        synchronized (server.state) {
            Map<String, Object> msg = room.messages.stream().filter(m -> "room_text".equals(m.get("type"))).reduce((a, b) -> b).get();
            assertEquals(String.valueOf(guest.uid), ((Map<?, ?>) msg.get("data")).get("to_uid"));
        }
        // the mentioned side: the guest @s this user back and the room lights its @ tip
        View tip = root.findViewById(R.id.iv_tip_at);
        assertFalse(tip.isShown());
        guest.call("room/send", "id=" + me + "&to_uid=" + me + "&content=@用户" + me);
        waitFor("the @ tip", tip::isShown);
    }

    /** host's open live room, host in it with coins. */
    private static RoomApi.Room liveRoom(Guest host, String title) throws Exception {
        RoomApi.Room room;
        synchronized (server.state) {
            room = RoomApi.open(server.state, host.uid, "live", title);
            server.state.users.get(host.uid).coins = 100;
        }
        host.call("room/in", "id=" + host.uid);
        return room;
    }

    /** Opens the room's input once the room has its prices, switches it to the paid mode, checks that it shows the price, and sends text. */
    private static void sendPaid(BaseRoomActivity activity, int mode, String hint, String text) throws Exception {
        // the room asks the prices as it starts and keeps them (its input's intent is made anew as the room comes in)
        View list = waitFor("the room's messages", () -> all(activity.getWindow().getDecorView(), v -> v instanceof RoomMessageList).stream().findFirst().orElse(null));
        Field price = RoomMessageList.class.getDeclaredField("speaker_price");
        price.setAccessible(true);
        waitFor("the prices", () -> price.getInt(list) > 0);
        activity.findViewById(R.id.sendMessage).performClick();
        InputRoomDialogActivity input = Robolectric.buildActivity(InputRoomDialogActivity.class, nextStarted(activity)).setup().get();
        input.findViewById(mode).performClick();
        assertEquals(hint, ((EditText) input.findViewById(R.id.editTextMessage)).getHint().toString());
        ((EditText) input.findViewById(R.id.editTextMessage)).setText(text);
        input.findViewById(R.id.buttonSendMessage).performClick();
    }

    @Test
    public void anEmojiReplacesABackwardSelection() throws Exception {
        RoomApi.Room room = anchor("13800000449", "voice", "表情房");
        BaseRoomActivity activity = enter(startMain("13800000450", 100), room);
        activity.findViewById(R.id.sendMessage).performClick();
        InputRoomDialogActivity input = Robolectric.buildActivity(InputRoomDialogActivity.class, nextStarted(activity)).setup().get();
        EditText text = input.findViewById(R.id.editTextMessage);
        text.setText("大家好");
        text.setSelection(3, 1);
        input.onEmojiSelected("[微笑]");
        assertEquals("大[微笑]", text.getText().toString());
    }
}
