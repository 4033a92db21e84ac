package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.EditText;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.widgets.AuthDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.RoomApi;

/** An anchor goes live from the "+" tab and ends the live, the room going on as a voice room. */
public class LiveTest extends RoomTest {
    @Test
    public void anchorStartsAndEndsLive() throws Exception {
        BaseRoomActivity activity = openStartLive("13800000441", true, true);
        goLive(activity);
        RoomApi.Room room;
        synchronized (server.state) {
            room = server.state.rooms.get(me);
            assertEquals("live", room.type);
        }
        Guest viewer = new Guest("13800000400");
        viewer.call("room/in", "id=" + me);
        viewer.call("room/send", "id=" + me + "&content=主播辛苦了");
        viewer.call("room/send", "id=" + me + "&content=明天再来");
        activity.findViewById(R.id.imageButton_close).performClick();
        shown(Dialog.class, d -> d.findViewById(R.id.yes) != null).findViewById(R.id.yes).performClick();
        waitFor("the voice room's seats", () -> activity.findViewById(R.id.seat1) != null && activity.findViewById(R.id.seat1).isShown());
        // the voice room's list starts again from the room's history: the texts said during the live
        waitRow(activity.getWindow().getDecorView(), "明天再来");
        synchronized (server.state) {
            assertEquals("voice", room.type);
            assertFalse(room.onAir);
        }
    }

    @Test
    public void liveNeedsAgreementAndCover() throws Exception {
        BaseRoomActivity activity = openStartLive("13800000442", true, false);
        activity.findViewById(R.id.button_start).performClick();
        assertEquals(activity.getString(R.string.start_live_agreement_toast), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.checkbox_agreement).performClick();
        // the button takes one tap a second (of the wall clock)
        Thread.sleep(1100);
        activity.findViewById(R.id.button_start).performClick();
        assertEquals(activity.getString(R.string.room_no_cover_warning), ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            assertFalse(server.state.rooms.get(me).onAir);
        }
    }

    @Test
    public void unverifiedAnchorVerifiesBeforeGoingLive() throws Exception {
        synchronized (server.state) {
            server.state.social.identities.put("110105199003071239", "张三");
        }
        BaseRoomActivity activity = openStartLive("13800000443", false, true);
        AuthDialog auth = shown(AuthDialog.class, d -> true);
        ((EditText) auth.findViewById(R.id.cardNumber)).setText("110105199003071239");
        ((EditText) auth.findViewById(R.id.name)).setText("张三");
        auth.findViewById(R.id.okButton).performClick();
        waitFor("the check passed", () -> activity.getString(R.string.auth_success).equals(ShadowToast.getTextOfLatestToast()));
        goLive(activity);
    }
}
