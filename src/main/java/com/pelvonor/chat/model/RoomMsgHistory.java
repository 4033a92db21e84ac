package com.pelvonor.chat.model;

import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity;

import java.io.Serializable;

/**
 * 进房时下发的历史消息（room_msg_history），按普通房间消息显示；显示前按房间类型设置 ui_type。
 */
public class RoomMsgHistory extends CommonChatEntity implements Serializable {

    public void setUi_type(UIType ui_type) {
        this.ui_type = ui_type;
    }
}
