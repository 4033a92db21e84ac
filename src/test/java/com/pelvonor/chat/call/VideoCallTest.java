package com.pelvonor.chat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.pelvonor.chat.R;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.CallApi;

/** E1: from a chat, a paid video call to the other user; the stand-in video engine can't enter the call room. */
public class VideoCallTest extends CallTest {
    private ChatActivity chat;

    private void tapVideoCall(Peer peer) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("uid", String.valueOf(peer.uid));
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        chat.findViewById(R.id.videoChat).performClick();
        DialogFragment menu = waitFor("the call menu", () -> (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("AVChatCallMenuDialog"));
        waitFor("the menu shown", () -> menu.getDialog() != null);
        menu.getDialog().findViewById(R.id.videoCall).performClick();
    }

    @Test
    public void callRingsTheOtherSideThenEndsWhenTheRoomCannotBeEntered() throws Exception {
        Peer peer = new Peer("13800000501", 0);
        startApp("13800000500", 100);
        tapVideoCall(peer);
        Intent next = nextStarted(chat, AVChatNewActivity.class);
        CallApi.Call call = lastCall();
        synchronized (server.state) {
            assertEquals(me, call.from);
            assertEquals(peer.uid, call.to);
            assertEquals("video", call.type);
            assertEquals("calling", call.status);
        }
        AVChatNewActivity screen = Robolectric.buildActivity(AVChatNewActivity.class, next).setup().get();
        waitTimed("the call cancelled", () -> {
            synchronized (server.state) {
                return "cancelled".equals(call.status);
            }
        });
        waitTimed("the call screen closed", screen::isFinishing);
        assertEquals(100, user(me).coins);
    }

    @Test
    public void noCoinsOffersRechargeAndStartsNoCall() throws Exception {
        Peer peer = new Peer("13800000511", 0);
        startApp("13800000510", 10);
        tapVideoCall(peer);
        waitTimed("the recharge offer", () -> chat.getSupportFragmentManager().findFragmentByTag("OneKeyRechargeDialog"));
        assertNull(lastCall());
    }
}
