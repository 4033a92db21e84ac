package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;

import java.util.Map;

import standin.RoomApi;

/** The platform's police lock an anchor's account from his room; no one else may, and room admins keep their seat buttons. */
public class LockAccountTest extends RoomTest {
    @Test
    public void policeLocksTheAnchorForAWeek() throws Exception {
        RoomApi.Room room = anchor("13800000451", "voice", "巡查房");
        MainActivity main = startMain("13800000452", 0);
        synchronized (server.state) {
            server.state.police.add(me);
        }
        enter(main, room);
        tap(R.id.civ_voice_host_avatar);
        tap("封禁账号");
        tap(R.id.item2);
        ((EditText) tap(R.id.content)).setText("违规直播");
        tap(R.id.yes);
        waitFor("the lock", () -> "已封号".equals(toastText()));
        synchronized (server.state) {
            Map<String, Object> lock = server.state.locks.get(room.id);
            assertEquals("违规直播", lock.get("content"));
            long days = ((long) lock.get("until") - System.currentTimeMillis() / 1000) / 86400;
            assertTrue(days == 6 || days == 7);
        }
    }

    @Test
    public void anAdminManagesSeatsButCannotLock() throws Exception {
        RoomApi.Room room = anchor("13800000456", "voice", "值班房");
        MainActivity main = startMain("13800000457", 0);
        synchronized (server.state) {
            room.admins.add(me);
        }
        BaseRoomActivity activity = enter(main, room);
        waitSeats(room);
        // the seats drop a mic list that comes within 300 ms of the last one
        Thread.sleep(400);
        Guest guest = new Guest("13800000458");
        guest.call("room/in", "id=" + room.id);
        guest.call("room/start-talk", "id=" + room.id + "&uid=" + guest.uid + "&seat=1");
        waitShown(activity.getWindow().getDecorView(), "用户" + guest.uid);
        tap(R.id.seat1);
        View card = shown("off-mic on the card", v -> v.getId() == R.id.btn_xiamai).getRootView();
        assertTrue(card.findViewById(R.id.btn_jinmai).isShown());
        assertFalse(card.findViewById(R.id.btn_fenghao).isShown());
    }

    @Test
    public void onlyPoliceLockAndUnlock() throws Exception {
        RoomApi.Room room = anchor("13800000453", "voice", "管理房");
        Guest admin = new Guest("13800000454"), police = new Guest("13800000455");
        synchronized (server.state) {
            room.admins.add(admin.uid);
            server.state.police.add(police.uid);
        }
        assertEquals("no_power", admin.call("user/lock", "uid=" + room.id + "&content=x&time=0").get("err_code").getAsString());
        assertEquals("no_power", police.call("user/lock", "uid=" + police.uid + "&content=x&time=0").get("err_code").getAsString());
        assertEquals("not_lock", police.call("user/unlock", "uid=" + room.id).get("err_code").getAsString());
        police.call("user/lock", "uid=" + room.id + "&content=x&time=0");
        assertEquals("no_power", admin.call("user/unlock", "uid=" + room.id).get("err_code").getAsString());
        assertEquals("ok", police.call("user/unlock", "uid=" + room.id).get("status").getAsString());
        synchronized (server.state) {
            assertTrue(server.state.locks.isEmpty());
        }
    }
}
