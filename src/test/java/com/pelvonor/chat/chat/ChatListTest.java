package com.pelvonor.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonor.chat.R;
import com.pelvonor.chat.im.db.AppDBHelper;
import com.pelvonor.chat.im.db.entity.ChatEntity;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.modules.news.NewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The Messages tab (NewsFragment, MainActivity's page 3) and its conversation list. */
public class ChatListTest extends ImTest {
    @Test
    public void anArrivingMessageShowsWithItsUnreadCount() throws Exception {
        Peer peer = new Peer(server, "13800000302", 100);
        start("13800000301", 0);
        // hosted alone, without MainActivity's other tabs
        ActivityController<AppCompatActivity> hosting = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = hosting.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFragment()).commitNow();
        View list = host.getWindow().getDecorView();
        waitFor("the conversation list", () -> list.findViewById(R.id.chatList));
        // the list syncs with the server as it shows; let that answer land before messages arrive
        settle();

        peer.send(me, "第一条");
        waitShown(list, "1");
        assertTrue(texts(list).containsAll(List.of("用户" + peer.uid, "第一条")));

        list.findViewById(R.id.itemLayout).performClick();
        Intent chat = nextStarted(host);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(peer.uid), chat.getStringExtra("uid"));

        // a pin tapped while the list syncs (as the tab resumes) stays when the sync's answer, from before the pin, lands after the tap
        hosting.pause().resume();
        Thread.sleep(500); // the answer comes meanwhile; the main looper, not run, holds it
        list.findViewById(R.id.top).performClick();
        waitFor("the pin on the server", () -> {
            synchronized (server.state) {
                return server.state.chatSorts.getOrDefault(me, Map.of()).getOrDefault(peer.uid, 0) != 0;
            }
        });
        settle();
        assertEquals("取消置顶", ((TextView) list.findViewById(R.id.top)).getText().toString());
        // and when the list syncs again
        hosting.pause().resume();
        settle();
        assertEquals("取消置顶", ((TextView) list.findViewById(R.id.top)).getText().toString());
        // and a deleted one stays deleted
        list.findViewById(R.id.del).performClick();
        waitFor("the deletion on the server", () -> {
            synchronized (server.state) {
                return server.state.chatDeleted.getOrDefault(me, Map.of()).containsKey(peer.uid);
            }
        });
        hosting.pause().resume();
        settle();
        assertFalse(texts(list).contains("用户" + peer.uid));
    }

    @Test
    public void aStoredChatWithOneselfIsNotListed() throws Exception {
        start("13800000371", 0);
        for (String uid : new String[]{"100371", String.valueOf(me)}) {
            ChatEntity chat = new ChatEntity("");
            chat.setUid(uid);
            chat.setNickname("会话" + uid);
            chat.setChatRelationType(0);
            AppDBHelper.Companion.getAppDatabase().getChatDao().insert(chat);
        }
        ActivityController<AppCompatActivity> hosting = Robolectric.buildActivity(AppCompatActivity.class).setup();
        hosting.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFragment()).commitNow();
        View list = hosting.get().getWindow().getDecorView();
        waitShown(list, "会话100371");
        assertFalse(texts(list).contains("会话" + me));
    }

    /** Lets a sync's answer land. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
