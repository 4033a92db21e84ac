package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.model.RoomDriveCar;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

/**
 * 进房消息：user 为进房用户（另带 room_show_in 与 pet_data.effect_pic），like_count、view_count，
 * limo 为座驾特效。
 */
public class RoomInEntity extends CommonChatEntity {
    private int room_show_in;
    private String effect_pic;
    private String view_count;
    private RoomDriveCar mRoomDriveCar;

    public RoomInEntity(UIType ui_type, String room_id, String json) {
        this.ui_type = ui_type;
        this.room_id = room_id;
        this.jsonData = json;
        setType(MsgTypeEnum.ROOM_IN.getKey());
        try {
            JSONObject data = parseCommon(json);
            if (getContent() == null) setContent(MyApplication.getInstance().getString(R.string.label_come_out));
            view_count = data.getString("view_count");
            JSONObject user = data.getJSONObject("user");
            if (user != null) {
                room_show_in = user.getIntValue("room_show_in");
                JSONObject pet = user.getJSONObject("pet_data");
                if (pet != null) effect_pic = pet.getString("effect_pic");
            }
            mRoomDriveCar = data.getObject("limo", RoomDriveCar.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getRoom_show_in() {
        return room_show_in;
    }

    public String getEffect_pic() {
        return effect_pic;
    }

    public String getView_count() {
        return view_count;
    }

    public RoomDriveCar getmRoomDriveCar() {
        return mRoomDriveCar;
    }
}
