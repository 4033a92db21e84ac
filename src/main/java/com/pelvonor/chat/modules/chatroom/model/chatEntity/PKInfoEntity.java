/*
 * Wraps a PK info message by mapping the whole payload onto a PKInfo after the shared PK parsing.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.model.PKInfo;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

public class PKInfoEntity extends PKCommonChatEntity {

    public PKInfoEntity(UIType type, String room_id, String json) {
        super(type, json);
        setType(MsgTypeEnum.PK_INFO.getKey());
    }

    /**
     * Has no initializer, so the value set while the superclass constructor runs is kept.
     */
    private PKInfo pkInfo;

    @Override
    protected void parseObject(JSONObject jsonObject) {
        super.parseObject(jsonObject);
        // The entire object, not one of its keys, is turned back into JSON text and mapped onto
        // PKInfo.
        setPkInfo(JSON.parseObject(jsonObject.toJSONString(), PKInfo.class));
    }

    public PKInfo getPkInfo() {
        return pkInfo;
    }

    private void setPkInfo(PKInfo pkInfo) {
        this.pkInfo = pkInfo;
    }

}
