package com.pelvonor.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonor.chat.R;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.massmessaging.MassMessagingDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Mass messaging: one text to the chosen users, each a paid private message. */
public class MassMessagingTest extends ImTest {
    private View dialog;

    /** The mass-message dialog as the invitee list opens it for the peers. */
    private void open(Peer... peers) throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MassMessagingDialogFragment fragment = new MassMessagingDialogFragment();
        List<User> users = new ArrayList<>();
        List<String> uids = new ArrayList<>();
        for (Peer p : peers) {
            User u = new User();
            u.setUid(p.uid);
            users.add(u);
            uids.add(String.valueOf(p.uid));
        }
        fragment.setType(0);
        fragment.setUids(String.join(",", uids));
        fragment.setList(users);
        fragment.show(host.getSupportFragmentManager(), "MassMessagingDialogFragment");
        dialog = waitFor("the dialog", () -> fragment.getDialog() != null ? fragment.getDialog().getWindow().getDecorView() : null);
        waitShown(dialog, "群发(" + peers.length + ")");
    }

    @Test
    public void oneTextGoesToEachChosenUser() throws Exception {
        Peer a = new Peer(server, "13800000802", 0), b = new Peer(server, "13800000803", 0);
        start("13800000801", 100);
        open(a, b);
        ((EditText) dialog.findViewById(R.id.editText)).setText("周末一起玩");
        dialog.findViewById(R.id.send).performClick();
        waitFor("the sent toast", () -> "消息发送成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.state) {
            assertEquals(2, server.state.messages.size());
            for (int i = 0; i < 2; i++) {
                assertEquals(String.valueOf((i == 0 ? a : b).uid), server.state.messages.get(i).get("to_uid"));
                assertEquals(Map.of("data_type", "text", "content", "周末一起玩"), server.state.messages.get(i).get("data"));
            }
            assertEquals(100 - 2 * server.state.textPrice, server.state.users.get(me).coins);
        }
    }

    @Test
    public void anEmptyTextOrTooFewCoinsSendsNothing() throws Exception {
        Peer a = new Peer(server, "13800000812", 0), b = new Peer(server, "13800000813", 0);
        start("13800000811", 15);
        open(a, b);
        dialog.findViewById(R.id.send).performClick();
        assertEquals("消息内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.editText)).setText("周末一起玩");
        dialog.findViewById(R.id.send).performClick();
        waitFor("the send answered", () -> dialog.findViewById(R.id.send).isEnabled());
        assertTrue(dialog.isShown());
        synchronized (server.state) {
            assertTrue(server.state.messages.isEmpty());
            assertEquals(15, server.state.users.get(me).coins);
        }
    }
}
