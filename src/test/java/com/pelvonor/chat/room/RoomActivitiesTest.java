package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.RoomApi;
import standin.State;

/** Room activities. */
public class RoomActivitiesTest extends RoomTest {
    @Test
    public void watchTaskCountsDownAndAnEarlyTapIsTurnedAway() throws Exception {
        View task = watchTask("13800000461", "13800000462", 120);
        assertEquals("0/2", ((TextView) task.findViewById(R.id.rate)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("1/2", ((TextView) task.findViewById(R.id.rate)).getText().toString());
        task.performClick();
        assertEquals(task.getContext().getString(R.string.watch_live_task_no_finish_tip), toastText());
        synchronized (server.state) {
            assertEquals(0, server.state.users.get(me).coins);
        }
    }

    @Test
    public void aWatchedTaskPaysItsPrize() throws Exception {
        View task = watchTask("13800000465", "13800000466", 60);
        // a device's countdown ticks a little late, so its last tick comes under a second before the end
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
        waitFor("the last second", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "1S".contentEquals(((TextView) task.findViewById(R.id.time)).getText());
        });
        // the finished task beats for ever and the looper never idles: it runs task by task, the clock moving a frame at a time
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        runUntil("the task done", () -> "1/1".contentEquals(((TextView) task.findViewById(R.id.rate)).getText()));
        long end = SystemClock.uptimeMillis() + 1000;
        runUntil("the countdown's end", () -> SystemClock.uptimeMillis() >= end);
        synchronized (server.state) {
            // the server counts the minute from the room entry by its own clock
            server.state.watchingSince.put(me, System.currentTimeMillis() - 60_000);
        }
        task.performClick();
        runUntil("the task gone", () -> task.getVisibility() == View.GONE);
        // the prize flies to the gift button (frames move the clock on: it is gone once the looper idles)
        assertEquals(1, all(task.getRootView(), v -> v.getId() == R.id.textView && "x10".contentEquals(((TextView) v).getText())).size());
        synchronized (server.state) {
            assertEquals(10, server.state.users.get(me).coins);
        }
    }

    @Test
    public void aViewerPaysForTheAnchorsWish() throws Exception {
        enterLive("13800000467", "13800000468", 200);
        State.Wish wish = wish();
        // the machine spins for 3.6 s, then offers to change the wish
        View change = shown("the change button", v -> v.getId() == R.id.switchWishButton && "换个愿望".contentEquals(((TextView) v).getText()));
        assertFalse(change.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(change.isEnabled());
        synchronized (server.state) {
            assertEquals(100, server.state.users.get(me).coins);
        }
        State.Wish next = wish("换个愿望", wish);
        synchronized (server.state) {
            assertEquals(0, server.state.users.get(me).coins);
            assertNotEquals(wish.kind, next.kind);
        }
    }

    @Test
    public void aWishNeedsItsCoinsAndOnlyItsAnchorClaimsIt() throws Exception {
        BaseRoomActivity poor = enterLive("13800000469", "13800000470", 99);
        tap("帮她许愿");
        tap(R.id.positiveButton);
        waitFor("the quick-recharge sheet", () -> poor.getSupportFragmentManager().findFragmentByTag("OneKeyRechargeDialog"));
        assertTrue(shown("the wish button", v -> v.getId() == R.id.switchWishButton).isEnabled());
        synchronized (server.state) {
            assertFalse(server.state.wishes.containsKey(Integer.parseInt(RoomController.getInstance().getRoomManager().getRoomId())));
            server.state.users.get(me).coins = 150;
        }
        State.Wish wish = wish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        sendRose();
        for (int i = 1; i < wish.goal; i++) {
            int sent = i;
            waitFor("the roses counted", () -> {
                synchronized (server.state) {
                    return wish.got == sent;
                }
            });
            pressSend();
        }
        tap("愿望完成");
        assertEquals(poor.getString(R.string.complete_wish_hint), toastText());
        synchronized (server.state) {
            assertEquals(wish.goal, wish.got);
            assertTrue(server.state.wishes.containsValue(wish));
        }
    }

    @Test
    public void theAnchorClaimsAFulfilledWish() throws Exception {
        goLive(openStartLive("13800000473", true, true));
        Guest fan = new Guest("13800000474");
        synchronized (server.state) {
            server.state.users.get(fan.uid).coins = 200;
        }
        fan.call("room/in", "id=" + me);
        fan.call("wishing/refresh-wish", "room_id=" + me);
        State.Wish wish;
        synchronized (server.state) {
            wish = server.state.wishes.get(me);
        }
        fan.call("gift-log/create", "to_uid=" + me + "&gift_id=1&number=" + wish.goal + "&roomid=" + me);
        shown("the claim button", v -> v.getId() == R.id.switchWishButton && "领取奖励".contentEquals(((TextView) v).getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        tap("领取奖励");
        shown("a new wish offered", v -> v.getId() == R.id.switchWishButton && "帮她许愿".contentEquals(((TextView) v).getText()));
        synchronized (server.state) {
            assertFalse(server.state.wishes.containsKey(me));
            assertEquals(wish.prize, server.state.users.get(me).coins);
        }
    }

    @Test
    public void giftsToTheAnchorFillTheDragonBall() throws Exception {
        View ball = ballRoom("13800000471", "13800000472", 50);
        pressSend();
        waitFor("the ball at 20%", () -> ballPercent() == 20);
        assertTrue(ball.isShown());
        ball.performClick();
        shown("the rules", v -> v.getId() == R.id.content && ((TextView) v).getText().toString().contains("幸运礼物每满50金币"));
    }

    @Test
    public void aFilledDragonBallBurstsWithAPrize() throws Exception {
        View ball = ballRoom("13800000475", "13800000476", 20);
        pressSend();
        waitFor("the ball at 50%", () -> ballPercent() == 50);
        pressSend();
        TextView prize = (TextView) shown("the prize", v -> v.getId() == R.id.textView_awardInfo);
        Map<?, ?> draw;
        synchronized (server.state) {
            RoomApi.Room room = server.state.rooms.get(Integer.parseInt(RoomController.getInstance().getRoomManager().getRoomId()));
            draw = (Map<?, ?>) ((List<?>) room.messages.stream().filter(m -> "draw_log".equals(m.get("type"))).findFirst().get().get("data")).get(0);
            assertEquals(me, draw.get("uid"));
            assertEquals(80 + (int) draw.get("win_coin"), server.state.users.get(me).coins);
        }
        // the view breaks its line in the middle
        assertTrue(prize.getText().toString().replace("\n", "").contains("送给幸运星，喜中" + draw.get("win_coin") + "金币"));
        assertFalse(ball.isShown());
        assertEquals(0, ballPercent());
    }

    /** A voice room whose dragon ball fills with every `coins` of lucky gifts, entered by a viewer with 100 coins who picks the lucky gift; the ball. */
    private View ballRoom(String anchor, String viewer, long coins) throws Exception {
        RoomApi.Room room = anchor(anchor, "voice", "龙珠房");
        synchronized (server.state) {
            server.state.ballCoins = coins;
            server.state.chatGifts.put("2", Map.entry("幸运星", 10));
            server.state.luckGifts.add("2");
        }
        enter(startMain(viewer, 100), room);
        waitListening(room);
        View ball = shown("the dragon ball", v -> v.getId() == R.id.voiceDragonBall);
        tap(R.id.giftButton);
        tapRow("幸运星");
        return ball;
    }

    private static int ballPercent() {
        return RoomController.getInstance().getRoomManager().getRoomStateInfo().getBall_percent();
    }

    /** Runs the main looper one task at a time until done holds (a beating view never lets it idle), or fails after some 30 s. */
    private static void runUntil(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** An anchor's live room on air, entered by a viewer with coins. */
    private BaseRoomActivity enterLive(String anchor, String viewer, long coins) throws Exception {
        // the machine plays its sound before it spins: a device's player takes the sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return enterFromList(startMain(viewer, coins), onAir(anchor, "许愿房"));
    }

    /** A live room entered by a viewer with no coins, its watch task lasting seconds; the task's view. */
    private View watchTask(String anchor, String viewer, int seconds) throws Exception {
        synchronized (server.state) {
            server.state.watchTaskSeconds = seconds;
        }
        BaseRoomActivity activity = enterLive(anchor, viewer, 0);
        return waitFor("the watch task", () -> {
            View v = activity.findViewById(R.id.watchLiveTaskView);
            return v != null && v.isShown() ? v : null;
        });
    }

    /** Makes a wish for the anchor on the wishing machine; the wish the server drew. */
    private static State.Wish wish() throws Exception {
        return wish("帮她许愿", null);
    }

    /** Taps the machine's button and confirms; the wish the server drew in place of old. */
    private static State.Wish wish(String button, State.Wish old) throws Exception {
        tap(button);
        tap(R.id.positiveButton);
        return waitFor("the wish drawn", () -> {
            synchronized (server.state) {
                State.Wish w = server.state.wishes.get(Integer.parseInt(RoomController.getInstance().getRoomManager().getRoomId()));
                return w != old ? w : null;
            }
        });
    }

    @Test
    public void todaysStatsCountTheGiftSent() throws Exception {
        RoomApi.Room room = anchor("13800000463", "voice", "统计房");
        enter(startMain("13800000464", 100), room);
        waitListening(room);
        sendRose();
        waitFor("the gift paid", () -> {
            synchronized (server.state) {
                return server.state.users.get(me).coins == 90;
            }
        });
        tap(R.id.room_gift_today_tv);
        View giving = shown("today's giving", v -> v.getId() == R.id.tvTodayGiving && "10".contentEquals(((TextView) v).getText()));
        assertEquals("0", ((TextView) giving.getRootView().findViewById(R.id.tvTodayGet)).getText().toString());
        assertEquals("0", ((TextView) giving.getRootView().findViewById(R.id.tvTodayRecharge)).getText().toString());
    }
}
