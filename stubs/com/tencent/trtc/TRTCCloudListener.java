// Stand-in for the Tencent TRTC SDK's TRTCCloudListener (callbacks the app overrides).
package com.tencent.trtc;

public abstract class TRTCCloudListener {
    public void onEnterRoom(long result) {}

    public void onSwitchRoom(int errCode, String errMsg) {}

    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {}

    public void onStartPublishCDNStream(int err, String errMsg) {}

    public void onStopPublishCDNStream(int err, String errMsg) {}

    public void onRemoteUserEnterRoom(String userId) {}

    public void onUserVideoAvailable(String userId, boolean available) {}

    public void onRecvCustomCmdMsg(String userId, int cmdId, int seq, byte[] message) {}

    public void onStatistics(TRTCStatistics statistics) {}

    public interface TRTCAudioFrameListener {
        void onCapturedRawAudioFrame(TRTCCloudDef.TRTCAudioFrame frame);

        void onLocalProcessedAudioFrame(TRTCCloudDef.TRTCAudioFrame frame);

        void onRemoteUserAudioFrame(TRTCCloudDef.TRTCAudioFrame frame, String userId);

        void onMixedPlayAudioFrame(TRTCCloudDef.TRTCAudioFrame frame);

        void onMixedAllAudioFrame(TRTCCloudDef.TRTCAudioFrame frame);
    }
}
