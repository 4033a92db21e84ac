package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.widgets.AuthDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.RoomApi;

/** D2: an anchor goes live from the "+" tab and ends the live, the room going on as a voice room. */
public class LiveTest extends RoomTest {
    @Test
    public void anchorStartsAndEndsLive() throws Exception {
        BaseRoomActivity activity = openStartLive("13800000441", true, true);
        activity.findViewById(R.id.checkbox_agreement).performClick();
        goLive(activity);
        RoomApi.Room room;
        synchronized (server.state) {
            room = server.state.rooms.get(me);
            assertEquals("live", room.type);
        }
        activity.findViewById(R.id.imageButton_close).performClick();
        shown(Dialog.class, d -> d.findViewById(R.id.yes) != null).findViewById(R.id.yes).performClick();
        waitFor("the voice room's seats", () -> activity.findViewById(R.id.seat1) != null && activity.findViewById(R.id.seat1).isShown());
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
        activity.findViewById(R.id.checkbox_agreement).performClick();
        goLive(activity);
    }

    /** Logs in as an anchor (real-named when verified, whose room has a cover when covered) and opens the start-live screen from "+". */
    private BaseRoomActivity openStartLive(String phone, boolean verified, boolean covered) throws Exception {
        MainActivity main = startMain(phone, 0);
        synchronized (server.state) {
            if (verified) server.state.social.realNames.put(me, "110101199003070000");
            RoomApi.open(server.state, me, "live", "用户" + me + "的房间").cover = covered ? "cover/" + me + ".jpg" : "";
        }
        main.findViewById(R.id.navPlus).performClick();
        DialogFragment plus = waitFor("the plus dialog", () -> (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PlusDialogFragment"));
        waitFor("its buttons", () -> plus.getView() != null);
        plus.getView().findViewById(R.id.btn_live).performClick();
        BaseRoomActivity activity = roomStarted(main);
        waitListening(server.state.rooms.get(me));
        return activity;
    }

    /** Taps "start"; waits until the app is live and the server has the room on air. */
    private void goLive(BaseRoomActivity activity) throws Exception {
        activity.findViewById(R.id.button_start).performClick();
        waitFor("the live started", () -> RoomController.getInstance().getRoomManager().getRoomStateType() == RoomStateType.ROOM_LIVE);
        assertFalse(activity.findViewById(R.id.button_start).isShown());
        synchronized (server.state) {
            assertTrue(server.state.rooms.get(me).onAir);
        }
    }
}
