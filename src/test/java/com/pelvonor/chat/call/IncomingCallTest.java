package com.pelvonor.chat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import standin.CallApi;

/** Another user's call pops up over the app; answering starts the paid call (a gift sent in it), refusing tells the caller. */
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

    /** Taps the call's gift button, picks the panel's first gift (the rose) and presses send (the button acts on its touches). */
    private static void sendRose(AVChatNewActivity screen) throws Exception {
        waitFor("the gift button", () -> screen.findViewById(R.id.giftButton).isShown());
        screen.findViewById(R.id.giftButton).performClick();
        Dialog panel = waitFor("the gift panel", () -> {
            DialogFragment f = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("AVChatGiftPickerDialogFragment");
            return f != null && f.getDialog() != null && f.getDialog().isShowing() ? f.getDialog() : null;
        });
        ViewPager pages = panel.findViewById(R.id.scrPlugin);
        GridView grid = waitTimed("the gifts", () -> pages.getChildCount() > 0 ? (GridView) pages.getChildAt(0) : null);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
        View send = panel.findViewById(R.id.giftEffectButton);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(0, 0, action, 0, 0, 0);
            send.onTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void answeringStartsThePaidCallUntilHangUp() throws Exception {
        Peer caller = new Peer("13800000521", 100);
        MainActivity main = startApp("13800000520", 10);
        ring(caller).findViewById(R.id.connectLayout).performClick();
        Intent next = nextStarted(main, AVChatNewActivity.class);
        AVChatNewActivity screen = Robolectric.buildActivity(AVChatNewActivity.class, next).setup().get();
        CallApi.Call call = lastCall();
        // the app enters the call's room and sends the answer on to the server, which charges the caller's first minute
        waitTimed("the call started", () -> "chatting".equals(status(call)) && AVChatManager.INSTANCE.isChatting());
        assertEquals(100 - call.price, user(caller.uid).coins);
        assertEquals(call.price, user(me).money);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // a rose from the call's gift panel goes to the caller for its price
        sendRose(screen);
        waitTimed("the gift paid", () -> user(me).coins == 0);
        assertEquals(10, user(caller.uid).money);
        hangUp(screen, R.id.avChatClose, call);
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
