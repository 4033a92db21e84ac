package com.pelvonor.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import android.widget.EditText;

import com.pelvonor.chat.R;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.modules.contact.ContactActivity;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.massmessaging.MassMessagingDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/** Contacts: the users one follows, one's fans and one's friends (who follow back), each in its tab; a row opens the homepage; the invitees' tab. */
public class ContactTest extends ImTest {
    @Test
    public void followsFansAndFriendsEachInTheirTab() throws Exception {
        Peer friend = new Peer(server, "13800001202", 0), idol = new Peer(server, "13800001203", 0), fan = new Peer(server, "13800001204", 0);
        start("13800001201", 0);
        // the user followed two people from their homepages
        synchronized (server.state) {
            server.state.social.favs.computeIfAbsent(me, k -> new LinkedHashSet<>()).addAll(List.of(friend.uid, idol.uid));
        }
        friend.api("user-fav/create", "fuid=" + me);
        fan.api("user-fav/create", "fuid=" + me);

        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        View root = contacts.getWindow().getDecorView();
        waitShown(root, "关注：2");
        assertTrue(texts(root).containsAll(List.of("用户" + friend.uid, "用户" + idol.uid)));
        contacts.findViewById(R.id.fansNav).performClick();
        waitShown(root, "粉丝：2");
        assertTrue(texts(root).contains("用户" + fan.uid));
        contacts.findViewById(R.id.friendNav).performClick();
        waitShown(root, "好友：1");

        rowWith(root, "用户" + friend.uid).performClick();
        Intent homepage = nextStarted(contacts);
        assertEquals(HomepageActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals(friend.uid, homepage.getIntExtra("uid", 0));
    }

    /** The invitees' list itself is checked in web/InviteTest; here: chatting with one and a text to several chosen. */
    @Test
    @Config(qualifiers = "h1200dp") // the invitee rows are tall: room for two below the tabs
    public void inviteesAreChattedWithOneByOneOrChosenForOneText() throws Exception {
        Peer a = new Peer(server, "13800001212", 0), b = new Peer(server, "13800001213", 0);
        start("13800001211", 100);
        synchronized (server.state) {
            server.state.inviters.put(a.uid, me);
            server.state.inviters.put(b.uid, me);
        }
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        View root = contacts.getWindow().getDecorView();
        contacts.findViewById(R.id.studentNav).performClick();
        waitShown(root, "徒弟数：2");
        waitShown(root, "用户" + a.uid);

        rowWith(root, "用户" + a.uid).findViewById(R.id.btn_status).performClick();
        Intent chat = nextStarted(contacts);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(a.uid), chat.getStringExtra("uid"));

        contacts.findViewById(R.id.mass).performClick();
        waitShown(root, "群发(0)");
        rowWith(root, "用户" + a.uid).performClick();
        rowWith(root, "用户" + b.uid).performClick();
        waitShown(root, "群发(2)");
        root.findViewById(R.id.sendText).performClick();
        MassMessagingDialogFragment mass = waitFor("the mass message dialog",
                () -> (MassMessagingDialogFragment) contacts.getSupportFragmentManager().findFragmentByTag("MassMessagingDialogFragment"));
        View dialog = mass.requireDialog().getWindow().getDecorView();
        waitShown(dialog, "群发(2)");
        ((EditText) dialog.findViewById(R.id.editText)).setText("谢谢你们来");
        dialog.findViewById(R.id.send).performClick();
        waitFor("the texts on the server", () -> {
            synchronized (server.state) {
                return server.state.messages.size() == 2;
            }
        });
        synchronized (server.state) {
            assertEquals(new LinkedHashSet<>(List.of(String.valueOf(a.uid), String.valueOf(b.uid))),
                    new LinkedHashSet<>(List.of(server.state.messages.get(0).get("to_uid"), server.state.messages.get(1).get("to_uid"))));
            assertEquals(Map.of("data_type", "text", "content", "谢谢你们来"), server.state.messages.get(0).get("data"));
        }
    }
}
