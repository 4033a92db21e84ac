package com.pelvonor.chat.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.pelvonor.chat.R;

import org.junit.Test;

/** The main screen's new-user task banner; a finished task's reward is claimed through a red packet. */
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
}
