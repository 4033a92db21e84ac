package com.pelvonor.chat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.pelvonor.chat.R;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The main screen's pop-up queue offers the daily sign-in; signing in pays the day's coins, once a day. */
public class SignInTest extends HomeTest {
    @Test
    public void signInContinuesYesterdaysStreakAndPaysDayTwo() throws Exception {
        int uid = login("13800005001");
        synchronized (server.state) {
            server.state.checkIns.put(uid, new ArrayList<>(List.of(LocalDate.now().minusDays(1))));
        }
        startMainToPops("13800005001");
        View signIn = dialog("SignInDialog");
        waitFor("the streak", () -> text(signIn, R.id.title).equals("已连续签到1天"));
        assertEquals("立即签到", text(signIn, R.id.btn));
        signIn.findViewById(R.id.btn).performClick();
        View result = dialog("SignInResultDialog");
        assertEquals("签到成功，已连续签到2天", text(result, R.id.title));
        synchronized (server.state) {
            assertEquals(20, server.state.users.get(uid).coins);
            assertEquals(2, server.state.checkIns.get(uid).size());
            assertEquals(true, server.state.popsShown.get(uid).contains("CheckIn"));
        }
    }

    @Test
    public void noSignInOfferOnceSignedInToday() throws Exception {
        int uid = login("13800005101");
        synchronized (server.state) {
            server.state.checkIns.put(uid, new ArrayList<>(List.of(LocalDate.now())));
        }
        startMainToPops("13800005101");
        waitFor("the pop-up list", () -> {
            synchronized (server.state) {
                return server.state.events.stream().anyMatch(e -> e.startsWith("pop/list " + uid));
            }
        });
        long end = System.currentTimeMillis() + 1000;
        waitFor("the answer to be handled", () -> System.currentTimeMillis() > end);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("SignInDialog"));
        synchronized (server.state) {
            assertEquals(0, server.state.users.get(uid).coins);
            assertFalse(server.state.popsShown.containsKey(uid));
        }
    }
}
