package com.pelvonor.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.pelvonor.chat.modules.SplashActivity;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.modules.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start path from behind the APK-signature check. */
public class StartTest extends AppTest {
    private String routeFromSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        splash.checkOnlineApiHostAvailable();
        Intent next = nextStarted(splash);
        return next.getComponent().getClassName();
    }

    @Test
    public void newUserReachesLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void loggedInUserReachesMain() throws Exception {
        login("13800000001");
        assertEquals(MainActivity.class.getName(), routeFromSplash());
    }
}
