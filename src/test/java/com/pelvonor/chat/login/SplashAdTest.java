package com.pelvonor.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.modules.AdvertisementActivity;
import com.pelvonor.chat.modules.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Map;

/** The launch's route to the splash ad, and the ad itself. */
public class SplashAdTest extends AccountTest {
    private static void adOnServer(String show, String url) {
        synchronized (server.state) {
            server.state.splashAd.putAll(Map.of("is_show", show, "image", "ad/1.jpg", "time", 3000, "title", "活动", "url", url));
        }
    }

    /** The ad the server gives is cached with the user's info; the splash reads that cache. */
    private static AdvertisementActivity showAd(String url) throws Exception {
        adOnServer("1", url);
        UserHelper.getInstance().refreshUserInfo();
        waitFor("the cached ad", () -> PreferenceManager.getInstance().getSplashAd().contains("\"url\":\"" + url + "\""));
        Intent next = launch();
        assertEquals(AdvertisementActivity.class.getName(), name(next));
        // 不做 visible()：在那里空转主线程时，有时时钟已被别处推进几秒，倒计时会提前走完
        return Robolectric.buildActivity(AdvertisementActivity.class, next).create().start().postCreate(null).resume().get();
    }

    @Test
    public void serverAdIsCachedOnMainAndTheNextLaunchShowsIt() throws Exception {
        login("13800000301");
        adOnServer("1", "");
        startMain();
        within("the ad cached by main", () -> !PreferenceManager.getInstance().getSplashAd().isEmpty());
        assertEquals(AdvertisementActivity.class.getName(), name(launch()));
        adOnServer("0", ""); // 服务器撤下广告：缓存随用户信息更新，启动回到主页
        UserHelper.getInstance().refreshUserInfo();
        waitFor("the ad taken down", () -> PreferenceManager.getInstance().getSplashAd().contains("\"0\""));
        assertEquals(MainActivity.class.getName(), name(launch()));
    }

    @Test
    public void adOpensItsLinkPausingTheCountdownAndSkipsToMain() throws Exception {
        login("13800000302");
        AdvertisementActivity ad = showAd("https://h5.chat.example/ad");
        TextView skip = ad.findViewById(R.id.advertise_skip);
        assertEquals("跳过 3", skip.getText().toString());
        ad.findViewById(R.id.advertise_info_rl).performClick();
        Intent web = started(MyWebActivity.class);
        assertEquals("https://h5.chat.example/ad", web.getStringExtra("url"));
        later(Duration.ofSeconds(5));
        assertFalse(ad.isFinishing());
        skip.performClick();
        assertTrue(ad.isFinishing());
        started(MainActivity.class);
    }

    @Test
    public void adWithoutLinkCountsDownToMain() throws Exception {
        login("13800000303");
        AdvertisementActivity ad = showAd("");
        assertEquals(View.GONE, ad.findViewById(R.id.advertise_info_rl).getVisibility());
        TextView skip = ad.findViewById(R.id.advertise_skip);
        assertEquals("跳过 3", skip.getText().toString());
        within("the countdown's end", ad::isFinishing);
        assertEquals("跳过 0", skip.getText().toString());
        started(MainActivity.class);
    }
}
