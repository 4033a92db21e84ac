package com.brivivo.wutasdk.sticker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸中的一个元素：资源图、播放方式与帧列表。
 */
class StickerItem {
    /** 资源 key：贴纸目录 + "/" + 图片文件名 */
    final String resKey;
    /** 1 为循环播放 */
    final int mode;
    /** 帧间隔，毫秒 */
    final int interval;
    final int loopCount;
    final float[] position;
    final float[] anchor;
    final List<StickerFrame> frames = new ArrayList<>();

    StickerItem(JSONObject object, String dir) {
        resKey = dir + "/" + object.getString("res");
        mode = object.getIntValue("mode");
        interval = object.getIntValue("interval");
        loopCount = object.getIntValue("loopCount");
        position = StickerModule.readPoint(object.getJSONArray("position"));
        anchor = StickerModule.readPoint(object.getJSONArray("anchor"));
        JSONArray array = object.getJSONArray("frames");
        for (int i = 0; array != null && i < array.size(); i++) {
            frames.add(new StickerFrame(array.getJSONObject(i)));
        }
    }
}
