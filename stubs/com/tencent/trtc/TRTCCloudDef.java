// Stand-in for the Tencent TRTC SDK's TRTCCloudDef (parameter classes and constants).
package com.tencent.trtc;

import android.opengl.EGLContext;

public class TRTCCloudDef {
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTC_VIDEO_RENDER_MODE_FILL = 0;
    public static final int TRTC_VIDEO_RESOLUTION_960_540 = 1;
    public static final int TRTC_VIDEO_RESOLUTION_1280_720 = 2;
    public static final int TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT = 1;
    public static final int TRTCVideoQosPreferenceSmooth = 1;
    public static final int TRTCVideoQosPreferenceClear = 2;
    public static final int TRTCRoleAnchor = 0;
    public static final int TRTC_AUDIO_QUALITY_MUSIC = 3;
    public static final int TRTCSystemVolumeTypeMedia = 1;
    public static final int TRTCSystemVolumeTypeVOIP = 2;
    public static final int TRTC_AUDIO_ROUTE_SPEAKER = 0;
    public static final int TRTC_AUDIO_ROUTE_EARPIECE = 1;
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_APP_SCENE_AUDIOCALL = 2;
    public static final int TRTC_VIDEO_ROTATION_0 = 0;
    public static final int TRTC_GSENSOR_MODE_DISABLE = 0;
    public static final int TRTC_VIDEO_BUFFER_TYPE_TEXTURE = 3;

    public static class TRTCParams {
        public int sdkAppId, roomId, role;
        public String userId, userSig, streamId;
    }

    public static class TRTCSwitchRoomConfig {
        public int roomId;
        public String userSig;
    }

    public static class TRTCRenderParams {
        public int fillMode;
    }

    public static class TRTCVideoEncParam {
        public int videoResolution, videoResolutionMode, videoBitrate, videoFps;
        public boolean enableAdjustRes;
    }

    public static class TRTCNetworkQosParam {
        public int preference;
    }

    public static class TRTCPublishCDNParam {
        public int appId, bizId;
        public String url;
    }

    public static class TRTCAudioFrame {
        public byte[] data;
        public int sampleRate, channel;
    }

    public static class TRTCVideoFrame {
        public TRTCTexture texture;
        public int width, height, pixelFormat, bufferType;
    }

    public static class TRTCTexture {
        public int textureId;
        public EGLContext eglContext14;
    }
}
