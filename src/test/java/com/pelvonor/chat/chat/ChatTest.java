package com.pelvonor.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.im.db.AppDBHelper;
import com.pelvonor.chat.im.db.entity.MessageEntity;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.im.util.AppExecutors;
import com.pelvonor.chat.social.SocialTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/** One-to-one chat: paid text messages out, the other side's messages in over MQTT. */
public class ChatTest extends ImTest {
    private ChatActivity openChat(Peer peer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("uid", String.valueOf(peer.uid));
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void chatWithAnotherUser() throws Exception {
        Peer peer = new Peer(server, "13800000202", 100);
        start("13800000201", 100);
        peer.send(me, "在吗");
        ChatActivity chat = openChat(peer);
        View list = chat.binding.recyclerView;
        waitShown(list, "在吗");

        chat.binding.chatInput.getEditText().setText("你好呀");
        chat.binding.chatInput.getSendBtn().performClick();
        waitShown(list, "你好呀");
        assertEquals("", chat.binding.chatInput.getText().toString());
        Map<String, Object> sent = waitFor("the message on the server", () -> {
            synchronized (server.state) {
                return server.state.messages.size() == 2 ? server.state.messages.get(1) : null;
            }
        });
        synchronized (server.state) {
            assertEquals(String.valueOf(me), sent.get("uid"));
            assertEquals(String.valueOf(peer.uid), sent.get("to_uid"));
            assertEquals(Map.of("data_type", "text", "content", "你好呀"), sent.get("data"));
            assertEquals(100 - server.state.textPrice, server.state.users.get(me).coins);
        }

        // the peer's typing shows in the chat's title, once the chat info has set the title (a later answer overwrites it);
        // a typing peer tells it again while typing, as the app keeps only the later of two actions posted at once
        waitFor("the chat's title", () -> chat.binding.tvTitle.getText().length() > 0);
        boolean typing = false;
        for (int told = 0; told < 20 && !typing; told++) {
            peer.api("user/send", "type=typing&to_uid=" + me);
            for (int i = 0; i < 10 && !typing; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                typing = texts(chat.binding.getRoot()).contains(chat.getString(R.string.chat_typing));
            }
        }
        assertTrue("the peer's typing shown", typing);

        long replyAt = peer.send(me, "我在").getAsJsonObject("msg").get("created_at_ms").getAsLong();
        waitShown(list, "我在");
        // seen at the bottom of the chat, the reply is marked read on the server
        waitFor("the reply read", () -> {
            synchronized (server.state) {
                return server.state.chatRead.getOrDefault(me, Map.of()).getOrDefault(peer.uid, 0L) >= replyAt;
            }
        });

        // clearing the history (the "more" menu) clears it on the server too: no sync brings it back
        chat.binding.btnMore.performClick();
        View menu = waitFor("the menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : null);
        SocialTest.withText(menu, chat.getString(R.string.chat_clear)).performClick();
        waitFor("the history cleared on the server", () -> {
            synchronized (server.state) {
                return server.state.textsDeleted.getOrDefault(me, Set.of()).size() == 3;
            }
        });
    }

    @Test
    public void scrollingToTheTopShowsTheStoredPageBeforeTheFirst() throws Exception {
        Peer peer = new Peer(server, "13800000232", 0);
        start("13800000231", 0);
        // stored history one message longer than the page of 1000 that the chat opens with
        long at = System.currentTimeMillis() - 100_000;
        CompletableFuture.runAsync(() -> AppDBHelper.Companion.getAppDatabase().runInTransaction(() -> {
            for (int i = 1; i <= 1001; i++) {
                MessageEntity m = new MessageEntity("{\"data_type\":\"text\",\"direct\":\"left\",\"content\":\"第" + i + "条\"}");
                m.setChatTextId("stored" + i);
                m.setMsgUid(String.valueOf(peer.uid));
                m.setUid(String.valueOf(peer.uid));
                m.setToUid(String.valueOf(me));
                m.setCreatedAtMs(at + i);
                AppDBHelper.Companion.getAppDatabase().getMessageDao().insert(m);
            }
        }), AppExecutors.INSTANCE.diskIO()).get();
        RecyclerView list = openChat(peer).binding.recyclerView;
        // the chat opens at its newest message
        waitShown(list, "第1001条");
        waitShownAtTop(list, "第1条");
    }

    @Test
    public void sendingNeedsTextAndCoins() throws Exception {
        Peer peer = new Peer(server, "13800000212", 0);
        start("13800000211", 0);
        ChatActivity chat = openChat(peer);
        chat.binding.chatInput.getSendBtn().performClick();
        assertEquals(chat.getString(R.string.chat_no_text), ShadowToast.getTextOfLatestToast());

        chat.binding.chatInput.getEditText().setText("你好");
        chat.binding.chatInput.getSendBtn().performClick();
        rechargeShown(null);
        View list = chat.binding.recyclerView;
        waitShown(list, "你好");
        waitFor("the message marked as not sent", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.findViewById(R.id.sendError).isShown();
        });
        synchronized (server.state) {
            assertTrue(server.state.messages.isEmpty());
            assertEquals(0, server.state.users.get(me).coins);
        }
    }

    @Test
    public void anUnsentTextStaysAsADraft() throws Exception {
        Peer peer = new Peer(server, "13800000222", 100);
        start("13800000221", 0);
        peer.send(me, "在吗");
        ChatActivity chat = openChat(peer);
        waitShown(chat.binding.recyclerView, "在吗");
        waitShown(chat.binding.getRoot(), "用户" + peer.uid);
        // the draft is kept on the conversation, which the message's arrival makes; read after the chat's own read of the
        // draft (on the same one disk thread), whose result then goes into the input before the user types
        waitFor("the conversation", () -> CompletableFuture.supplyAsync(
                () -> AppDBHelper.Companion.getAppDatabase().getChatDao().findByUid(String.valueOf(peer.uid)),
                AppExecutors.INSTANCE.diskIO()).get() != null);
        shadowOf(Looper.getMainLooper()).idle();
        chat.binding.chatInput.getEditText().setText("还没写完");
        chat.onBackPressed();
        waitFor("the chat closed", chat::isFinishing);

        ChatActivity again = openChat(peer);
        waitFor("the draft in the input", () -> "还没写完".equals(again.binding.chatInput.getText().toString()));
    }

    @Test
    public void aRecreatedChatShowsItsMessagesAgain() throws Exception {
        Peer peer = new Peer(server, "13800000206", 100);
        start("13800000205", 100);
        peer.send(me, "在吗");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("uid", String.valueOf(peer.uid));
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        waitShown(chat.get().binding.recyclerView, "在吗");
        chat.recreate();
        waitShown(chat.get().binding.recyclerView, "在吗");
    }
}
