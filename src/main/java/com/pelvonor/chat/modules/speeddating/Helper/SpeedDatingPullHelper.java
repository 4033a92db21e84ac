package com.pelvonor.chat.modules.speeddating.Helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvonor.chat.refactor.util.ExoPlayerUtil;

public class SpeedDatingPullHelper {
    private OnPlayCallback onPlayCallback;
    private PlayerView playerView;
    private SimpleExoPlayer exoPlayer;

    private String mic = "0";

    public void setOnPlayCallback(OnPlayCallback onPlayCallback) {
        this.onPlayCallback = onPlayCallback;
    }

    public String getMic() {
        return mic;
    }

    public void setMic(String mic) {
        this.mic = mic;
    }

    /**
     * Plays playUrl muted in the given view. It returns silently if the context or view is null,
     * or if the name or URL is empty. Earlier playback is stopped and its player released first.
     */
    public void startPlay(Context context, PlayerView textureView, String name, String playUrl) {
        if (context == null || textureView == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(playUrl))
            return;
        stopAll();
        // getExoPlayer builds a new player on every call, so the previous one is released here.
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        exoPlayer = ExoPlayerUtil.INSTANCE.getExoPlayer(context);
        // Volume 0 keeps the stream silent.
        exoPlayer.setVolume(0);
        this.playerView = textureView;
        playerView.setPlayer(exoPlayer);
        playerView.setVisibility(View.GONE);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        // the view stays hidden until the stream is ready to play
        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // This fires each time the player becomes ready, including after rebuffering, so
                // onPlay(0) can be called more than once.
                if (playbackState == Player.STATE_READY) {
                    playerView.setVisibility(View.VISIBLE);
                    if (onPlayCallback != null)
                        onPlayCallback.onPlay(0);
                }
            }
        });
        exoPlayer.setMediaSource(ExoPlayerUtil.INSTANCE.getMediaItem(playUrl, true));
        // Playback starts 100 ms into the stream.
        exoPlayer.seekTo(100);
        exoPlayer.prepare();
        exoPlayer.play();
    }

    /**
     * Stops playback but keeps the player and view. It does nothing before the first startPlay.
     */
    public void stopAll() {
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
    }


    /**
     * Forwards the host's lifecycle to the PlayerView; does nothing until startPlay has set a
     * view.
     */
    public void onResume() {
        if (playerView != null) {
            playerView.onResume();
        }
    }

    public void onPause() {
        if (playerView != null) {
            playerView.onPause();
        }
    }

    private void updateTextureViewSizeCenterCrop() {
    }


    public interface OnPlayCallback {
        void onPlay(int errorCode);
    }
}
