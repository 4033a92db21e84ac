package com.pelvonor.chat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.CallApi;

/** From the other user's homepage, a paid video or voice call; the other side answers or refuses through the server's API. */
public class VideoCallTest extends CallTest {
    private HomepageActivity page;

    /** Opens the other user's homepage and taps the call menu's item (video or voice call). */
    private void tapCall(Peer peer, int item) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomepageActivity.class).putExtra("uid", peer.uid);
        page = Robolectric.buildActivity(HomepageActivity.class, intent).setup().get();
        TextView nickname = page.findViewById(R.id.nickname);
        waitFor("the homepage", () -> user(peer.uid).nickname.contentEquals(nickname.getText()));
        page.findViewById(R.id.videoChatButton).performClick();
        DialogFragment menu = waitFor("the call menu", () -> (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("AVChatCallMenuDialog"));
        waitFor("the menu shown", () -> menu.getDialog() != null);
        menu.getDialog().findViewById(item).performClick();
    }

    /** Places the call; returns its screen once it rings (the ringing part shows, the server has the call). */
    private AVChatNewActivity ring(Peer peer, int item) throws Exception {
        tapCall(peer, item);
        AVChatNewActivity screen = Robolectric.buildActivity(AVChatNewActivity.class, nextStarted(page, AVChatNewActivity.class)).setup().get();
        TextView waiting = screen.findViewById(R.id.avchatInvitedTv);
        waitTimed("the ringing", () -> waiting.isShown() && screen.getString(R.string.avchat_waiting_receive).contentEquals(waiting.getText()));
        CallApi.Call call = lastCall();
        synchronized (server.state) {
            assertEquals(me, call.from);
            assertEquals(peer.uid, call.to);
            assertEquals("calling", call.status);
        }
        return screen;
    }

    /** The other side answers; waits until the app is in the call and its ringing part is gone. */
    private void answer(Peer peer, CallApi.Call call, AVChatNewActivity screen) throws Exception {
        peer.call("coin/chat-start", "answer=1&coin_chat_id=" + call.id);
        waitTimed("the call started", () -> AVChatManager.INSTANCE.isChatting());
        assertFalse(screen.findViewById(R.id.avchatInvitedTv).isShown());
        assertFalse(screen.findViewById(R.id.hangUp).isShown());
    }

    @Test
    public void answeredCallIsChargedByTheMinuteUntilHungUp() throws Exception {
        Peer peer = new Peer("13800000501", 0);
        startApp("13800000500", 200);
        AVChatNewActivity screen = ring(peer, R.id.videoCall);
        CallApi.Call call = lastCall();
        assertEquals("video", call.type);
        answer(peer, call, screen);
        assertTrue(screen.findViewById(R.id.avChatBottomControlBar).isShown());
        // the answer pays the first minute; the app's billing poll pays each minute begun since, once
        assertEquals(200 - call.price, user(me).coins);
        synchronized (server.state) {
            call.startedAt -= 60_000;
        }
        waitTimed("the second minute paid", () -> user(me).coins == 200 - 2 * call.price);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(200 - 2 * call.price, user(me).coins);
        assertEquals(2 * call.price, user(peer.uid).money);

        hangUp(screen, R.id.avChatClose, call);
    }

    @Test
    public void refusedCallIsNotCharged() throws Exception {
        Peer peer = new Peer("13800000503", 0);
        startApp("13800000502", 100);
        AVChatNewActivity screen = ring(peer, R.id.videoCall);
        CallApi.Call call = lastCall();
        peer.call("coin/chat-refuse", "coin_chat_id=" + call.id);
        waitTimed("the refusal", () -> "对方拒绝了你的通话请求".equals(toastText()));
        waitTimed("the call screen closed", screen::isFinishing);
        assertEquals("refused", status(call));
        assertEquals(100, user(me).coins);
    }

    @Test
    public void voiceCallIsAnsweredAndHungUp() throws Exception {
        Peer peer = new Peer("13800000505", 0);
        startApp("13800000504", 100);
        AVChatNewActivity screen = ring(peer, R.id.audioCall);
        CallApi.Call call = lastCall();
        assertEquals("voice", call.type);
        answer(peer, call, screen);
        assertTrue(screen.findViewById(R.id.audioMic).isShown());
        assertEquals(100 - call.price, user(me).coins);
        hangUp(screen, R.id.audioHangUp, call);
    }

    @Test
    public void noCoinsOffersRechargeAndStartsNoCall() throws Exception {
        Peer peer = new Peer("13800000511", 0);
        startApp("13800000510", 10);
        tapCall(peer, R.id.videoCall);
        waitTimed("the recharge offer", () -> page.getSupportFragmentManager().findFragmentByTag("OneKeyRechargeDialog"));
        assertNull(lastCall());
    }
}
