package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

/**
 * 被抱下麦：to_id 为下麦用户，to_user_msg / title 为只给该用户看的提示。
 */
public class RoomEndTalkEntity extends CommonChatEntity {
    private long to_id;
    private String to_user_msg;
    private String title;

    public RoomEndTalkEntity(UIType ui_type, String room_id, String json) {
        this.ui_type = ui_type;
        this.room_id = room_id;
        this.jsonData = json;
        setType(MsgTypeEnum.ROOM_MIC_FORCE_OFF.getKey());
        try {
            JSONObject data = parseCommon(json);
            to_id = data.getLongValue("to_id");
            to_user_msg = data.getString("to_user_msg");
            title = data.getString("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getTo_id() {
        return to_id;
    }

    public String getTo_user_msg() {
        return to_user_msg;
    }

    public String getTitle() {
        return title;
    }
}
