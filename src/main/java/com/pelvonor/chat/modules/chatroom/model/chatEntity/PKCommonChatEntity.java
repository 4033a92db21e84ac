/*
 * Base for PK chat messages. The constructor parses the JSON text and passes it to parseObject,
 * which stores the formatted content and the two users, and subclasses override parseObject to
 * read their own keys after calling super. Because that call is made inside this constructor, the
 * overrides run before subclass field initializers and constructor bodies, so subclass fields
 * filled there must have no initializers, and setType is applied only afterwards. The accessor and
 * rendering overrides below only delegate to the base class.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.model.PKInfo;
import com.pelvonor.chat.model.Vip_data;
import com.pelvonor.chat.model.Ward_data;

public class PKCommonChatEntity extends CommonChatEntity {

    private PKInfo.InfoBean.UserBean from_user;

    private PKInfo.InfoBean.UserBean to_user;

    /**
     * No room id is taken or stored here.
     */
    public PKCommonChatEntity(UIType type, String json) {
        this.ui_type = type;
        parseObject(JSONObject.parseObject(json));
    }

    protected void parseObject(JSONObject jsonObject) {
        if (jsonObject.containsKey("formatted_content")) {
            try {
                setFormattedContent(jsonObject.getString("formatted_content"));
            } catch (Throwable e) {
            }
        }

        if (jsonObject.get("from_user") != null) {
            // Each user is written back to JSON text and parsed into a UserBean; a missing or null
            // key leaves that field null.
            setFrom_user(JSON.parseObject(jsonObject.getString("from_user"), PKInfo.InfoBean.UserBean.class));
        }
        if (jsonObject.get("to_user") != null) {
            setTo_user(JSON.parseObject(jsonObject.getString("to_user"), PKInfo.InfoBean.UserBean.class));
        }
    }

    public PKInfo.InfoBean.UserBean getFrom_user() {
        return from_user;
    }

    public void setFrom_user(PKInfo.InfoBean.UserBean from_user) {
        this.from_user = from_user;
    }

    public PKInfo.InfoBean.UserBean getTo_user() {
        return to_user;
    }

    public void setTo_user(PKInfo.InfoBean.UserBean to_user) {
        this.to_user = to_user;
    }

    /**
     * This override and those that follow call super and return its result unchanged, so they
     * behave like the base class.
     */
    @Override
    public String getSenderName() {
        return super.getSenderName();
    }

    @Override
    public String getContent() {
        return super.getContent();
    }

    @Override
    public String getType() {
        return super.getType();
    }

    @Override
    public long getUid() {
        return super.getUid();
    }

    @Override
    public int getWealth_level() {
        return super.getWealth_level();
    }

    @Override
    public int getLive_level() {
        return super.getLive_level();
    }

    @Override
    public String getAvatar() {
        return super.getAvatar();
    }

    @Override
    public SpannableStringBuilder getSpannableString(Context mContext) {
        return super.getSpannableString(mContext);
    }

    @Override
    public int getTextColor() {
        return super.getTextColor();
    }

    @Override
    public int getGender() {
        return super.getGender();
    }

    @Override
    public Vip_data getVip_data() {
        return super.getVip_data();
    }

    @Override
    public Ward_data getWard_data() {
        return super.getWard_data();
    }

    @Override
    public String getRoom_id() {
        return super.getRoom_id();
    }
}
