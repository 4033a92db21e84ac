/*
 * Holds the state of the chat-room local music player (playlist, last song, loop mode, volume and
 * play status) in one process-wide instance. The constructor restores this state from two
 * serialized files in the app files directory and from the "music_player_config" preferences.
 * PlayListDialog reports user actions as coded events; the controller updates its state, saves it
 * and reports status, song and volume to the Listener. onPlayCompletion picks the next song by
 * loop mode and starts it through playNewMusic, which also records it as the last song.
 */
package com.pelvonor.chat.modules.chatroom.music;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvonor.chat.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LocalMusicPlayerController {

    /**
     * Created when the class loads, so MyApplication.getInstance() must already be available.
     */
    private static final LocalMusicPlayerController INSTANCE = new LocalMusicPlayerController();

    public enum LoopType {SINGLE_LOOP, SEQUENTIAL_PLAY, RANDOM_PLAY}

    public enum PlayStatus {PLAYING, PAUSE}

    private Listener listener;
    private Context context;
    private LocalMusicScanner.Music lastPlayMusic;
    private File lastPlayMusicFile;
    private LoopType loopType;
    private PlayStatus playStatus;
    private List<LocalMusicScanner.Music> playList;
    private File playListFile;
    private SharedPreferences configPreferences;
    private int volume;
    private PlayListDialog playListDialog;

    private LocalMusicPlayerController() {
        // A no-op default lets every call site invoke the listener without null checks.
        this.listener = new Listener() {
            @Override
            public void onPlayStatusChanged(PlayStatus playStatus, LocalMusicScanner.Music music, int volume) {
            }

            @Override
            public void onVolumeChanged(int volume) {
            }
        };
        this.playListFile = new File(MyApplication.getInstance().getFilesDir(), "playList");
        if (this.playListFile.exists()) {
            try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(this.playListFile))) {
                this.playList = (List<LocalMusicScanner.Music>) ois.readObject();
            } catch (Exception e) {
                // An unreadable or incompatible saved file falls back to an empty playlist.
                this.playList = new ArrayList<>();
            }
        } else {
            this.playList = new ArrayList<>();
        }
        this.configPreferences = MyApplication.getInstance().getSharedPreferences("music_player_config", Context.MODE_PRIVATE);
        int loopTypeVal = this.configPreferences.getInt("loopType", 0);
        // An out-of-range stored ordinal falls back to index 0, SINGLE_LOOP; a stored 5 becomes 0.
        if (loopTypeVal < 0 || loopTypeVal >= LoopType.values().length) {
            loopTypeVal = 0;
        }
        this.loopType = LoopType.values()[loopTypeVal];
        this.volume = this.configPreferences.getInt("volume", 50);
        // Volume runs 0 to 100; a stored 120 is replaced by the default 50.
        if (volume < 0 || volume > 100) {
            volume = 50;
        }
        this.lastPlayMusicFile = new File(MyApplication.getInstance().getFilesDir(), "last");
        if (this.lastPlayMusicFile.exists()) {
            try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(this.lastPlayMusicFile))) {
                this.lastPlayMusic = (LocalMusicScanner.Music) ois.readObject();
                // A restored last song is dropped unless the playlist holds an entry with the same
                // path, since Music.equals compares paths only.
                if (!this.playList.contains(this.lastPlayMusic)) {
                    this.lastPlayMusic = null;
                }
            } catch (Exception e) {
            }
        }
    }

    public static LocalMusicPlayerController getInstance() {
        return LocalMusicPlayerController.INSTANCE;
    }

    /**
     * Marks the song as playing, tells the listener and the open dialog, then overwrites the
     * "last" file; write errors are ignored.
     */
    private void playNewMusic(LocalMusicScanner.Music music) {
        this.lastPlayMusic = music;
        this.listener.onPlayStatusChanged(this.playStatus = PlayStatus.PLAYING, this.lastPlayMusic, this.volume);
        if (this.playListDialog != null) {
            this.playListDialog.setCurrentPlayingMusic(music);
        }
        try {
            if (this.lastPlayMusicFile.exists()) {
                this.lastPlayMusicFile.delete();
            }
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(this.lastPlayMusicFile));
            oos.writeObject(this.lastPlayMusic);
            oos.flush();
            oos.close();
        } catch (Exception ex) {
        }
    }

    private LocalMusicScanner.Music getNextMusic() {
        LocalMusicScanner.Music music;
        switch (this.loopType) {
            case SINGLE_LOOP:
                // Replays the current song; this case is reached even with an empty playlist
                // because onPlayCompletion lets SINGLE_LOOP through.
                music = this.lastPlayMusic;
                break;
            case SEQUENTIAL_PLAY:
                // indexOf gives -1 when the last song is not listed, so playback starts at index
                // 0. Example: size 3 and last at index 2 gives 3, which wraps to 0. An empty
                // playlist is kept out by onPlayCompletion.
                int nextIdx = this.playList.indexOf(this.lastPlayMusic) + 1;
                if (nextIdx >= this.playList.size()) {
                    nextIdx = 0;
                }
                music = this.playList.get(nextIdx);
                break;
            // RANDOM_PLAY draws until the pick differs from the last song; with one song no other
            // pick exists, so it is returned directly.
            default:
                // 只有一首时无法换到别的歌曲
                if (this.playList.size() == 1) {
                    music = this.playList.get(0);
                    break;
                }
                Random random = new Random();
                do {
                    music = this.playList.get(random.nextInt(this.playList.size()));
                } while (this.lastPlayMusic.equals(music));
                break;
        }
        return music;
    }

    /**
     * The whole list is rewritten each time; a failed write is ignored.
     */
    private void savePlayList() {
        try {
            if (this.playListFile.exists()) {
                this.playListFile.delete();
            }
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(this.playListFile));
            oos.writeObject(this.playList);
            oos.flush();
            oos.close();
        } catch (Exception ex) {
        }
    }

    public void showPlayList(Context context) {
        // The dialog is rebuilt only for a new context or on first use; otherwise it is reused and
        // just shown with the current state.
        if (this.context != context || this.playListDialog == null) {
            this.context = context;
            (this.playListDialog = new PlayListDialog(this.context)).setOnEventListener(event -> {
                // 1: 播放状态, 2: 循环方式, 4: 音量, 8: 播放列表
                switch (event.action) {
                    case 1:
                        playStatus = event.playStatus;
                        lastPlayMusic = event.music;
                        // A PLAYING event goes through playNewMusic so the song is also saved as
                        // last; a PAUSE only notifies.
                        if (event.playStatus == PlayStatus.PLAYING) {
                            playNewMusic(event.music);
                            break;
                        }
                        listener.onPlayStatusChanged(playStatus, lastPlayMusic, volume);
                        break;
                    case 2:
                        // Saved as an ordinal, which the constructor reads back and range-checks.
                        configPreferences.edit().putInt("loopType", (loopType = event.loopType).ordinal()).apply();
                        break;
                    case 8:
                        // The same list object is refilled rather than replaced, and then written
                        // to disk.
                        playList.clear();
                        playList.addAll(event.playList);
                        savePlayList();
                        break;
                    case 4:
                        configPreferences.edit().putInt("volume", volume = event.volume).apply();
                        listener.onVolumeChanged(volume);
                        break;
                }
            });
        }
        this.playListDialog.show(this.playList, this.lastPlayMusic, this.playStatus, this.loopType, this.volume);
    }

    public void setListener(Listener listener) {
        // Null is swapped for a no-op listener, keeping the same rule as the constructor.
        this.listener = (listener != null) ? listener : new Listener() {
            @Override
            public void onPlayStatusChanged(PlayStatus playStatus, LocalMusicScanner.Music music, int volume) {
            }

            @Override
            public void onVolumeChanged(int volume) {
            }
        };
    }

    public void onPlayCompletion() {
        // With an empty playlist nothing plays, except under SINGLE_LOOP, which replays the
        // current song.
        if (this.loopType != LoopType.SINGLE_LOOP && this.playList.isEmpty()) {
            return;
        }
        this.playNewMusic(this.getNextMusic());
    }

    public interface Listener {

        void onPlayStatusChanged(PlayStatus playStatus, LocalMusicScanner.Music music, int volume);

        void onVolumeChanged(int volume);
    }
}
