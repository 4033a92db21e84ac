package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

/**
 * 烟花中奖消息：award 为奖励金币数，为 0 时不显示。
 */
public class RoomFireworkEntity extends CommonChatEntity {
    private long award;

    public RoomFireworkEntity(UIType ui_type, String room_id, String json) {
        this.ui_type = ui_type;
        this.room_id = room_id;
        this.jsonData = json;
        setType(MsgTypeEnum.ROOM_FIREWORK_DATA.getKey());
        try {
            award = parseCommon(json).getLongValue("award");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getAward() {
        return award;
    }
}
