package com.pelvonor.chat.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity;

import org.junit.Test;

/** B9: the main screen's new-user task banner and list; a finished task's reward is claimed through a red packet. */
public class NewUserTaskTest extends HomeTest {
    @Test
    public void finishedTaskIsClaimedThroughRedPacketThenNextTaskShows() throws Exception {
        int uid = login("13800006001");
        startMain("13800006001");
        main.onWindowFocusChanged(true);
        waitFor("the banner", () -> "绑定手机号".equals(text(main.getWindow().getDecorView(), R.id.newUserTaskTitle)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.drawBtn).getVisibility());
        assertEquals("领取", text(main.getWindow().getDecorView(), R.id.drawBtn));
        main.findViewById(R.id.drawBtn).performClick();
        View packet = dialog("RedPacketIncomeDialogFragment");
        assertEquals("100", text(packet, R.id.income));
        packet.findViewById(R.id.envelope).performClick();
        waitFor("the next task", () -> "上传头像".equals(text(main.getWindow().getDecorView(), R.id.newUserTaskTitle)));
        assertEquals(View.GONE, main.findViewById(R.id.drawBtn).getVisibility());
        synchronized (server.state) {
            assertEquals(100, server.state.users.get(uid).money);
            assertEquals(true, server.state.tasksGained.get(uid).contains("bind_phone"));
        }
    }

    @Test
    public void taskListOpensTheUnfinishedTasksScreen() throws Exception {
        startMain("13800006101");
        main.onWindowFocusChanged(true);
        waitFor("the banner", () -> main.findViewById(R.id.newUserTaskIcon).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.newUserTaskIcon).performClick();
        View list = dialog("NewUserTaskListDialogFragment2");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("three tasks", () -> rows.getAdapter().getItemCount() == 3 && laidOut(rows).getChildCount() == 3);
        assertEquals("上传头像", text(rows.getChildAt(1), R.id.title));
        rows.getChildAt(1).findViewById(R.id.doTask).performClick();
        Intent next = nextStarted(main);
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
    }
}
