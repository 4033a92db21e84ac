package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.RoomApi;

/** The owner moderates his voice room: user cards, seats, password, notice, tags. */
public class ModerateTest extends RoomTest {
    @Test
    public void ownerKicksAUserOffTheSeat() throws Exception {
        BaseRoomActivity activity = openOwnVoiceRoom(startMain("13800000441", 0));
        Guest guest = seated(activity, "13800000442", 1);
        tap(R.id.seat1);
        // the card knows him seated (the server's room_in_talk): it offers taking him off the mic
        shown("the card's off-mic", v -> v.getId() == R.id.tv_xiamai && "抱下麦".contentEquals(((TextView) v).getText()));
        tap(R.id.btn_kick);
        // the card asks, then the seats ask again
        tap(R.id.yes);
        tap(R.id.yes);
        waitFor("the kick", () -> "已踢出房间".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.state) {
            RoomApi.Room room = server.state.rooms.get(me);
            assertFalse(room.online.contains(guest.uid));
            assertEquals(0, room.seats[1]);
        }
        assertEquals("kicked", guest.call("room/in", "id=" + me).get("err_code").getAsString());
    }

    @Test
    public void ownerShutsUpAndMakesAnAdminWhoCannotKickHim() throws Exception {
        BaseRoomActivity activity = openOwnVoiceRoom(startMain("13800000443", 0));
        Guest guest = seated(activity, "13800000444", 2);
        tap(R.id.seat2);
        tap(R.id.btn_gag);
        tap(R.id.yes);
        waitFor("the shut-up", () -> "禁言成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(R.id.btn_admin);
        tap(R.id.yes);
        waitFor("the admin", () -> "已设为管理员".equals(ShadowToast.getTextOfLatestToast()));
        RoomApi.Room room = server.state.rooms.get(me);
        synchronized (server.state) {
            assertTrue(room.shutUp.contains(guest.uid));
            assertTrue(room.admins.contains(guest.uid));
        }
        assertEquals("no_power", guest.call("room/kick", "id=" + me + "&uid=" + me).get("err_code").getAsString());
        assertEquals("shut_up", guest.call("room/send", "id=" + me + "&content=hi").get("err_code").getAsString());
    }

    @Test
    public void ownerClosesAndMutesEmptySeats() throws Exception {
        BaseRoomActivity activity = openOwnVoiceRoom(startMain("13800000445", 0));
        RoomApi.Room room = server.state.rooms.get(me);
        waitSeats(room);
        tap(R.id.seat3);
        tap("封闭此麦位");
        tap(R.id.seat4);
        tap("禁麦");
        waitFor("the seats closed and muted", () -> {
            synchronized (server.state) {
                return room.closed[3] == 1 && room.mute[4] == 1;
            }
        });
        Guest guest = new Guest("13800000446");
        guest.call("room/in", "id=" + me);
        assertEquals("seat_close", guest.call("room/start-talk", "id=" + me + "&uid=" + guest.uid + "&seat=3").get("err_code").getAsString());
    }

    @Test
    public void ownerSetsPasswordNoticeAndTag() throws Exception {
        BaseRoomActivity activity = openOwnVoiceRoom(startMain("13800000447", 0));
        RoomApi.Room room = server.state.rooms.get(me);
        waitListening(room);
        View root = activity.getWindow().getDecorView();
        // the lock offers a new password only once the room's password has come (an open lock); before, it offers removal
        ImageView lock = root.findViewById(R.id.lock);
        waitFor("the open lock", () -> lock.getDrawable() != null && shadowOf(lock.getDrawable()).getCreatedFromResId() == R.drawable.icon_yyl_suo_open);
        tap(R.id.lock);
        ((EditText) tap(R.id.dialog_voice_room_edit)).setText("1357");
        tap(R.id.dialog_voice_room_comfirm);
        waitFor("the room's password", () -> {
            synchronized (server.state) {
                return "1357".equals(room.password);
            }
        });
        tap(R.id.tv_voice_notice);
        ((EditText) tap(R.id.tv_notice_title)).setText("今晚主题");
        ((EditText) tap(R.id.tv_notice_content)).setText("唱一首歌");
        tap(R.id.save);
        waitShown(root, "今晚主题");
        tap(R.id.voice_classify_layout);
        tapRow("唱歌");
        tap(R.id.dialog_classify_confirm);
        waitShown(root, "唱歌");
        synchronized (server.state) {
            assertEquals("今晚主题", room.notice);
            assertEquals("唱一首歌", room.noticeContent);
            assertEquals("唱歌", room.tag);
        }
        Guest guest = new Guest("13800000448");
        assertEquals("need_password", guest.call("room/in", "id=" + me).get("err_code").getAsString());
    }
}
