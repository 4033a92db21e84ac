package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

/**
 * 主播开播通知：user 为主播，content 为通知文字。
 */
public class RoomStartLiveEntity extends CommonChatEntity {
    public RoomStartLiveEntity(UIType ui_type, String room_id, String json) {
        this.ui_type = ui_type;
        this.room_id = room_id;
        this.jsonData = json;
        setType(MsgTypeEnum.ROOM_START_LIVE.getKey());
        try {
            parseCommon(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
