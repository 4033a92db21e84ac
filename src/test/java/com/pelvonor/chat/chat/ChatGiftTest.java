package com.pelvonor.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.pelvonor.chat.R;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.utils.OtherUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;

/** Gifts in a one-to-one chat: picked in the gift sheet, sent for coins or asked for. */
public class ChatGiftTest extends ImTest {
    private ChatActivity chat;
    private Dialog sheetDialog;

    /** Opens the chat with the peer and its gift sheet; returns the sheet once it lists the gifts. */
    private View giftSheet(Peer peer) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("uid", String.valueOf(peer.uid));
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        chat.findViewById(R.id.btn_gift).performClick();
        DialogFragment sheet = waitFor("the gift sheet", () -> (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("ChatGiftDialogFragment"));
        View root = waitFor("the sheet's view", () -> sheet.getDialog() != null ? sheet.getDialog().getWindow().getDecorView() : null);
        waitShown(root, "玫瑰");
        // the sheet ignores a tap within 500 ms of the app's last one, by a clock that each test restarts
        Field last = OtherUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        sheetDialog = sheet.getDialog();
        return root;
    }

    private JsonObject lastMessageData(int count) throws Exception {
        return waitFor("the message on the server", () -> {
            synchronized (server.state) {
                return server.state.messages.size() == count ? json(server.state.messages.get(count - 1).get("data")) : null;
            }
        });
    }

    @Test
    public void sendAGiftAndAskForOne() throws Exception {
        Peer peer = new Peer(server, "13800000402", 10);
        start("13800000401", 100);
        giftSheet(peer).findViewById(R.id.tv_gift_pop_present).performClick();
        JsonObject gift = lastMessageData(1);
        assertEquals("gift", gift.get("data_type").getAsString());
        assertEquals("玫瑰", gift.get("name").getAsString());
        synchronized (server.state) {
            assertEquals(90, server.state.users.get(me).coins);
            assertEquals(10, server.state.users.get(peer.uid).money);
        }

        // a gift with an effect from the peer plays its effect over the open chat
        synchronized (server.state) {
            server.state.effectGifts.add("1");
        }
        peer.api("gift-log/create", "to_uid=" + me + "&gift_id=1&number=1&roomid=0");
        waitFor("the gift's effect", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return chat.binding.chatGiftEffectView.isShown();
        });

        giftSheet(peer).findViewById(R.id.ask_for_gift).performClick();
        assertEquals("demand_gift_chat", lastMessageData(3).get("data_type").getAsString());
        synchronized (server.state) {
            assertEquals(90, server.state.users.get(me).coins);
        }
    }

    @Test
    public void aRecreatedChatClosesTheGiftSheet() throws Exception {
        Peer peer = new Peer(server, "13800000422", 0);
        start("13800000421", 100);
        giftSheet(peer);
        // the system re-creates the chat under the sheet (a rotation): the sheet, its callbacks gone, closes
        chat = ReflectionHelpers.<ActivityController<ChatActivity>>getField(shadowOf(chat), "controller").recreate().get();
        waitFor("the sheet closed", () -> chat.getSupportFragmentManager().findFragmentByTag("ChatGiftDialogFragment") == null);
    }

    @Test
    public void aGiftNeedsCoins() throws Exception {
        Peer peer = new Peer(server, "13800000412", 0);
        start("13800000411", 5);
        giftSheet(peer).findViewById(R.id.tv_gift_pop_present).performClick();
        rechargeShown(sheetDialog);
        synchronized (server.state) {
            assertTrue(server.state.messages.isEmpty());
            assertEquals(5, server.state.users.get(me).coins);
        }
    }
}
