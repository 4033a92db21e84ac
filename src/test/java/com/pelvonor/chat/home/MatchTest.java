package com.pelvonor.chat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.index.dating.MatchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** "+" → speed dating opens the random match; matching pairs the user with an online person of the other gender. */
public class MatchTest extends HomeTest {
    private MatchActivity openMatch(String phone) throws Exception {
        int me = login(phone);
        synchronized (server.state) {
            server.state.users.get(me).gender = 1;
        }
        startMain(phone);
        main.findViewById(R.id.navPlus).performClick();
        dialog("PlusDialogFragment").findViewById(R.id.btn_speed_dating).performClick();
        Intent next = nextStarted(main);
        assertEquals(MatchActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MatchActivity.class, next).setup().get();
    }

    /** Taps match and lets the matching effect run its few seconds. */
    private static void match(MatchActivity match) {
        match.findViewById(R.id.matchButton).performClick();
        // the clock jumps the effect's seconds at once: each running animation draws one frame, not hundreds
        ShadowSystemClock.advanceBy(Duration.ofSeconds(8));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void matchPairsWithOnlinePersonOfOtherGender() throws Exception {
        int her = user("13800010001", "小雪", 2);
        user("13800010002", "小雨", 2);
        user("13800010003", "小风", 1);
        synchronized (server.state) {
            server.state.users.get(her).lastBeat = System.currentTimeMillis();
        }
        MatchActivity match = openMatch("13800010010");
        match(match);
        TextView hint = match.findViewById(R.id.matchedHint);
        waitFor("the match", () -> hint.getText().toString().equals("恭喜你和 小雪 匹配成功"));
        synchronized (server.state) {
            assertTrue(server.state.datingMatches.get(server.state.datingMatches.size() - 1).endsWith(" " + her));
        }
    }

    @Test
    public void nobodyOnlineMeansNoMatch() throws Exception {
        MatchActivity match = openMatch("13800010110");
        int before;
        synchronized (server.state) {
            server.state.users.values().forEach(u -> u.lastBeat = 0);
            before = server.state.datingMatches.size();
        }
        match(match);
        waitFor("the failure hint", () -> match.getString(R.string.match_failed_hint).equals(toastText()));
        assertTrue(match.findViewById(R.id.matchButton).isEnabled());
        synchronized (server.state) {
            assertEquals(before, server.state.datingMatches.size());
        }
    }

    @Test
    public void aReloadedListShowsInTheCloud() throws Exception {
        int her = user("13800010201", "小云", 2);
        int next = user("13800010202", "小月", 2);
        synchronized (server.state) {
            server.state.users.values().forEach(u -> u.lastBeat = 0);
            server.state.users.get(her).lastBeat = System.currentTimeMillis();
        }
        MatchActivity match = openMatch("13800010210");
        ViewGroup cloud = match.findViewById(R.id.tagCloudView);
        View near = waitFor("her near in the cloud", () -> {
            for (int i = 0; i < cloud.getChildCount(); i++)
                if (cloud.getChildAt(i).getAlpha() > 0.72f && "小云".equals(text(cloud.getChildAt(i), R.id.nickname))) return cloud.getChildAt(i);
            return null;
        });
        synchronized (server.state) {
            server.state.users.get(her).lastBeat = 0;
            server.state.users.get(next).lastBeat = System.currentTimeMillis();
        }
        // tapping her calls her and loads the list again, now with only the other one
        near.performClick();
        waitFor("the new list in the cloud", () -> {
            for (int i = 0; i < cloud.getChildCount(); i++)
                if (!"小月".equals(text(cloud.getChildAt(i), R.id.nickname))) return false;
            return cloud.getChildCount() > 0;
        });
    }
}
