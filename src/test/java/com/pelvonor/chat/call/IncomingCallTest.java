package com.pelvonor.chat.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.CallApi;

/** E2: another user's call pops up over the app; answering starts the paid call, refusing tells the caller. */
public class IncomingCallTest extends CallTest {
    private PopupWindow ring(Peer caller) throws Exception {
        caller.call("coin/chat-to", "new=1&type=video&to_uid=" + me);
        PopupWindow popup = waitFor("the incoming call", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() ? p : null;
        });
        assertEquals(user(caller.uid).nickname, ((TextView) popup.getContentView().findViewById(R.id.tvName)).getText().toString());
        assertEquals("(60金币/分钟)", ((TextView) popup.getContentView().findViewById(R.id.tvVideoChatPrice)).getText().toString());
        return popup;
    }

    private String status(CallApi.Call call) {
        synchronized (server.state) {
            return call.status;
        }
    }

    @Test
    public void answeringStartsThePaidCallUntilHangUp() throws Exception {
        Peer caller = new Peer("13800000521", 100);
        MainActivity main = startApp("13800000520", 0);
        ring(caller).getContentView().findViewById(R.id.connectLayout).performClick();
        Intent next = nextStarted(main, AVChatNewActivity.class);
        AVChatNewActivity screen = Robolectric.buildActivity(AVChatNewActivity.class, next).setup().get();
        CallApi.Call call = lastCall();
        waitTimed("the call started", () -> "chatting".equals(status(call)));
        assertEquals(100 - call.price, user(caller.uid).coins);
        assertEquals(call.price, user(me).money);

        // the close button drops taps that come too soon after the last, on the app's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.findViewById(R.id.avChatClose).performClick();
        waitTimed("the call ended", () -> "ended".equals(status(call)));
        waitTimed("the call screen closed", screen::isFinishing);
    }

    @Test
    public void refusingTellsTheCaller() throws Exception {
        Peer caller = new Peer("13800000531", 100);
        startApp("13800000530", 0);
        PopupWindow popup = ring(caller);
        popup.getContentView().findViewById(R.id.refuseLayout).performClick();
        CallApi.Call call = lastCall();
        waitTimed("the call refused", () -> "refused".equals(status(call)));
        assertEquals(false, popup.isShowing());
        assertEquals(100, user(caller.uid).coins);
    }
}
