package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;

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

    /** The password dialog shows title; types the password and confirms. */
    private static void password(String title, String password) throws Exception {
        Dialog dialog = waitFor("the password dialog " + title, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && title.contentEquals(((TextView) d.findViewById(R.id.textView_title)).getText()) ? d : null;
        });
        ((EditText) dialog.findViewById(R.id.editText_content)).setText(password);
        dialog.findViewById(R.id.button_ok).performClick();
    }
}
