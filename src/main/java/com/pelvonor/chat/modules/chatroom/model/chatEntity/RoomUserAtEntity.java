/*
 * Parses a room message that mentions another user into a chat entity of the room_user_at type. It
 * reads the same JSON layout as the room text message: formatted_content, the sender's profile
 * under user, raw_content and content. It adds to_uid for the mentioned user, but reads no roles,
 * role extensions, club or like data. Parsing errors are printed and swallowed, leaving only the
 * fields set before the failure.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.model.Vip_data;
import com.pelvonor.chat.model.Ward_data;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

public class RoomUserAtEntity extends CommonChatEntity {

    /**
     * Id of the mentioned user, kept as a string; stays null when to_uid is missing or empty.
     */
    private String to_uid;

    private String my_content;

    public RoomUserAtEntity(UIType ui_type, String room_id, String jsonString) {
        this.ui_type = ui_type;
        this.room_id = room_id;
        setType(MsgTypeEnum.ROOM_USER_AT.getKey());
        try {
            JSONObject data = JSONObject.parseObject(jsonString);
            if (data.containsKey("formatted_content")) {
                try {
                    setFormattedContent(data.getString("formatted_content"));
                } catch (Throwable tr) {

                }
            }

            // An empty to_uid is treated like a missing one and is not stored.
            if (data.getString("to_uid") != null && !data.getString("to_uid").isEmpty()) {
                setTo_uid(data.getString("to_uid"));
            }

            // Sender fields, raw_content and content are read only when a user object is present.
            if (data.getJSONObject("user") != null) {
                String uid = data.getJSONObject("user").getString("nickname");
                // The boxed id is unboxed to long, so a user object without id throws and the
                // outer catch skips the remaining fields.
                long uuid = data.getJSONObject("user").getLong("id");
                if (data.getJSONObject("user").get("avatar") != null) {
                    setAvatar(data.getJSONObject("user").getString("avatar"));
                }
                if (data.getJSONObject("user").get("wealth_level") != null) {
                    setWealth_level(data.getJSONObject("user").getInteger("wealth_level"));
                }

                if (data.getJSONObject("user").get("rich_level") != null) {
                    setRich_level(data.getJSONObject("user").getInteger("rich_level"));
                }

                if (data.getJSONObject("user").get("live_level") != null) {
                    setLive_level(data.getJSONObject("user").getInteger("live_level"));
                }

                if (data.getString("raw_content") != null) {
                    my_content = new String(data.getString("raw_content"));
                }

                if (data.getJSONObject("user").get("gender") != null) {
                    setGender(data.getJSONObject("user").getIntValue("gender"));
                }

                setUid(uuid);
                setSenderName(uid); //设置聊天室昵称

                setContent(data.getString("content"));


                if (data.getJSONObject("user").get("vip_data") != null) {
                    String vip_data = data.getJSONObject("user").getString("vip_data");
                    setVip_data(JSONObject.parseObject(vip_data, Vip_data.class));
                }

                if (data.getJSONObject("user").get("ward_data") != null) {
                    String ward_data = data.getJSONObject("user").getString("ward_data");
                    setWard_data(JSONObject.parseObject(ward_data, Ward_data.class));
                }

                if (data.getJSONObject("user").get("is_stealth") != null) {
                    setIs_stealth(data.getJSONObject("user").getString("is_stealth"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }


}
