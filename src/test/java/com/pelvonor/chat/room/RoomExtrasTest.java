package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.refactor.constants.FileDirs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.RoomApi;

/** Room extras: motions, voice effects (bought, sent, played from the asset host), the owner's music mode (auto gain). */
public class RoomExtrasTest extends RoomTest {
    @Test
    public void ownerSendsAMotionToTheRoom() throws Exception {
        openOwnVoiceRoom(startMain("13800000471", 0));
        RoomApi.Room room = server.state.rooms.get(me);
        waitListening(room);
        pickFirstMotion();
        Map<?, ?> data = waitFor("the motion in the room", () -> {
            synchronized (server.state) {
                return room.messages.stream().filter(m -> "motion".equals(m.get("type"))).map(m -> (Map<?, ?>) m.get("data")).findFirst().orElse(null);
            }
        });
        assertEquals(String.valueOf(me), data.get("created_by"));
        assertEquals("1", data.get("id"));
    }

    @Test
    public void audienceGetsMotionsOnASeat() throws Exception {
        RoomApi.Room room = anchor("13800000472", "voice", "动作房");
        BaseRoomActivity activity = enter(startMain("13800000473", 0), room);
        waitSeats(room);
        assertFalse(activity.findViewById(R.id.motionButton).isShown());
        tap(R.id.seat2);
        pickFirstMotion();
        waitFor("the motion in the room", () -> {
            synchronized (server.state) {
                return room.messages.stream().anyMatch(m -> "motion".equals(m.get("type")) && String.valueOf(me).equals(((Map<?, ?>) m.get("data")).get("created_by")));
            }
        });
    }

    @Test
    public void seatedUserBuysAndSendsAVoiceEffect() throws Exception {
        View list = voiceEffects("13800000474", "13800000475", 100);
        assertEquals("开通会员", ((TextView) row(list, "会员专享").findViewById(R.id.btn2)).getText().toString());
        row(list, "全场欢呼").findViewById(R.id.btn2).performClick();
        waitFor("the effect bought", () -> "购买成功".equals(toastText()));
        synchronized (server.state) {
            assertEquals(80, server.state.users.get(me).coins);
            assertEquals(Set.of("2"), server.state.voiceEffects.get(me));
        }
        row(list, "全场欢呼").findViewById(R.id.btn1).performClick();
        // the app then fetches the effect for the audio engine (a stand-in)
        waitFor("the effect sent", () -> {
            synchronized (server.state) {
                return server.state.voiceEffectSends.contains(me + " 2");
            }
        });
    }

    @Test
    public void sentVoiceEffectPlaysTheAudioOnTheAssetHost() throws Exception {
        byte[] audio = new byte[100_000];
        new Random(1).nextBytes(audio);
        synchronized (server.state) {
            server.state.files.put("effect/1.mp3", audio);
        }
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // the audio engine's decoder can't run here: any file reads as a second of sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        View list = voiceEffects("13800000476", "13800000477", 0);
        row(list, "啪啪啪").findViewById(R.id.btn1).performClick();
        File played = waitFor("the effect playing", () -> {
            for (ShadowMediaPlayer p : players)
                for (File f : FileDirs.INSTANCE.getCacheDir().listFiles())
                    if (p.getState() == ShadowMediaPlayer.State.STARTED && DataSource.toDataSource(f.getPath()).equals(p.getDataSource())) return f;
            return null;
        });
        assertArrayEquals(audio, Files.readAllBytes(played.toPath()));
        synchronized (server.state) {
            assertTrue(server.state.voiceEffectSends.contains(me + " 1"));
        }
    }

    @Test
    public void voiceEffectMissingOnTheAssetHostFailsToLoad() throws Exception {
        synchronized (server.state) {
            server.state.files.remove("effect/1.mp3");
        }
        View list = voiceEffects("13800000478", "13800000479", 0);
        row(list, "啪啪啪").findViewById(R.id.btn1).performClick();
        waitFor("the load failed", () -> "音乐加载失败".equals(toastText()));
    }

    @Test
    public void ownerTurnsOffMusicModeAndItsAutoGain() throws Exception {
        openOwnVoiceRoom(startMain("13800000480", 0));
        tap(R.id.moreButton);
        // music mode (auto gain and noise suppression on) is the default
        assertTrue(((ToggleButton) shown("the mode toggle", v -> v.getId() == R.id.mode)).isChecked());
        tap(R.id.mode);
        waitFor("the sheet closed", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.mode) != null));
        assertEquals(2, PreferenceManager.getInstance().getAudioMode());
        tap(R.id.moreButton);
        assertFalse(((ToggleButton) shown("the mode toggle", v -> v.getId() == R.id.mode)).isChecked());
        // the owner's figure switch shows once the server gives its state, and the server keeps what he sets
        ToggleButton figure = (ToggleButton) tap("the figure switch", v -> v.getId() == R.id.capFigureChange);
        waitFor("the switch on", () -> {
            synchronized (server.state) {
                return Integer.valueOf(1).equals(server.state.users.get(me).setting.get("cap_figure"));
            }
        });
        assertTrue(figure.isChecked());
    }

    /** A user seated in an anchor's voice room opens the voice effects from his seat's menu; the effect list's window. */
    private View voiceEffects(String anchorPhone, String phone, long coins) throws Exception {
        RoomApi.Room room = anchor(anchorPhone, "voice", "音效房");
        BaseRoomActivity activity = enter(startMain(phone, coins), room);
        waitSeats(room);
        tap(R.id.seat2);
        waitShown(activity.getWindow().getDecorView(), "用户" + me);
        tap(R.id.seat2);
        tap("语音包");
        return shown("the voice effects", v -> v.getId() == R.id.recyclerView).getRootView();
    }

    /** Opens the motion panel and picks its first motion. */
    private static void pickFirstMotion() throws Exception {
        tap(R.id.motionButton);
        GridView grid = (GridView) shown("the motions", v -> v instanceof GridView && ((GridView) v).getAdapter() != null && ((GridView) v).getAdapter().getCount() > 0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
    }
}
