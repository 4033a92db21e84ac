package com.torvalia.wtbeautylibrary.camera;

/**
 * 美颜采集用的摄像头状态：前后置与最近一次检测到的人脸数。
 */
public class WTCameraController {
    private static final WTCameraController instance = new WTCameraController();
    private boolean frontCamera = true;
    private volatile int faceCount;

    public static WTCameraController getInstance() {
        return instance;
    }

    public synchronized void switchCamera() {
        frontCamera = !frontCamera;
    }

    public int getFaceCount() {
        return faceCount;
    }
}
