package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.widget.InputRoomDialogActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import standin.RoomApi;

/** D3: chat in a room. */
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
}
