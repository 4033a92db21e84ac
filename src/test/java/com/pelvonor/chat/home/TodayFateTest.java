package com.pelvonor.chat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.TodayFateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The "today's fate" pop-up opens a grid of new people; greeting the picked ones costs the text price each. */
public class TodayFateTest extends HomeTest {
    private int me;

    /** Signed in today already, so the pop-up queue goes straight to today's fate; returns its screen. */
    private TodayFateActivity openFate(String phone, long coins) throws Exception {
        me = login(phone);
        synchronized (server.state) {
            server.state.users.get(me).gender = 1;
            server.state.users.get(me).coins = coins;
            server.state.checkIns.put(me, new java.util.ArrayList<>(java.util.List.of(java.time.LocalDate.now())));
        }
        startMainToPops(phone);
        View pop = dialog("IndexChatUpDialog");
        pop.findViewById(R.id.indexChatUpBtn).performClick();
        Intent next = nextStarted(main);
        assertEquals(TodayFateActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TodayFateActivity.class, next).setup().get();
    }

    private static RecyclerView grid(TodayFateActivity fate) throws Exception {
        return waitFor("the grid", () -> {
            RecyclerView r = fate.findViewById(R.id.todayFateList);
            return r.getChildCount() > 0 ? r : null;
        });
    }

    private int sentBy(int uid) {
        synchronized (server.state) {
            return (int) server.state.messages.stream().filter(m -> String.valueOf(uid).equals(m.get("uid"))).count();
        }
    }

    @Test
    public void greetPickedPeople() throws Exception {
        user("13800008001", "小芳", 2);
        user("13800008002", "小丽", 2);
        user("13800008003", "小刚", 1);
        TodayFateActivity fate = openFate("13800008010", 100);
        RecyclerView grid = grid(fate);
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        fate.findViewById(R.id.todayFateBtn).performClick();
        waitFor("the greetings", fate::isFinishing);
        assertEquals("打招呼成功", toastText());
        assertEquals(2, sentBy(me));
        synchronized (server.state) {
            assertEquals(100 - 2 * server.state.textPrice, server.state.users.get(me).coins);
            assertTrue(server.state.popsShown.get(me).stream().anyMatch(p -> p.startsWith("ChatAccost:")));
        }
    }
}
