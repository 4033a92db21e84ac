package com.pelvonor.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.modules.SplashActivity;
import com.pelvonor.chat.modules.index.IndexFragment3;
import com.pelvonor.chat.modules.index.MainLiveFragment;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.main.PlusDialogFragment;
import com.pelvonor.chat.modules.me.MeFragment;
import com.pelvonor.chat.modules.news.NewsFragment;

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

    @Test
    public void eachMainTabOpens() throws Exception {
        login("13800000002");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        splash.checkOnlineApiHostAvailable();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        int[] tabs = {R.id.navHome, R.id.navLive, R.id.navPlus, R.id.navMsg, R.id.navMe};
        Class<?>[] pages = {IndexFragment3.class, MainLiveFragment.class, PlusDialogFragment.class, NewsFragment.class, MeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Class<?> page = pages[i];
            Fragment shown = waitFor(page.getSimpleName(), () -> main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> page.isInstance(f) && f.isResumed() && f.getView() != null).findFirst().orElse(null));
            if (i != 2) assertEquals(i, pager.getCurrentItem());
            else assertTrue(((PlusDialogFragment) shown).getDialog().isShowing());
        }
    }
}
