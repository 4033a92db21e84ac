package com.brivivo.wutasdk.sticker;

import com.alibaba.fastjson.JSONObject;

/**
 * 贴纸图集里的一帧：图集序号、在图集中的区域及绘制偏移。
 */
class StickerFrame {
    final int index;
    final int x;
    final int y;
    final int width;
    final int height;
    final int offsetX;
    final int offsetY;

    StickerFrame(JSONObject object) {
        index = object.getIntValue("index");
        x = object.getIntValue("x");
        y = object.getIntValue("y");
        width = object.getIntValue("width");
        height = object.getIntValue("height");
        offsetX = object.getIntValue("offsetX");
        offsetY = object.getIntValue("offsetY");
    }
}
