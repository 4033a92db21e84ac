package com.pelvonor.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pelvonor.chat.R;
import com.pelvonor.chat.im.db.AppDBHelper;
import com.pelvonor.chat.im.db.entity.MessageEntity;
import com.pelvonor.chat.im.db.entity.MessageState;
import com.pelvonor.chat.im.util.AppExecutors;
import com.pelvonor.chat.modules.chat.ForwardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/** Forwarding a chat message to one of the people chatted with, or to several at once. */
public class ForwardTest extends ImTest {
    private ForwardActivity forward;

    /** The forward screen as a chat's long-press opens it for the text; returns its root once it lists the peers. */
    private View open(String text, Peer... peers) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForwardActivity.class)
                .putStringArrayListExtra(ForwardActivity.TEXT_CONTENT, new ArrayList<>(List.of(text)));
        forward = Robolectric.buildActivity(ForwardActivity.class, intent).setup().get();
        View root = forward.getWindow().getDecorView();
        for (Peer p : peers) waitShown(root, "用户" + p.uid);
        return root;
    }

    private Map<String, Object> message(int i) {
        synchronized (server.state) {
            return server.state.messages.get(i);
        }
    }

    @Test
    public void forwardToOneThenToSeveral() throws Exception {
        Peer a = new Peer(server, "13800000602", 100), b = new Peer(server, "13800000603", 100);
        start("13800000601", 100);
        a.send(me, "在吗");
        b.send(me, "你好");

        View root = open("明天见", a, b);
        rowWith(root, "用户" + a.uid).performClick();
        waitFor("the forwarded toast", () -> "转发成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(forward.isFinishing());
        waitFor("the forwarded message", () -> server.state.messages.size() == 3);
        assertEquals(String.valueOf(a.uid), message(2).get("to_uid"));
        assertEquals(Map.of("data_type", "text", "content", "明天见"), message(2).get("data"));

        ShadowToast.reset();
        root = open("周末见", a, b);
        forward.findViewById(R.id.rightTextBtn).performClick();
        rowWith(root, "用户" + a.uid).performClick();
        rowWith(root, "用户" + b.uid).performClick();
        forward.findViewById(R.id.rightTextBtn).performClick();
        waitFor("the forwarded toast", () -> "转发成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the forwarded messages", () -> server.state.messages.size() == 5);
        assertEquals(List.of(String.valueOf(a.uid), String.valueOf(b.uid)), List.of(message(3).get("to_uid"), message(4).get("to_uid")));
        assertEquals("周末见", ((Map<?, ?>) message(4).get("data")).get("content"));
        synchronized (server.state) {
            assertEquals(100 - 3 * server.state.textPrice, server.state.users.get(me).coins);
        }
    }

    @Test
    public void aForwardWithoutCoinsIsKeptAsFailed() throws Exception {
        Peer a = new Peer(server, "13800000605", 100);
        start("13800000604", 0);
        a.send(me, "在吗");
        rowWith(open("明天见", a), "用户" + a.uid).performClick();
        waitFor("the failed message, kept to send again", () -> {
            MessageEntity last = CompletableFuture.supplyAsync(
                    () -> AppDBHelper.Companion.getAppDatabase().getMessageDao().findLastMessageByUid(String.valueOf(a.uid)),
                    AppExecutors.INSTANCE.diskIO()).get();
            return last != null && last.getState() == MessageState.FAILURE;
        });
    }
}
