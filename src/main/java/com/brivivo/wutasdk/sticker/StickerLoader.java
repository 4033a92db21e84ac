/*
 * Accepts sticker JSON through one shared loader, records the newest key and hands the parsed
 * sticker data to a StickerTask on the given queue. The key is the shared state: StickerTask
 * rechecks it before sending, so a later apply with another key makes earlier work stop. The ready
 * flag stays false until that task finishes or updateState sets it.
 */
package com.brivivo.wutasdk.sticker;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivivo.wutasdk.task.TaskQueue;
import com.brivivo.wutasdk.util.Logger;

import java.util.Objects;

public final class StickerLoader extends StickerModule {

    public static final StickerLoader instance = new StickerLoader();
    private String currentKey = "";

    private StickerLoader() {
        super(12, 1201);
    }

    // 解析贴纸json
    public static void apply(TaskQueue queue, String json, String key) {
        // Ready is cleared and the key switched under the instance lock, so they stay consistent
        // with the send block in StickerTask, which holds the same lock.
        synchronized (instance) {
            instance.setReady(false);
            instance.currentKey = key;
        }
        // The key also serves as the directory argument for StickerInfo.
        instance.applySticker(queue, key, json, key);
    }

    private synchronized boolean applySticker(TaskQueue queue, String key, String json, String dir) {
        // 已经更换，取消
        if (!matchesKey(key)) {
            Logger.log("Cancel set Args: " + key + " need: " + this.currentKey);
            return false;
        }
        if (TextUtils.isEmpty(json) || "{}".equals(json)) {
            Logger.log("Apply Sticker json error...");
            return false;
        }
        try {
            JSONObject object = JSON.parseObject(json);
            StickerInfo info = new StickerInfo(object, dir);
            StickerTask task = new StickerTask(queue, key, info);
            task.start();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("Parse sticker json error!");
            return false;
        }
    }

    public static void updateState(boolean ready) {
        instance.setReady(ready);
    }

    /**
     * Objects.equals makes a null key match only a null currentKey.
     */
    final boolean matchesKey(String key) {
        return Objects.equals(currentKey, key);
    }
}
