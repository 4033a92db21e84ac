package com.pelvonor.chat.room;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.widgets.AnchorPerformanceDialog;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.RoomApi;

/** D11: a viewer looks at the anchor's skills and invites the anchor to perform. */
public class PerformanceTest extends RoomTest {
    @Test
    public void viewerInvitesTheAnchorToPerform() throws Exception {
        RoomApi.Room room = anchor("13800000471", "live", "才艺房");
        synchronized (server.state) {
            room.onAir = true;
            server.state.skills.put(room.id, new ArrayList<>(List.of("唱一首歌")));
        }
        BaseRoomActivity activity = enterFromList(startMain("13800000472", 0), room);
        waitListening(room);
        View performance = waitFor("the performance button", () -> activity.findViewById(R.id.left_icon_layout).isShown() ? activity.findViewById(R.id.left_icon_layout) : null);
        performance.performClick();
        Dialog dialog = waitFor("the skill list", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (f instanceof AnchorPerformanceDialog && ((AnchorPerformanceDialog) f).getDialog() != null) return ((AnchorPerformanceDialog) f).getDialog();
            return null;
        });
        row(dialog.getWindow().getDecorView(), "唱一首歌");
        dialog.findViewById(R.id.invite_perfermance).performClick();
        waitFor("the invitation sent", () -> activity.getString(R.string.performance_invite).equals(toastText()));
        synchronized (server.state) {
            assertTrue(room.skillInvites.contains(me));
        }
    }
}
