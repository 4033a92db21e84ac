package com.pelvonor.chat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import standin.CallApi;

/** E2: another user's call pops up over the app; answering starts the paid call, refusing tells the caller. */
public class IncomingCallTest extends CallTest {
    private static View callWindow() {
        return windowWith(R.id.connectLayout);
    }

    private View ring(Peer caller) throws Exception {
        caller.call("coin/chat-to", "new=1&type=video&to_uid=" + me);
        View popup = waitFor("the incoming call", IncomingCallTest::callWindow);
        assertEquals(user(caller.uid).nickname, ((TextView) popup.findViewById(R.id.tvName)).getText().toString());
        assertEquals("(60金币/分钟)", ((TextView) popup.findViewById(R.id.tvVideoChatPrice)).getText().toString());
        return popup;
    }

    @Test
    public void answeringStartsThePaidCallUntilHangUp() throws Exception {
        Peer caller = new Peer("13800000521", 100);
        MainActivity main = startApp("13800000520", 0);
        ring(caller).findViewById(R.id.connectLayout).performClick();
        Intent next = nextStarted(main, AVChatNewActivity.class);
        AVChatNewActivity screen = Robolectric.buildActivity(AVChatNewActivity.class, next).setup().get();
        CallApi.Call call = lastCall();
        // the stand-in video engine can't enter the room, but the answer goes on to the server, and the app takes the call as started
        waitTimed("the call started", () -> "chatting".equals(status(call)) && AVChatManager.INSTANCE.isChatting());
        assertEquals(100 - call.price, user(caller.uid).coins);
        assertEquals(call.price, user(me).money);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.findViewById(R.id.avChatClose).performClick();
        waitTimed("the call ended", () -> "ended".equals(status(call)));
        waitTimed("the call screen closed", screen::isFinishing);
    }

    @Test
    public void refusingTellsTheCaller() throws Exception {
        Peer caller = new Peer("13800000531", 100);
        startApp("13800000530", 0);
        ring(caller).findViewById(R.id.refuseLayout).performClick();
        CallApi.Call call = lastCall();
        waitTimed("the call refused", () -> "refused".equals(status(call)));
        assertNull(callWindow());
        assertEquals(100, user(caller.uid).coins);
    }

    @Test
    public void callerHangingUpFirstClosesThePopup() throws Exception {
        Peer caller = new Peer("13800000591", 100);
        startApp("13800000590", 0);
        ring(caller);
        caller.call("coin/chat-cancel", "coin_chat_id=" + lastCall().id);
        waitFor("the popup closed", () -> callWindow() == null);
        assertEquals("对方已取消", toastText());
    }
}
