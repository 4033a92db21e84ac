package com.tencent.qcloud.timchat.utils;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * 语音消息播放，同一时间只放一条；播放结束或被停止时回调 EventListener.onStop。
 */
public class MediaUtil {
    private static final String TAG = "MediaUtil";
    private static final MediaUtil instance = new MediaUtil();

    public interface EventListener {
        void onStop();
    }

    private MediaPlayer player;
    private EventListener eventListener;

    public static MediaUtil getInstance() {
        return instance;
    }

    /**
     * @param source 本地路径或网络地址
     */
    public synchronized void play(String source, EventListener listener) {
        stop();
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        eventListener = listener;
        try {
            mediaPlayer.setDataSource(source);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(mp -> stop());
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stop();
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "play failed: " + source, e);
            stop();
        }
    }

    public synchronized void stop() {
        if (player == null) {
            return;
        }
        player.release();
        player = null;
        EventListener listener = eventListener;
        eventListener = null;
        if (listener != null) {
            listener.onStop();
        }
    }
}
