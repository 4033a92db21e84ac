package com.pelvonor.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.modules.LockPushActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

/** A message that arrives while the screen is locked is told on the lock screen, which keeps the screen on while it shows; a tap there opens its chat. */
public class LockScreenTest extends ImTest {
    @Test
    public void aMessageWhileLockedShowsOnTheLockScreenAndOpensTheChat() throws Exception {
        Peer peer = new Peer(server, "13800001002", 100);
        start("13800001001", 0);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        peer.send(me, "在吗");
        Intent prompt = waitFor("the lock screen prompt", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (LockPushActivity.class.getName().equals(i.getComponent().getClassName())) return i;
            return null;
        });
        assertEquals(String.valueOf(peer.uid), prompt.getStringExtra("uid"));

        LockPushActivity lock = Robolectric.buildActivity(LockPushActivity.class, prompt).setup().get();
        // the count is of the messages since the screen locked (each earlier test's app also counts, in this JVM)
        int count = prompt.getIntExtra("count", 0);
        assertTrue(count > 0);
        assertEquals("你收到了" + count + "条畅聊新消息", ((TextView) lock.findViewById(R.id.tv_msg)).getText().toString());
        lock.findViewById(R.id.root).performClick();
        Intent chat = nextStarted(lock);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(peer.uid), chat.getStringExtra("uid"));
    }

    @Test
    public void aSecondMessageWhileShownOpensTheSecondChat() throws Exception {
        Peer first = new Peer(server, "13800001022", 100);
        Peer second = new Peer(server, "13800001023", 100);
        start("13800001021", 0);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        first.send(me, "在吗");
        ActivityController<LockPushActivity> lock = Robolectric.buildActivity(LockPushActivity.class, prompt(app, first.uid)).setup();
        // the screen is still shown when the second message comes: it gets the new prompt
        second.send(me, "你好");
        lock.newIntent(prompt(app, second.uid));
        // the new prompt takes the wake lock, which the screen holds only while it shows
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        lock.pause().stop();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        lock.restart().resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        lock.get().findViewById(R.id.root).performClick();
        Intent chat = nextStarted(lock.get());
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(second.uid), chat.getStringExtra("uid"));
    }

    /** The lock screen prompt started for a message from uid. */
    private static Intent prompt(Application app, int uid) throws Exception {
        return waitFor("the lock screen prompt", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (LockPushActivity.class.getName().equals(i.getComponent().getClassName()) && String.valueOf(uid).equals(i.getStringExtra("uid")))
                    return i;
            return null;
        });
    }
}
