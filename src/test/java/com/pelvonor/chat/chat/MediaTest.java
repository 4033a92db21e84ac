package com.pelvonor.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pelvonor.chat.R;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.modules.me.PhotoListActivity;
import com.pelvonor.chat.modules.me.VideoListActivity;
import com.tencent.qcloud.timchat.utils.RecorderUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import standin.State;

/** Media in a one-to-one chat: private photos (sent from the own album, viewed after paying), private videos and voice messages. */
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

    @Test
    public void sendOwnVideoAndAVoiceMessage() throws Exception {
        Peer peer = new Peer(server, "13800000332", 0);
        start("13800000331", 100);
        synchronized (server.state) {
            server.state.videos.put(9102, new State.Video(9102, me, "video/9102.mp4", "video/9102.jpg", 15, 30));
        }
        ChatActivity chat = openChat(peer);
        chat.findViewById(R.id.btn_private_video).performClick();
        Intent album = nextStarted(chat);
        assertEquals(VideoListActivity.class.getName(), album.getComponent().getClassName());
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("id", 9102).putExtra("cover_filename", "video/9102.jpg")
                .putExtra("length", 15).putExtra("filename", "video/9102.mp4").putExtra("width", "720").putExtra("height", "1280"));
        waitShown(chat.binding.recyclerView, "15s");
        Map<String, Object> video = waitFor("the video message on the server", () -> {
            synchronized (server.state) {
                return sent().size() == 1 ? sent().get(0) : null;
            }
        });
        assertEquals(String.valueOf(peer.uid), video.get("to_uid"));
        assertEquals("private_video", json(video.get("data")).get("data_type").getAsString());
        assertEquals("9102", json(video.get("data")).get("id").getAsString());

        // hold to talk for a second; the device's recorder output stands in as a file
        View talk = talk(chat);
        touch(talk, MotionEvent.ACTION_DOWN, 10);
        Field recorder = ChatActivity.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        byte[] voice = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '};
        Files.write(Path.of(((RecorderUtil) recorder.get(chat)).getFilePath()), voice);
        Thread.sleep(1100);
        touch(talk, MotionEvent.ACTION_UP, 10);
        waitShown(chat.binding.recyclerView, "1\"");
        Map<String, Object> audio = waitFor("the voice message on the server", () -> {
            synchronized (server.state) {
                return sent().size() == 2 ? sent().get(1) : null;
            }
        });
        synchronized (server.state) {
            assertEquals("audio", json(audio.get("data")).get("data_type").getAsString());
            assertEquals(1, json(audio.get("data")).get("duration").getAsInt());
            assertTrue(java.util.Arrays.equals(voice, server.state.files.get(json(audio.get("data")).get("url").getAsString())));
            assertEquals(100 - server.state.textPrice, server.state.users.get(me).coins);
        }
    }

    @Test
    public void aTooShortOrCancelledVoiceIsNotSent() throws Exception {
        Peer peer = new Peer(server, "13800000342", 0);
        start("13800000341", 100);
        ChatActivity chat = openChat(peer);
        View talk = talk(chat);
        touch(talk, MotionEvent.ACTION_DOWN, 10);
        touch(talk, MotionEvent.ACTION_UP, 10);
        assertEquals(chat.getString(R.string.chat_audio_too_short), ShadowToast.getTextOfLatestToast());

        touch(talk, MotionEvent.ACTION_DOWN, 10);
        Thread.sleep(1100);
        // sliding up out of the button cancels
        touch(talk, MotionEvent.ACTION_MOVE, -100);
        touch(talk, MotionEvent.ACTION_UP, -100);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(0, chat.binding.recyclerView.getAdapter().getItemCount());
        synchronized (server.state) {
            assertTrue(sent().isEmpty());
        }
    }

    /** The user's messages on the server (the server outlives a test); call under its lock. */
    private List<Map<String, Object>> sent() {
        return server.state.messages.stream().filter(m -> m.get("uid").equals(String.valueOf(me))).collect(Collectors.toList());
    }

    /** The hold-to-talk button, with the microphone allowed. */
    private static View talk(ChatActivity chat) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chat.findViewById(R.id.btn_voice_rl).performClick();
        return chat.findViewById(R.id.voice_panel);
    }

    private static void touch(View v, int action, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
    }
}
