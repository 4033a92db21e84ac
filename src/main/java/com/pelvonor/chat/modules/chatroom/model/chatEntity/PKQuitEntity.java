/*
 * Holds a PK quit message whose uid and content live in its own fields, which the overridden
 * accessors read and write instead of the base ones.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

public class PKQuitEntity extends PKCommonChatEntity {

    /**
     * Stays 0 when "uid" is absent; neither field has an initializer, so the values set during
     * superclass construction are kept.
     */
    private long uid;

    private String content;

    public PKQuitEntity(UIType type, String room_id, String json) {
        super(type, json);
        setType(MsgTypeEnum.PK_QUIT.getKey());
    }

    @Override
    protected void parseObject(JSONObject jsonObject) {
        super.parseObject(jsonObject);
        if (jsonObject.get("uid") != null) {
            // The value is read as text and then converted, so 1024 and "1024" both give 1024L;
            // non-numeric text throws NumberFormatException out of the constructor.
            setUid(Long.valueOf(jsonObject.getString("uid")));
        }
        if (jsonObject.get("content") != null) {
            setContent(jsonObject.getString("content"));
        }
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public void setUid(long uid) {
        this.uid = uid;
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
