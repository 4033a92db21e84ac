package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.alibaba.fastjson.JSONObject;

/**
 * 房管类消息（禁言、设管理、踢出、升级、分享等），type 即消息类型；user 为被操作的用户，content 为提示文字。
 * 升级消息另带 live_next_level、live_level_percent 与升级动画 animation。
 */
public class RoomOperaEntity extends CommonChatEntity {
    private int live_next_level;
    private String live_level_percent;
    private String animation;

    public RoomOperaEntity(UIType ui_type, String type, String room_id, String json) {
        this.ui_type = ui_type;
        this.room_id = room_id;
        this.jsonData = json;
        setType(type);
        try {
            JSONObject data = parseCommon(json);
            live_next_level = data.getIntValue("live_next_level");
            live_level_percent = data.getString("live_level_percent");
            animation = data.getString("animation");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getLive_next_level() {
        return live_next_level;
    }

    public String getLive_level_percent() {
        return live_level_percent;
    }

    public String getAnimation() {
        return animation;
    }
}
