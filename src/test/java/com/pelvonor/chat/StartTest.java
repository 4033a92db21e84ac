package com.pelvonor.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.pelvonor.chat.modules.SplashActivity;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.refactor.net.msgservice.MsgService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/** The start path from behind the APK-signature check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static StandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** Android creates a bound service in the app's process; Robolectric needs it handed in. */
    static void hostServices() {
        Application app = RuntimeEnvironment.getApplication();
        MsgService msgService = Robolectric.buildService(MsgService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MsgService.class), msgService.onBind(null));
    }

    /** Runs the main looper until the activity starts another one, or fails after 30 s. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void newUserReachesLogin() throws Exception {
        hostServices();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        splash.checkOnlineApiHostAvailable();
        Intent next = nextStarted(splash);
        assertNotNull("the splash routed nowhere", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
