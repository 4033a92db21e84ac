/*
 * Carries a PK punishment message whose text comes from the payload's "content" key, stored apart
 * from the base content.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

public class PKPunishEntity extends PKCommonChatEntity {

    /**
     * Shadows the base content through the overridden getContent and setContent; with no
     * initializer, the value set during parsing survives, and it stays null when the key is
     * absent.
     */
    private String content;

    public PKPunishEntity(UIType type, String room_id, String json) {
        super(type, json);
        setType(MsgTypeEnum.PK_PUNISH.getKey());
    }

    @Override
    protected void parseObject(JSONObject jsonObject) {
        super.parseObject(jsonObject);
        if (jsonObject.get("content") != null) {
            setContent(jsonObject.getString("content"));
        }
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }
}
