/*
 * Plays gift-effect audio through one lazily created MyMediaPlayer and repeats a track a requested
 * number of extra times. StartMusic and startLocalMusic store the loop count under the path and
 * then pass the path to the player's load. The player's completion listener looks that count up by
 * the player's current path and calls playAgain while the count is above the player's replay
 * counter. stopAll releases the underlying MediaPlayer and drops the wrapper, so the next call
 * builds a fresh player with a fresh listener.
 */
package com.pelvonor.chat.modules.chatroom.helper.giftEffect;

import com.tencent.qcloud.timchat.utils.MediaUtil;

import java.util.HashMap;

/**
 * 礼物特效播放的地方，此类用于来播放礼物特效的音效
 */
public class GiftEffectMusicManager {

    private static GiftEffectMusicManager instance = null;

    private MyMediaPlayer myMediaPlayer;

    // key：音频地址  value：循环播放次数
    private HashMap<String, Integer> musicLoop = new HashMap<>();

    private GiftEffectMusicManager() {
    }

    public static GiftEffectMusicManager getInstance() {
        if (instance == null) {
            synchronized (GiftEffectMusicManager.class) {
                if (instance == null) {
                    instance = new GiftEffectMusicManager();
                }
            }
        }
        return instance;
    }

    private MyMediaPlayer getMyMediaPlayer() {
        if (myMediaPlayer != null) {
            return myMediaPlayer;
        } else {
            myMediaPlayer = new MyMediaPlayer();
            myMediaPlayer.setEventListener(new MediaUtil.EventListener() {
                @Override
                public void onStop() {
                    try {
                        // The stored count is compared with replays done since load. For example,
                        // loopCount 2 replays at time 0 and at time 1, giving three plays in all.
                        // A path with no stored count unboxes null, throws, and is only logged
                        // below.
                        if (musicLoop.get(myMediaPlayer.getPath()) > myMediaPlayer.getTime())
                            myMediaPlayer.playAgain();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return myMediaPlayer;
        }
    }

    public void StartMusic(String path, int loopCount) {
        try {
            musicLoop.put(path, loopCount);
            getMyMediaPlayer().load(path);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void stopMusic() {
        getMyMediaPlayer().stop();
    }


    /**
     * 播放本地音频（礼物特效）
     *
     * @param assetFileName 本地音频名称
     */
    public void startLocalMusic(String assetFileName, int loop) {
        musicLoop.put(assetFileName, loop);
        getMyMediaPlayer().load(assetFileName);
    }

    public void stopAll() {
        if (myMediaPlayer != null) {
            myMediaPlayer.stop();
            // The wrapper is released after stop and the field is set to null, so getMyMediaPlayer
            // creates a new MediaPlayer on the next start.
            myMediaPlayer.getPlayer().release();
        }
        myMediaPlayer = null;
    }

    public void stop() {
        if (myMediaPlayer != null) {
            myMediaPlayer.stop();
            stopMusic();
        }
    }
}
