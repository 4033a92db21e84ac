package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.widget.PKDialog;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.widgets.AnchorPerformanceDialog;
import com.pelvonor.chat.modules.room.widgets.MyPerformanceDialog;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.RoomApi;

/** A viewer looks at the anchor's skills and invites the anchor to perform; the anchor, in a skill PK, deletes one of their skills, or several in quick succession. */
public class PerformanceTest extends RoomTest {
    /** A viewer in the room of the anchor, who has one skill, opens the anchor's skills. */
    private Dialog anchorSkills(RoomApi.Room room, String phone) throws Exception {
        synchronized (server.state) {
            room.onAir = true;
            server.state.skills.put(room.id, new ArrayList<>(List.of("唱一首歌")));
        }
        BaseRoomActivity activity = enterFromList(startMain(phone, 0), room);
        waitListening(room);
        View performance = waitFor("the performance button", () -> activity.findViewById(R.id.left_icon_layout).isShown() ? activity.findViewById(R.id.left_icon_layout) : null);
        performance.performClick();
        Dialog dialog = waitFor("the skill list", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (f instanceof AnchorPerformanceDialog && ((AnchorPerformanceDialog) f).getDialog() != null) return ((AnchorPerformanceDialog) f).getDialog();
            return null;
        });
        row(dialog.getWindow().getDecorView(), "唱一首歌");
        return dialog;
    }

    @Test
    public void viewerInvitesTheAnchorToPerform() throws Exception {
        RoomApi.Room room = anchor("13800000471", "live", "才艺房");
        Dialog dialog = anchorSkills(room, "13800000472");
        dialog.findViewById(R.id.invite_perfermance).performClick();
        waitFor("the invitation sent", () -> dialog.getContext().getString(R.string.performance_invite).equals(toastText()));
        synchronized (server.state) {
            assertTrue(room.skillInvites.contains(me));
        }
    }

    @Test
    public void viewerInvitesAndClosesTheSkillsBeforeTheAnswer() throws Exception {
        RoomApi.Room room = anchor("13800000476", "live", "才艺房");
        Dialog dialog = anchorSkills(room, "13800000477");
        dialog.findViewById(R.id.invite_perfermance).performClick();
        dialog.cancel();
        waitFor("the invitation sent", () -> dialog.getContext().getString(R.string.performance_invite).equals(toastText()));
        synchronized (server.state) {
            assertTrue(room.skillInvites.contains(me));
        }
    }

    @Test
    public void anAnchorInASkillPkOpensTheirSkillsAndDeletesOne() throws Exception {
        BaseRoomActivity activity = goLive(openStartLive("13800000473", true, true));
        synchronized (server.state) {
            server.state.pkStars.add(me);
            server.state.skills.put(me, new ArrayList<>(List.of("唱一首歌", "跳一支舞")));
        }
        liveGuest("13800000474").call("live-pk/apply", "pool=skill");
        activity.findViewById(R.id.pkBtn).performClick();
        Dialog pk = shown(PKDialog.class, d -> true);
        waitFor("the skill PK button", () -> pk.findViewById(R.id.skillPKButton).isShown());
        pk.findViewById(R.id.skillPKButton).performClick();
        View mine = clockUntil("my performance button", () -> pkScreen() != null && pkScreen().findViewById(R.id.hudong_blue).isShown() ? pkScreen().findViewById(R.id.hudong_blue) : null);
        mine.performClick();
        Dialog skills = waitFor("my skills", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (f instanceof MyPerformanceDialog && ((MyPerformanceDialog) f).getDialog() != null) return ((MyPerformanceDialog) f).getDialog();
            return null;
        });
        row(skills.getWindow().getDecorView(), "唱一首歌");
        row(skills.getWindow().getDecorView(), "跳一支舞").findViewById(R.id.item_delete).performClick();
        RecyclerView list = skills.findViewById(R.id.dialog_recyclerview);
        clockUntil("the skill gone", () -> list.getAdapter().getItemCount() == 1);
        synchronized (server.state) {
            assertEquals(Arrays.asList("唱一首歌", null), server.state.skills.get(me));
        }
    }

    @Test
    public void skillsDeletedInQuickSuccessionLeaveTheOneKept() throws Exception {
        MainActivity main = startMain("13800000475", 0);
        synchronized (server.state) {
            server.state.skills.put(me, new ArrayList<>(List.of("唱一首歌", "跳一支舞", "弹一段琴", "讲个笑话")));
        }
        new MyPerformanceDialog().show(main.getSupportFragmentManager(), "");
        Dialog skills = waitFor("my skills", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof MyPerformanceDialog && ((MyPerformanceDialog) f).getDialog() != null) return ((MyPerformanceDialog) f).getDialog();
            return null;
        });
        View decor = skills.getWindow().getDecorView();
        List<View> deletes = new ArrayList<>();
        for (String skill : List.of("唱一首歌", "跳一支舞", "弹一段琴")) deletes.add(row(decor, skill).findViewById(R.id.item_delete));
        // tapped one after another, before any answer comes back
        for (View delete : deletes) delete.performClick();
        RecyclerView list = skills.findViewById(R.id.dialog_recyclerview);
        clockUntil("three skills gone", () -> list.getAdapter().getItemCount() == 1);
        row(decor, "讲个笑话");
        synchronized (server.state) {
            assertEquals(Arrays.asList(null, null, null, "讲个笑话"), server.state.skills.get(me));
        }
    }
}
