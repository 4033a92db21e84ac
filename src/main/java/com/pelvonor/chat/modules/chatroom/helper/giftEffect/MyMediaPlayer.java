/*
 * Wraps one Android MediaPlayer that plays a remote audio URL at 30% volume and counts replays.
 * load resets the player, records the path, zeroes the counter and calls setDataSource.
 * setDataSource works on a disk-IO thread: https URLs are used as they are, while other URLs get
 * the host swapped for the first address NewHttpDNS returns, plus a Host header. Preparation and
 * start are posted to the main thread. The completion callback forwards to a
 * MediaUtil.EventListener, so a caller can call playAgain.
 */
package com.pelvonor.chat.modules.chatroom.helper.giftEffect;

import android.media.MediaPlayer;
import android.net.Uri;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.im.util.AppExecutors;
import com.pelvonor.chat.refactor.net.NewHttpDNS;
import com.tencent.qcloud.timchat.utils.MediaUtil;

import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

/**
 * android 礼物播放器 myMediaPlayer
 */
public class MyMediaPlayer {
    private MediaPlayer player;
    private String path;
    /**
     * Counts replays since the last load; load resets it and playAgain increments it.
     */
    private int time = 0;

    public MediaPlayer getPlayer() {
        return player;
    }

    public MyMediaPlayer() {
        player = new MediaPlayer();
    }

    /**
     * 停止播放媒体
     */
    public void stop() {
        // Stops only while playing.
        if (player != null && player.isPlaying())
            player.stop();
    }

    /**
     * 获取音频文件的时长
     */
    public long getDuration(String uri) {
        // Assigns the newly created player to the field, so later load, stop and release act on
        // it.
        // The previous player is released first.
        if (player != null)
            player.release();
        // MediaPlayer.create returns an already prepared player. path and time are left unchanged.
        player = MediaPlayer.create(MyApplication.applicationContext, Uri.parse(uri));
        return player.getDuration();
    }

    public void load(String path) {
        try {
            this.path = path;
            this.time = 0;
            // reset returns the player to idle, so a new data source can be set after earlier
            // playback.
            player.reset();
            setDataSource(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * http 用 HttpDNS 解析的地址，https 直接访问原地址
     */
    public void setDataSource(String path) {
        if (player != null) {
            AppExecutors.INSTANCE.diskIO().execute(() -> {
                try {
                    // A path that is not a valid URL throws here and is only logged, so nothing
                    // plays.
                    URL uri = new URL(path);
                    Uri source = null;
                    HashMap<String, String> heads = new HashMap<>();
                    if ("https".equalsIgnoreCase(uri.getProtocol())) {
                        source = Uri.parse(path);
                    } else {
                        List<InetAddress> lookup = NewHttpDNS.INSTANCE.lookup(uri.getHost());
                        // With no address found, source stays null and nothing is played.
                        if (!lookup.isEmpty()) {
                            String ipUrl = uri.toString().replace(uri.getHost(), lookup.get(0).getHostAddress());
                            // The Host header is taken from the looked-up address's host name.
                            heads.put("Host", lookup.get(0).getHostName());
                            source = Uri.parse(ipUrl);
                        }
                    }
                    if (source != null) {
                        player.setDataSource(MyApplication.getInstance().getApplicationContext(), source, heads);
                        // The prepared listener and prepareAsync run on the main thread. Playback
                        // starts once prepared and then the volume is set to 0.3 on both channels.
                        AppExecutors.INSTANCE.mainThread().execute(() -> {
                            player.setOnPreparedListener(mp -> {
                                player.start();
                                player.setVolume(0.3f, 0.3f);
                            });
                            player.prepareAsync();
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 播放完音乐后，重播一次音乐
     */
    public void playAgain() {
        // The counter rises before the restart, so the next completion compares against the
        // updated replay count.
        this.time++;
        player.start();
    }

    /**
     * 要播放的音频文件，播放完后回调事件
     */
    public void setEventListener(final MediaUtil.EventListener eventListener) {
        // 注意：MediaPlayer.OnCompletionListener监听事件不用指定循环播放，
        // 播放完会触发
        if (player != null) {
            // Fires after each full play, since the player is not set to loop.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    eventListener.onStop();
                }
            });
        }
        this.eventListener = eventListener;
    }

    private MediaUtil.EventListener eventListener;

    public int getTime() {
        return time;
    }

    public String getPath() {
        return path;
    }

    public interface EventListener {
        void onStop();
    }

}
