/*
 * PK refuse message that has only the shared from and to user parsing plus its own type.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

public class PKRefuseEntity extends PKCommonChatEntity {

    public PKRefuseEntity(UIType type, String room_id, String json) {
        super(type, json);
        setType(MsgTypeEnum.PK_REFUSE.getKey());
    }

}
