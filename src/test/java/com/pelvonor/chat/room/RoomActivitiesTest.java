package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;

import java.time.Duration;

import standin.RoomApi;

/** D9: room activities. */
public class RoomActivitiesTest extends RoomTest {
    /** The task can't be run to its prize here: the finished task beats with an endless view animation, which never lets Robolectric's looper idle. */
    @Test
    public void watchTaskCountsDownAndAnEarlyTapIsTurnedAway() throws Exception {
        RoomApi.Room room = anchor("13800000461", "live", "看播房");
        synchronized (server.state) {
            room.onAir = true;
            server.state.watchTaskSeconds = 120;
        }
        BaseRoomActivity activity = enterFromList(startMain("13800000462", 0), room);
        View task = waitFor("the watch task", () -> {
            View v = activity.findViewById(R.id.watchLiveTaskView);
            return v != null && v.isShown() ? v : null;
        });
        assertEquals("0/2", ((TextView) task.findViewById(R.id.rate)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("1/2", ((TextView) task.findViewById(R.id.rate)).getText().toString());
        task.performClick();
        assertEquals(activity.getString(R.string.watch_live_task_no_finish_tip), toastText());
        synchronized (server.state) {
            assertEquals(0, server.state.users.get(me).coins);
        }
    }

    @Test
    public void todaysStatsCountTheGiftSent() throws Exception {
        RoomApi.Room room = anchor("13800000463", "voice", "统计房");
        enter(startMain("13800000464", 100), room);
        waitListening(room);
        sendRose();
        waitFor("the gift paid", () -> {
            synchronized (server.state) {
                return server.state.users.get(me).coins == 90;
            }
        });
        tap(R.id.room_gift_today_tv);
        View giving = shown("today's giving", v -> v.getId() == R.id.tvTodayGiving && "10".contentEquals(((TextView) v).getText()));
        assertEquals("0", ((TextView) giving.getRootView().findViewById(R.id.tvTodayGet)).getText().toString());
        assertEquals("0", ((TextView) giving.getRootView().findViewById(R.id.tvTodayRecharge)).getText().toString());
    }
}
