package com.pelvonor.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.contact.ContactActivity;
import com.pelvonor.chat.modules.homepage.HomepageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashSet;
import java.util.List;

/** Contacts: the users one follows, one's fans and one's friends (who follow back), each in its tab; a row opens the homepage. */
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
}
