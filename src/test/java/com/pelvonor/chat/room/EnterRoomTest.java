package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.RoomApi;

/** D1: entering voice rooms from the live list; locked rooms; the next room; minimising. */
public class EnterRoomTest extends RoomTest {
    @Test
    public void liveListOpensVoiceRoom() throws Exception {
        RoomApi.Room room = anchor("13800000401", "voice", "夜聊电台");
        BaseRoomActivity activity = enter(startMain("13800000402", 100), room);
        View root = activity.getWindow().getDecorView();
        waitShown(root, "ID:" + room.id);
        synchronized (server.state) {
            assertTrue(room.online.contains(me));
            assertEquals(1, room.views);
        }
    }

    @Test
    public void lockedRoomAsksUntilThePasswordIsRight() throws Exception {
        RoomApi.Room room = anchor("13800000403", "voice", "私密房");
        room.password = "2468";
        MainActivity main = startMain("13800000404", 100);
        BaseRoomActivity activity = enterFromList(main, room);
        password("该房间需要密码", "1111");
        password("密码错误", "2468");
        waitShown(activity.getWindow().getDecorView(), "私密房");
        synchronized (server.state) {
            assertTrue(room.online.contains(me));
        }
    }

    @Test
    public void nextRoomThenMinimise() throws Exception {
        RoomApi.Room first = anchor("13800000405", "voice", "第一间");
        RoomApi.Room second = anchor("13800000406", "voice", "第二间");
        BaseRoomActivity activity = enter(startMain("13800000407", 100), first);
        tap(R.id.iv_huanyihuan);
        // the room activity is single-task: the next room comes to it as a new intent
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, waitFor("the room again", () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && next.getComponent() != null && BaseRoomActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        }));
        waitShown(activity.getWindow().getDecorView(), "第二间");
        synchronized (server.state) {
            assertTrue(second.online.contains(me));
            assertFalse(first.online.contains(me));
        }
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(RoomController.getInstance().isNeedFloat());
        waitFor("the server to hear of the minimised room", () -> {
            synchronized (server.state) {
                return second.minimised.contains(me) && second.online.contains(me) && !first.online.contains(me);
            }
        });
    }

    /** The password dialog shows title; types the password and confirms. */
    private static void password(String title, String password) throws Exception {
        // Main's server pop-ups may show too
        Dialog dialog = waitFor("the password dialog " + title, () -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(R.id.textView_title) != null && title.contentEquals(((TextView) d.findViewById(R.id.textView_title)).getText())).reduce((a, b) -> b).orElse(null));
        ((EditText) dialog.findViewById(R.id.editText_content)).setText(password);
        dialog.findViewById(R.id.button_ok).performClick();
    }
}
