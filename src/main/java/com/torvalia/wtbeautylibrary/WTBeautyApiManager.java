package com.torvalia.wtbeautylibrary;

import android.app.ActivityManager;
import android.content.Context;

import com.brivivo.wutasdk.jni.NativeBridge;
import com.brivivo.wutasdk.sticker.StickerLoader;
import com.brivivo.wutasdk.task.TaskQueue;

/**
 * 美颜引擎入口：可用性判断、启动/销毁、贴纸设置。
 */
public class WTBeautyApiManager {
    private static TaskQueue taskQueue;

    /**
     * 需要 OpenGL ES 3.0 且引擎本地库可用
     */
    public static boolean wtEnabled(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x30000 && NativeBridge.isAvailable();
    }

    public static synchronized void start(Context context) {
        if (taskQueue == null) taskQueue = new TaskQueue();
    }

    public static synchronized void destroy() {
        StickerLoader.updateState(false);
        taskQueue = null;
    }

    public static void setStickerEnable(boolean enable) {
        StickerLoader.updateState(enable);
    }

    /**
     * @param json 贴纸描述
     * @param path 贴纸资源目录，也作为本次设置的 key
     */
    public static synchronized void setSticker(String json, String path) {
        if (taskQueue != null) StickerLoader.apply(taskQueue, json, path);
    }
}
