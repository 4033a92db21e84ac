package com.pelvonor.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.tencent.qcloud.timchat.ui.ChatBackgroundActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Chat background: one of the default pictures is picked for the chats, then the plain default restored. */
public class ChatBackgroundTest extends ImTest {
    private ChatBackgroundActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatBackgroundActivity.class)
                .putExtra(ChatBackgroundActivity.SELECT_CHAT_BACKGROUND_TYPE, ChatBackgroundActivity.SELECT_CHAT_TYPE_PRIVATE_CHAT);
        return Robolectric.buildActivity(ChatBackgroundActivity.class, intent).setup().get();
    }

    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    private Object chosen() {
        synchronized (server.state) {
            return server.state.social.profile(me).get("chat_background");
        }
    }

    @Test
    public void pickABackgroundThenRestoreTheDefault() throws Exception {
        start("13800001101", 0);
        ChatBackgroundActivity page = open();
        View tile = waitFor("the default pictures", () -> {
            RecyclerView r = list(page.getWindow().getDecorView());
            // the two pictures (the list adds its "no more" row after them)
            return r != null && r.getChildCount() >= 2 ? r.getChildAt(1) : null;
        });
        tile.performClick();
        waitFor("the page closed", page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("bg/chat_2.jpg", chosen());

        ChatBackgroundActivity again = open();
        again.findViewById(R.id.rl_choose_default_background).performClick();
        // the page shows the default checked for a moment before it closes
        waitFor("the page closed", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return again.isFinishing();
        });
        assertNull(chosen());
    }
}
