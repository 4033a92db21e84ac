/*
 * Plays short sounds through one lazily created MySoundPool that allows up to 13 streams at once.
 * It keeps a map from sound id to stream id and a loop count per URL. A start call plays a sample
 * already in the pool at once. Otherwise it stores the loop count and asks MusicLoader to load the
 * sample; the load-complete listener finds the URL for the new sample id by scanning the pool's
 * URL map and plays it with the stored count, or 0. One mute flag sets volume 0 on new and
 * existing streams. stopAll releases the pool and clears every map.
 */
package com.pelvonor.chat.modules.chatroom.helper.giftEffect;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 音乐管理类
 */
public class MusicManager {

    private static MusicManager instance = null;
    // 同时播放的最大音频流数量
    private int musci_len = 13;

    private MySoundPool soundPool;
    /**
     * True means muted; closeMusic toggles it.
     */
    private boolean is_close = false;
    /**
     * Filled on each play and read by stop, resume and closeMusic.
     */
    private HashMap<Integer, Integer> musicStreamIdArr = new HashMap<>();  //  key ：soundid  value : StreamId
    /**
     * Written before a load starts and read when the load completes.
     */
    private HashMap<String, Integer> musicLoop = new HashMap<>();

    //  音乐加载器
    private MusicLoader musicLoader = null;

    // 私有构造
    private MusicManager() {
        musicLoader = new MusicLoader();
    }

    public static MusicManager getInstance() {
        if (instance == null) {
            synchronized (MusicManager.class) {
                if (instance == null) {
                    instance = new MusicManager();
                }
            }
        }
        return instance;
    }

    private MySoundPool getSoundPool() {
        if (soundPool != null) {
            return soundPool;
        } else {
            // Creates the pool with 13 max streams, STREAM_MUSIC and srcQuality 0.
            soundPool = new MySoundPool(musci_len, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // The pool may have been released by stopAll before this callback arrives.
                    if (MusicManager.this.soundPool == null)
                        return;
                    // If no URL maps to sampleId, url stays empty and the sound plays once with
                    // loop 0.
                    String url = "";
                    Iterator iterator = MusicManager.this.soundPool.mCachedMusicId.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if ((Integer) entry.getValue() == sampleId) {
                            url = (String) entry.getKey();
                            break;
                        }
                    }
                    if (musicLoop.containsKey(url))
                        start(sampleId, musicLoop.get(url));
                    else
                        start(sampleId, 0);
                }
            });
        }
        return soundPool;
    }

    public void StartMusic(String path, int loop) {
        // An already loaded sample plays at once, and its loop count is not stored.
        if (getSoundPool().mCachedMusicId.containsKey(path))
            start(getSoundPool().mCachedMusicId.get(path), loop);
        else {
            musicLoop.put(path, loop);
            // false sends the URL through the cache-then-download path.
            musicLoader.LoadSound(path, getSoundPool(), false);
        }
    }


    /**
     * 播放本地音频（礼物特效）
     *
     * @param assetFileName 本地音频名称
     */
    public void startLocalMusic(String assetFileName, int loop) {
        if (getSoundPool().mCachedMusicId.containsKey(assetFileName))
            start(getSoundPool().mCachedMusicId.get(assetFileName), loop);
        else {
            musicLoop.put(assetFileName, loop);
            // true makes the asset name be loaded directly as a path.
            musicLoader.LoadSound(assetFileName, getSoundPool(), true);
        }
    }

    public void startLocalMusic(Context context, String assetFileName, int resId, int loop) {
        if (getSoundPool().mCachedMusicId.containsKey(assetFileName))
            start(getSoundPool().mCachedMusicId.get(assetFileName), loop);
        else {
            musicLoop.put(assetFileName, loop);
            // The sample is loaded from the resource id and keyed by the asset name.
            musicLoader.LoadSound(context, assetFileName, getSoundPool(), resId);
        }
    }

    /**
     * soundId is the sound id and loop the SoundPool loop count (0 plays once, -1 loops forever).
     * Priority is 100 - soundId, so sound id 3 gets 97 and earlier loaded sounds rank higher.
     */
    private void start(int soundId, int loop) {
        // A stored id above 0 marks a stream this sound has played. play returns 0 on failure, so
        // a failed play is not treated as live.
        if (musicStreamIdArr.get(soundId) != null && musicStreamIdArr.get(soundId) > 0) {
            if (loop == -1) {
                // With a live stream and loop == -1, the paused stream is resumed rather than
                // started again.
                getSoundPool().resume(musicStreamIdArr.get(soundId));  //重新开始播放   一般用于播放后停顿状态
            } else {
                // Any loop other than -1 starts a new stream. Its id replaces the old one, so stop
                // and closeMusic reach only the newest stream of this sound.
                int streamId = getSoundPool().play(soundId, musicIsClose() ? 0 : 1, musicIsClose() ? 0 : 1, 100 - soundId, loop, 1);
                musicStreamIdArr.put(soundId, streamId);
            }
        } else {
            if (loop == -1) {
                // Volume is 0 when muted and 1 otherwise, and the rate is 1.
                musicStreamIdArr.put(soundId, getSoundPool().play(soundId, musicIsClose() ? 0 : 1, musicIsClose() ? 0 : 1, 100 - soundId, -1, 1));
            } else {
                int streamId = getSoundPool().play(soundId, musicIsClose() ? 0 : 1, musicIsClose() ? 0 : 1, 100 - soundId, loop, 1);
                musicStreamIdArr.put(soundId, streamId);
            }
        }
    }


    public void StopMusic(String url) {
        if (getSoundPool().mCachedMusicId.containsKey(url)) {
            // A URL with no sample in the current pool does nothing.
            stop(getSoundPool().mCachedMusicId.get(url));
        }
    }

    /**
     * 停止播放音频
     *
     * @param soundId 音频的位置  id
     */
    public void stop(int soundId) {
        // 保证传递过来的position 有值
        if (musicStreamIdArr.get(soundId) != null && musicStreamIdArr.get(soundId) > 0) {
            // pause is used rather than stop, so a later start with loop -1 can resume this
            // stream.
            getSoundPool().pause(musicStreamIdArr.get(soundId));
        }
    }

    public void stopAll() {
        if (soundPool != null) {
            // The map is replaced before release so no URL points at an id from the released pool.
            soundPool.mCachedMusicId = new HashMap<>();
            soundPool.release();
        }
        soundPool = null;
        musicStreamIdArr = new HashMap<>();
        musicLoop = new HashMap<>();
    }

    public void closeMusic() {
        // The flag flips first, so the loop below applies the new state.
        is_close = !musicIsClose();
        if (musicStreamIdArr != null && musicStreamIdArr.size() > 0) {
            // Every sound id with a stored stream is visited.
            for (int i : musicStreamIdArr.keySet()) {
                if (musicStreamIdArr.get(i) != null) {
                    // Existing streams change volume here; new plays read musicIsClose when they
                    // start.
                    if (is_close)
                        getSoundPool().setVolume(musicStreamIdArr.get(i), 0, 0);
                    else
                        getSoundPool().setVolume(musicStreamIdArr.get(i), 1, 1);
                }
            }
        }
    }

    public boolean musicIsClose() {
        return is_close;
    }
}
