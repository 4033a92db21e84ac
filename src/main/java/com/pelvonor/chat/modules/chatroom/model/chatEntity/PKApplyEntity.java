/*
 * Holds a PK apply message: the shared PK parsing sets the formatted content and the from and to
 * users, and this class adds a timeout and an ignore string.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

public class PKApplyEntity extends PKCommonChatEntity {

    private int timeout;

    private String ignore;

    /**
     * The room_id argument is not passed on, and the type is set only after the superclass
     * constructor has already parsed the payload.
     */
    public PKApplyEntity(UIType type, String room_id, String json) {
        super(type, json);
        setType(MsgTypeEnum.PK_APPLY.getKey());
    }

    @Override
    protected void parseObject(JSONObject jsonObject) {
        super.parseObject(jsonObject);
        if (jsonObject.get("timeout") != null) {
            setTimeout(jsonObject.getIntValue("timeout"));
        }
        if (jsonObject.get("ignore") != null) {
            setIgnore(jsonObject.getString("ignore"));
        }
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getIgnore() {
        return ignore;
    }

    public void setIgnore(String ignore) {
        this.ignore = ignore;
    }

}
