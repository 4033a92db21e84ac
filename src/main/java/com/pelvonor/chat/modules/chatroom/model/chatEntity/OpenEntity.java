/*
 * Parses a room "open" message, keeping its formatted content and an action string taken from a
 * "custom" array; unlike its sibling entities it has no outer catch, so a JSON error escapes the
 * constructor.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

public class OpenEntity extends CommonChatEntity {

    private String action;

    public OpenEntity(UIType type, String room_id, String json) {
        this.ui_type = type;
        this.room_id = room_id;
        setType(MsgTypeEnum.ROOM_OPEN.getKey());

        JSONObject jsonObject = JSON.parseObject(json);

        if (jsonObject.containsKey("formatted_content")) {
            try {
                setFormattedContent(jsonObject.getString("formatted_content"));
            } catch (Throwable e) {
            }
        }
        // Every element is scanned, and each one that has "action" overwrites the value taken
        // before it, so the last such element wins; elements without the key leave the earlier
        // value.
        if (jsonObject.get("custom") != null) {
            JSONArray customArr = jsonObject.getJSONArray("custom");
            for (int l = 0; l < customArr.size(); l++) {
                JSONObject customObj = customArr.getJSONObject(l);
                if (customObj.get("action") != null) {
                    action = customObj.getString("action");
                }
            }
        }

    }

    public void open(final Context context) {
        if (action != null && context == null) {
        }
    }
}
