package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

/**
 * 弹幕（飞屏）消息：发送者 user、content、in_room（发出弹幕的房间），
 * 以及收礼主播的新等级 to_user_live_level / to_user_live_next_level / to_user_live_level_percent。
 */
public class RoomBulletEntity extends CommonChatEntity {
    private int to_user_live_level;
    private int to_user_live_next_level;
    private String to_user_live_level_percent;

    public RoomBulletEntity() {
        setType(MsgTypeEnum.ROOM_BULLET.getKey());
    }

    public RoomBulletEntity(UIType ui_type, String room_id, String json) {
        this();
        this.ui_type = ui_type;
        this.room_id = room_id;
        this.jsonData = json;
        try {
            JSONObject data = parseCommon(json);
            to_user_live_level = data.getIntValue("to_user_live_level");
            to_user_live_next_level = data.getIntValue("to_user_live_next_level");
            to_user_live_level_percent = data.getString("to_user_live_level_percent");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getTo_user_live_level() {
        return to_user_live_level;
    }

    public int getTo_user_live_next_level() {
        return to_user_live_next_level;
    }

    public String getTo_user_live_level_percent() {
        return to_user_live_level_percent;
    }
}
