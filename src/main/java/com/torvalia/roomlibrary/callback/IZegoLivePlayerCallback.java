package com.torvalia.roomlibrary.callback;

import com.torvalia.roomlibrary.entity.ZegoPlayStreamQuality;

public interface IZegoLivePlayerCallback {
    /**
     * stateCode 为 0 表示正在正常播放
     */
    void onPlayStateUpdate(int stateCode, String streamID);

    void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality quality);

    void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID);

    void onRecvEndJoinLiveCommand(String userId, String roomId, String streamId);

    void onVideoSizeChangedTo(String streamID, int width, int height);
}
