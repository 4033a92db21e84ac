package com.pelvonor.chat.room;

import android.app.Dialog;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.RoomApi;

/** D10: who is in the room. */
public class RoomSocialTest extends RoomTest {
    @Test
    public void onlineListShowsWhoIsIn() throws Exception {
        RoomApi.Room room = anchor("13800000451", "voice", "热闹房");
        Guest guest = new Guest("13800000452");
        guest.call("room/in", "id=" + room.id);
        BaseRoomActivity activity = enter(startMain("13800000453", 0), room);
        activity.findViewById(R.id.onlineCount).performClick();
        Dialog online = waitFor("the online list", ShadowDialog::getLatestDialog);
        waitRow(online.getWindow().getDecorView(), "用户" + guest.uid);
        waitRow(online.getWindow().getDecorView(), "用户" + me);
    }
}
