package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

/**
 * 喇叭消息：发送者 user、content、in_room（发出喇叭的房间），end_in 为展示秒数。
 */
public class RoomHornEntity extends CommonChatEntity {
    private int end_in;

    public RoomHornEntity() {
        setType(MsgTypeEnum.ROOM_SPEAKER.getKey());
    }

    public RoomHornEntity(UIType ui_type, String room_id, String json) {
        this();
        this.ui_type = ui_type;
        this.room_id = room_id;
        this.jsonData = json;
        try {
            end_in = parseCommon(json).getIntValue("end_in");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getEnd_in() {
        return end_in;
    }

    public void setEnd_in(int end_in) {
        this.end_in = end_in;
    }
}
