package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

/**
 * 延时结束直播：delay 为延后的秒数
 */
public class DelayEndLiveEntity extends CommonChatEntity {
    private int delay;

    public DelayEndLiveEntity(UIType ui_type, String room_id, String json) {
        this.ui_type = ui_type;
        this.room_id = room_id;
        this.jsonData = json;
        setType(MsgTypeEnum.ROOM_DELAY_END_LIVE.getKey());
        try {
            delay = parseCommon(json).getIntValue("delay");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getDelay() {
        return delay;
    }
}
