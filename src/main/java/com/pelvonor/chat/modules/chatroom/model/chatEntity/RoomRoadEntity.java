package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.modules.avchat.Clickable;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

/**
 * 跑道（全站横幅）消息：在系统消息的键之外带 room_road_type（draw_log 为中奖）、
 * nickname / to_nickname / gift_name 横幅文字，以及点击横幅时的 action / params。
 */
public class RoomRoadEntity extends RoomSystemEntity {
    private String room_road_type;
    private String nickname;
    private String to_nickname;
    private String gift_name;
    private String action;
    private JSONObject params;

    public RoomRoadEntity(UIType ui_type, String room_id, String json) {
        super(ui_type, room_id, json);
        setType(MsgTypeEnum.ROOM_ROAD.getKey());
        try {
            JSONObject data = JSONObject.parseObject(json);
            room_road_type = data.getString("room_road_type");
            nickname = data.getString("nickname");
            to_nickname = data.getString("to_nickname");
            gift_name = data.getString("gift_name");
            action = data.getString("action");
            params = data.getJSONObject("params");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getRoom_road_type() {
        return room_road_type;
    }

    public String getPaoDaoNickName() {
        return nickname;
    }

    public String getPaoDaoToNickName() {
        return to_nickname;
    }

    public String getPaoDaoGiftName() {
        return gift_name;
    }

    public void doJump(Activity activity) {
        if (action != null) new Clickable(activity, action, "", params, 0).performClick();
    }
}
