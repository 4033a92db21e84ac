package com.pelvonor.chat.me;

import android.content.Intent;

import com.pelvonor.chat.AppTest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.modules.SplashActivity;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The "me" area's tests start where a user does: from the splash to the main screen. */
public abstract class MeTest extends AppTest {
    /** The app's static PreferenceManager outlives a test: each test starts as a new install. */
    @Before
    public void newInstall() {
        PreferenceManager.getInstance().clear();
    }

    /** The logged-in user's way in: the splash routes to the main screen, which is started. */
    public static ActivityController<MainActivity> startMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        splash.checkOnlineApiHostAvailable();
        Intent next = nextStarted(splash);
        waitForSkin();
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** Me tab → the edit button → the profile editor. */
    protected static EditProfileActivity openEditProfile() throws Exception {
        MainActivity main = startMain().get();
        main.findViewById(R.id.navMe).performClick();
        main.findViewById(R.id.iv_edit).performClick();
        Intent next = nextStarted(main);
        org.junit.Assert.assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(EditProfileActivity.class, next).setup().get();
    }
}
