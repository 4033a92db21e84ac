package com.pelvonor.chat.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.modules.main.MainActivity;

import org.junit.Test;


import standin.State;

/** The heartbeat keeps the session; a login on another device ends this one. */
public class SessionTest extends AccountTest {
    private static long lastBeat(State.User u) {
        synchronized (server.state) {
            return u.lastBeat;
        }
    }

    @Test
    public void heartbeatKeepsTheSessionUntilALoginElsewhereEndsIt() throws Exception {
        State.User u = server.state.users.get(login("13800000361"));
        MainActivity main = startMain();
        long first = within("a heartbeat", () -> lastBeat(u) > 0 ? lastBeat(u) : null);
        within("the next heartbeat", () -> lastBeat(u) > first);
        loginElsewhere("13800000361");
        within("the forced logout", () -> PreferenceManager.getInstance().getUserId() == 0);
        assertToast("登录已失效，请重新登录");
        Intent login = started(LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(main.isFinishing());
        assertFalse(MyApplication.hasHeartBeat);
        assertTrue(PreferenceManager.getInstance().getUserToken().isEmpty());
    }
}
