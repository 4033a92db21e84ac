package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

import java.util.ArrayList;

/**
 * 表情动作消息：id（2 骰子、3 猜拳、4 摇奖机、5 其他玩法）、pic 动画地址、length 播放毫秒、
 * created_by 发起人、text 聊天里显示的结果文字（空则只播动画），list 为玩法结果数字。
 */
public class RoomMotionEntity extends CommonChatEntity {
    private String id = "";
    private String pic;
    private String length = "0";
    private String text = "";
    private String created_by = "";
    private final ArrayList<Integer> arrayList = new ArrayList<>();

    public RoomMotionEntity(UIType ui_type, String room_id, String json) {
        this.ui_type = ui_type;
        this.room_id = room_id;
        this.jsonData = json;
        setType(MsgTypeEnum.ROOM_MOTION.getKey());
        try {
            JSONObject data = parseCommon(json);
            if (data.get("id") != null) id = data.getString("id");
            pic = data.getString("pic");
            if (data.get("length") != null) length = data.getString("length");
            if (data.get("text") != null) text = data.getString("text");
            if (data.get("created_by") != null) created_by = data.getString("created_by");
            JSONArray list = data.getJSONArray("list");
            if (list != null) {
                for (int i = 0; i < list.size(); i++) arrayList.add(list.getIntValue(i));
            }
            setContent(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getLength() {
        return length;
    }

    public String getText() {
        return text;
    }

    public String getCreated_by() {
        return created_by;
    }

    public ArrayList<Integer> getArrayList() {
        return arrayList;
    }
}
