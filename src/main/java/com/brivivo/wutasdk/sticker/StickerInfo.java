package com.brivivo.wutasdk.sticker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析后的贴纸描述：{"items":[{"res","mode","interval","loopCount","position":[x,y],"anchor":[x,y],"frames":[...]}]}
 */
class StickerInfo {
    final List<StickerItem> items = new ArrayList<>();

    /**
     * @param dir 贴纸资源目录
     */
    StickerInfo(JSONObject object, String dir) {
        JSONArray array = object.getJSONArray("items");
        for (int i = 0; array != null && i < array.size(); i++) {
            items.add(new StickerItem(array.getJSONObject(i), dir));
        }
    }
}
