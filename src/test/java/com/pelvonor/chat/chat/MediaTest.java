package com.pelvonor.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pelvonor.chat.R;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.modules.me.PhotoListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.State;

/** Private photos in a one-to-one chat: sent from the own album, viewed after paying. */
public class MediaTest extends ImTest {
    private ChatActivity openChat(Peer peer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("uid", String.valueOf(peer.uid));
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private Peer peerWithPhoto(String phone, int id) throws Exception {
        Peer peer = new Peer(server, phone, 0);
        synchronized (server.state) {
            server.state.photos.put(id, new State.Photo(id, peer.uid, "photo/" + id + ".jpg", 20));
        }
        return peer;
    }

    /** The peer sends the photo, the user opens the chat and clicks it; returns the chat. */
    private ChatActivity clickPeersPhoto(Peer peer, int id) throws Exception {
        peer.api("photo/send", "to_uid=" + me + "&id=" + id);
        ChatActivity chat = openChat(peer);
        View photo = waitFor("the photo in the chat", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View v = chat.binding.recyclerView.findViewById(R.id.message_item_thumb_thumbnail);
            return v != null && v.isShown() ? v : null;
        });
        ((View) photo.getParent().getParent()).performClick();
        return chat;
    }

    @Test
    public void sendOwnPhotoAndPayToViewThePeers() throws Exception {
        Peer peer = peerWithPhoto("13800000312", 9001);
        start("13800000311", 100);
        synchronized (server.state) {
            server.state.photos.put(9002, new State.Photo(9002, me, "photo/9002.jpg", 30));
        }
        ChatActivity chat = clickPeersPhoto(peer, 9001);
        Dialog pay = waitFor("the pay prompt", ShadowDialog::getLatestDialog);
        waitShown(pay.getWindow().getDecorView(), "查看该照片需要20金币");
        pay.findViewById(R.id.positiveButton).performClick();
        waitFor("the photo shown", () -> ShadowDialog.getLatestDialog() != pay ? ShadowDialog.getLatestDialog() : null);
        synchronized (server.state) {
            assertEquals(80, server.state.users.get(me).coins);
            assertEquals(20, server.state.users.get(peer.uid).money);
            assertTrue(server.state.photos.get(9001).seenBy.contains(me));
        }

        chat.findViewById(R.id.btn_private_photo).performClick();
        Intent album = nextStarted(chat);
        assertEquals(PhotoListActivity.class.getName(), album.getComponent().getClassName());
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("id", 9002).putExtra("filename", "photo/9002.jpg")
                .putExtra("width", "300").putExtra("height", "400"));
        Map<String, Object> sent = waitFor("the photo message on the server", () -> {
            synchronized (server.state) {
                return server.state.messages.size() == 2 ? server.state.messages.get(1) : null;
            }
        });
        synchronized (server.state) {
            assertEquals(String.valueOf(peer.uid), sent.get("to_uid"));
            assertEquals("9002", json(sent.get("data")).get("id").getAsString());
        }
    }

    @Test
    public void viewingAPaidPhotoNeedsCoins() throws Exception {
        Peer peer = peerWithPhoto("13800000322", 9011);
        start("13800000321", 10);
        clickPeersPhoto(peer, 9011);
        Dialog pay = waitFor("the pay prompt", ShadowDialog::getLatestDialog);
        pay.findViewById(R.id.positiveButton).performClick();
        rechargeShown(pay);
        synchronized (server.state) {
            assertEquals(10, server.state.users.get(me).coins);
            assertFalse(server.state.photos.get(9011).seenBy.contains(me));
        }
    }
}
