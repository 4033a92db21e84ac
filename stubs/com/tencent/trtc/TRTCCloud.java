// Stand-in for the Tencent TRTC SDK's TRTCCloud: no media engine here (no camera, picture or sound), but rooms are entered and
// switched, the local preview reports its first (blank) frame and CDN publishing starts and stops as with the SDK, each answered
// on the main looper.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {
    /** The time that entering a room takes, as onEnterRoom reports it (a positive value is a success). */
    private static final long ENTER_MS = 100;
    private static TRTCCloud instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DeviceManager deviceManager = new DeviceManager();
    private TRTCCloudListener listener;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    private void post(java.util.function.Consumer<TRTCCloudListener> call) {
        handler.post(() -> {
            if (listener != null) call.accept(listener);
        });
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        post(l -> l.onEnterRoom(ENTER_MS));
    }

    public void switchRoom(TRTCCloudDef.TRTCSwitchRoomConfig config) {
        post(l -> l.onSwitchRoom(0, ""));
    }

    public void exitRoom() {}

    public void startPublishCDNStream(TRTCCloudDef.TRTCPublishCDNParam param) {
        post(l -> l.onStartPublishCDNStream(0, ""));
    }

    public void stopPublishCDNStream() {
        post(l -> l.onStopPublishCDNStream(0, ""));
    }

    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {}

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {}

    public void stopRemoteView(String userId) {}

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        post(l -> l.onFirstVideoFrame(null, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, 0, 0));
    }

    public void stopLocalPreview() {}

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {}

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {}

    public void setVideoEncoderMirror(boolean mirror) {}

    public void setLocalViewFillMode(int mode) {}

    public void setLocalViewRotation(int rotation) {}

    public void setRemoteViewRotation(String userId, int rotation) {}

    public void setGSensorMode(int mode) {}

    public void enableCustomVideoCapture(boolean enable) {}

    public void sendCustomVideoData(TRTCCloudDef.TRTCVideoFrame frame) {}

    public void muteRemoteAudio(String userId, boolean mute) {}

    public void muteAllRemoteAudio(boolean mute) {}

    public void startLocalAudio(int quality) {}

    public void stopLocalAudio() {}

    public void setAudioQuality(int quality) {}

    public void setSystemVolumeType(int type) {}

    public void setAudioRoute(int route) {}

    public void setAudioFrameListener(TRTCCloudListener.TRTCAudioFrameListener listener) {}

    public void sendCustomCmdMsg(int cmdId, byte[] data, boolean reliable, boolean ordered) {}

    public void callExperimentalAPI(String json) {}

    public DeviceManager getDeviceManager() {
        return deviceManager;
    }

    public static class DeviceManager {
        private boolean front = true;

        public boolean isFrontCamera() {
            return front;
        }

        public void switchCamera(boolean front) {
            this.front = front;
        }
    }
}
