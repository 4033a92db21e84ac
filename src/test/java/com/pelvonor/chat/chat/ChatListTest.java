package com.pelvonor.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonor.chat.R;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.modules.news.NewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

/** The Messages tab (NewsFragment, MainActivity's page 3) and its conversation list. */
public class ChatListTest extends ImTest {
    @Test
    public void anArrivingMessageShowsWithItsUnreadCount() throws Exception {
        Peer peer = new Peer(server, "13800000302", 100);
        start("13800000301", 0);
        // hosted alone: MainActivity's other tabs belong to other jobs
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFragment()).commitNow();
        View list = host.getWindow().getDecorView();
        waitFor("the conversation list", () -> list.findViewById(R.id.chatList));
        // the list syncs with the server as it shows; let that answer land before messages arrive
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        peer.send(me, "第一条");
        waitShown(list, "1");
        assertTrue(texts(list).containsAll(List.of("用户" + peer.uid, "第一条")));

        list.findViewById(R.id.itemLayout).performClick();
        Intent chat = nextStarted(host);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(peer.uid), chat.getStringExtra("uid"));
    }
}
