package com.pelvonor.chat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.index.dating.IndexMeetOldFragment;

import org.junit.Test;

import java.time.Duration;

/** Home → dating shows video meet cards of online people of the other gender; follow from the card; a swipe brings the next one. */
public class MeetCardsTest extends HomeTest {
    /** The card (of the stacked ones) that shows that nickname. */
    private static View card(View root, String nickname) {
        if (root instanceof TextView && root.getId() == R.id.nickname && nickname.contentEquals(((TextView) root).getText())) return cardOf(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = card(((ViewGroup) root).getChildAt(i), nickname);
                if (found != null) return found;
            }
        return null;
    }

    private static View cardOf(View nickname) {
        View v = nickname;
        while (v.findViewById(R.id.tvFan) == null) v = (View) v.getParent();
        return v;
    }

    @Test
    public void meetCardShowsOnlinePersonAndFollows() throws Exception {
        int her = user("13800011001", "小樱", 2);
        synchronized (server.state) {
            server.state.users.values().forEach(u -> u.lastBeat = 0);
            server.state.users.get(her).lastBeat = System.currentTimeMillis();
            server.state.homeMenus.clear();
            server.state.homeMenus.put("dating", "速配");
            server.state.homeMenus.put("near", "附近");
        }
        int me = login("13800011010");
        synchronized (server.state) {
            server.state.users.get(me).gender = 1;
        }
        startMain("13800011010");
        View meet = page(IndexMeetOldFragment.class).requireView();
        View card = waitFor("her card", () -> card(meet, "小樱"));
        assertEquals("60金币/分钟", text(card, R.id.tvVideoChatPrice));
        assertEquals(View.VISIBLE, card.findViewById(R.id.tvFan).getVisibility());
        card.findViewById(R.id.tvFan).performClick();
        waitFor("the follow", () -> card.findViewById(R.id.tvFan).getVisibility() == View.GONE);
        assertEquals("关注成功", toastText());
        synchronized (server.state) {
            assertTrue(server.state.social.favs.get(me).contains(her));
        }
    }

    @Test
    public void swipeLeftShowsTheNextPerson() throws Exception {
        int first = user("13800011101", "小桃", 2), next = user("13800011102", "小梅", 2);
        synchronized (server.state) {
            server.state.users.values().forEach(u -> u.lastBeat = 0);
            server.state.users.get(first).lastBeat = server.state.users.get(next).lastBeat = System.currentTimeMillis();
            server.state.homeMenus.clear();
            server.state.homeMenus.put("dating", "速配");
        }
        int me = login("13800011110");
        synchronized (server.state) {
            server.state.users.get(me).gender = 1;
        }
        startMain("13800011110");
        View meet = page(IndexMeetOldFragment.class).requireView();
        waitFor("her card", () -> card(meet, "小桃"));
        View cards = laidOut(meet).findViewById(R.id.slideSwitchCardLayout);
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}})
            cards.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], 900, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the next card", () -> card(meet, "小梅"));
        synchronized (server.state) {
            assertEquals(next, (int) server.state.datingShown.get(me));
        }
    }
}
