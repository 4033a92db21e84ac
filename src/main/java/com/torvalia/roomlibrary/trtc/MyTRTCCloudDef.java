package com.torvalia.roomlibrary.trtc;

import java.nio.ByteBuffer;

/**
 * 与 TRTC SDK 解耦的参数与回调数据类型。
 */
public class MyTRTCCloudDef {

    public static class TRTCAudioEffectParam {
        public int effectId;
        public String path;
        /** 额外循环次数，0 表示只播一次 */
        public int loopCount;
        /** 是否推给远端 */
        public boolean publish;
        /** 音量 0~100 */
        public int volume = 100;

        public TRTCAudioEffectParam(int effectId, String path) {
            this.effectId = effectId;
            this.path = path;
        }
    }

    public static class TRTCAudioFrame {
        public byte[] data;
        public int sampleRate;
        public int channel;
        public long timestamp;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }

    public static class TRTCSpeedTestResult {
        public String ip;
        public int quality;
        public float upLostRate;
        public float downLostRate;
        public int rtt;
    }

    public static class TRTCTexture {
        public int textureId;
        public javax.microedition.khronos.egl.EGLContext eglContext10;
        public android.opengl.EGLContext eglContext14;
    }

    public static class TRTCVideoFrame {
        public int pixelFormat;
        public int bufferType;
        public TRTCTexture texture;
        public byte[] data;
        public ByteBuffer buffer;
        public int width;
        public int height;
        public long timestamp;
        public int rotation;
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }
}
