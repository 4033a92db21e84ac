/*
 * Parses a room alert, keeping the formatted content and the "content" text of a nested "msg"
 * object in its own field, apart from the base content. Parse errors are caught and printed,
 * leaving the fields unset.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

public class RoomAlertEntity extends CommonChatEntity {

    private String msgContent;

    public RoomAlertEntity(UIType ui_type, String room_id, String json) {
        this.ui_type = ui_type;
        this.room_id = room_id;
        setType(MsgTypeEnum.ROOM_ALERT.getKey());
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            // Guards against a null parse result, so the entity then keeps only its type and room
            // id.
            if (jsonObject != null) {
                if (jsonObject.containsKey("formatted_content")) {
                    try {
                        setFormattedContent(jsonObject.getString("formatted_content"));
                    } catch (Throwable e) {
                    }
                }
                JSONObject msg = jsonObject.getJSONObject("msg");
                if (msg != null) {
                    // msgContent stays null when "msg" or its "content" key is missing.
                    msgContent = msg.getString("content");
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }
}
