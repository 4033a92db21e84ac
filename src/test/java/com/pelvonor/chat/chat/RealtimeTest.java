package com.pelvonor.chat.chat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonor.chat.R;
import com.pelvonor.chat.im.db.AppDBHelper;
import com.pelvonor.chat.modules.news.NewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;

/** Real-time messages: the MQTT path from the server's publish to the app's store and unread counts. */
public class RealtimeTest extends ImTest {
    @Test
    public void messagesArrivingTogetherAreAllStoredAndCounted() throws Exception {
        Peer peer = new Peer(server, "13800001302", 100);
        start("13800001301", 0);
        for (String text : new String[]{"一", "二", "三"}) peer.send(me, text);
        String uid = String.valueOf(peer.uid);
        // each arriving message counts once in the app's store (Room refuses the main thread)
        waitFor("three unread in the store", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return CompletableFuture.supplyAsync(() -> AppDBHelper.Companion.getAppDatabase().getUnreadDao().findByUid(uid)).get() == 3;
        });

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFragment()).commitNow();
        View list = host.getWindow().getDecorView();
        waitFor("the conversation list", () -> list.findViewById(R.id.chatList));
        waitShown(list, "三");
        waitShown(list, "3");
    }
}
