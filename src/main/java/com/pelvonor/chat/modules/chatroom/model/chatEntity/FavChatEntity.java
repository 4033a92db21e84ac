/*
 * Turns a follow event's JSON into a chat line whose content is a fixed localized follow message.
 * initData copies the sender's name, uid, levels, VIP, ward, role and club data into the base
 * entity. getSpannableString then builds a placeholder string with one token per shown badge and
 * lays image spans over those tokens in the same order, followed by color spans for the name and
 * the content. The content shadow depends on whether a ward badge is shown, and parse errors are
 * caught and printed, leaving later fields unset.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.textview.ShadowColorSpan;
import com.pelvonor.chat.model.Vip_data;
import com.pelvonor.chat.model.Ward_data;
import com.pelvonor.chat.modules.chatroom.model.RoleExt;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

public class FavChatEntity extends CommonChatEntity {

    public FavChatEntity(UIType type, String room_id, String json) {
        this.ui_type = type;
        this.room_id = room_id;
        setType(MsgTypeEnum.ROOM_FAV.getKey());
        initData(json);
    }

    private void initData(String json) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);

            if (jsonObject.containsKey("formatted_content")) {
                try {
                    setFormattedContent(jsonObject.getString("formatted_content"));
                } catch (Throwable e) {
                }
            }
            // Everything, including club name and level, is read only when a "user" object exists;
            // without it the entity keeps just its type and formatted content.
            if (jsonObject.get("user") != null) {
                setSenderName(jsonObject.getJSONObject("user").getString("nickname"));

                // getInteger returns a boxed value, so a missing "uid" throws here and the catch
                // block skips all the remaining fields.
                final int senderUid = jsonObject.getJSONObject("user").getInteger("uid");
                // Each optional field is set only when its key is present, so the base values stay
                // for absent keys; gender uses getIntValue, which yields 0 for a null value.
                if (jsonObject.getJSONObject("user").get("wealth_level") != null) {
                    setWealth_level(jsonObject.getJSONObject("user").getInteger("wealth_level"));
                }
                if (jsonObject.getJSONObject("user").get("live_level") != null) {
                    setLive_level(jsonObject.getJSONObject("user").getInteger("live_level"));
                }
                if (jsonObject.getJSONObject("user").get("rich_level") != null) {
                    setRich_level(jsonObject.getJSONObject("user").getInteger("rich_level"));
                }
                if (jsonObject.getJSONObject("user").get("gender") != null) {
                    setGender(jsonObject.getJSONObject("user").getIntValue("gender"));
                }
                setUid(senderUid);
                setContent(MyApplication.getInstance().getString( R.string.follow_the_anchor));
                if (jsonObject.getJSONObject("user").get("vip_data") != null) {
                    // Nested objects and arrays are read back as JSON text and parsed again into
                    // their model types.
                    setVip_data(JSONObject.parseObject(jsonObject.getJSONObject("user").getString("vip_data"), Vip_data.class));
                }
                if (jsonObject.getJSONObject("user").get("ward_data") != null) {
                    setWard_data(JSONObject.parseObject(jsonObject.getJSONObject("user").getString("ward_data"), Ward_data.class));
                }
                if (jsonObject.getJSONObject("user").get("role") != null) {
                    setRole(JSON.parseArray(jsonObject.getJSONObject("user").getString("role"), String.class));
                }
                if (jsonObject.getJSONObject("user").get("role_ext") != null) {
                    setRole_ext(JSON.parseArray(jsonObject.getJSONObject("user").getString("role_ext"), RoleExt.class));
                }
                if (jsonObject.getJSONObject("user").get("is_stealth") != null) {
                    setIs_stealth(jsonObject.getJSONObject("user").getString("is_stealth"));
                }
                // Club name and level come from the top-level object, not from "user"; getIntValue
                // gives 0 when "club_level" is missing.
                setClub_name(jsonObject.getString("club_name"));
                setClub_level(jsonObject.getIntValue("club_level"));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public SpannableStringBuilder getSpannableString(Context mContext) {
        // Expects getRole() and getRole_ext() to return non-null lists; each role string and each
        // RoleExt type is used as its own placeholder text, so its length sets the width of its
        // span.
        StringBuilder roleStringBuilder = new StringBuilder();
        if (!getRole().isEmpty()) {
            for (String s : getRole()) {
                roleStringBuilder.append(s);
            }
        }
        StringBuilder roleExtStringBuilder = new StringBuilder();
        if (!getRole_ext().isEmpty()) {
            for (RoleExt roleExt : getRole_ext()) {
                roleExtStringBuilder.append(roleExt.getType());
            }
        }
        // Each shown badge adds a fixed token, and an empty string keeps a hidden badge out of
        // both the text and the position count.
        String vip = isShowVipLevel() ? "vip" : "";
        String stealth = isShowStealth() ? "stealth" : "";
        String ward = isShowWardLevel() ? "ward" : "";
        String sex = isShowGender() ? "gender" : "";
        String wardClub = isShowFansClub() ? "fansClub" : "";
        String rich = isShowRichLevel() ? "rich" : "";
        // The trailing space belongs to the name, so the name color span covers it too.
        String name = getSenderNameLeftEmpty() + getSenderName() + " ";
        String content = getContent();
        // This order must match the order of the setSpan calls below, or every later span lands on
        // the wrong characters. Example: only the rich level is shown and there are no roles, so
        // the text is "richlv" + name + content; the rich span covers 0 to 4, the level span 4 to
        // 6, and the name starts at 6.
        StringBuilder complex = new StringBuilder(rich + ward + "lv" + roleStringBuilder + roleExtStringBuilder + vip + stealth + sex + wardClub + name + content);
        SpannableString msp = new SpannableString(complex.toString());
        int position = 0;
        if (isShowRichLevel()) {
            msp.setSpan(getRichImgSpan(), position, position + rich.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            position += rich.length();
        }
        if (isShowWardLevel()) {
            msp.setSpan(getWardLevelImgSpan(mContext), position, position + ward.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            position += ward.length();
        }
        // The level badge is drawn over the two characters of "lv" no matter what the flags say.
        msp.setSpan(getLevelImgSpan(mContext), position, position + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        position += 2;

        if (!getRole().isEmpty()) {
            for (String s : getRole()) {
                // A role listed twice gets two tokens and two spans, one for each occurrence.
                msp.setSpan(getRoleImgSpan(mContext, s), position, position + s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                position += s.length();
            }
        }
        if (!getRole_ext().isEmpty()) {
            for (RoleExt roleExt : getRole_ext()) {
                msp.setSpan(getRoleExtImgSpan(mContext, roleExt.getType(), roleExt.getText(), roleExt.getColor()), position, position + roleExt.getType().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                position += roleExt.getType().length();
            }
        }
        if (isShowVipLevel()) {
            msp.setSpan(getVipLevelImgSpan(mContext), position, position + vip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            position += vip.length();
        }
        if (isShowStealth()) {
            msp.setSpan(getStealthImgSpan(mContext), position, position + stealth.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            position += stealth.length();
        }
        if (isShowGender()) {
            msp.setSpan(getGenderImgSpan(mContext), position, position + sex.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            position += sex.length();
        }
        if (isShowFansClub()) {
            msp.setSpan(getFansClubImgSpan(mContext), position, position + wardClub.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            position += wardClub.length();
        }
        // The name color is a resource id looked up through the context, and a shadow span is laid
        // over the same range only when one is returned.
        msp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(getNameColor())), position, position + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ShadowColorSpan nameShadowColorSpan = getNameShadowColorSpan(mContext);
        if (nameShadowColorSpan != null) {
            msp.setSpan(nameShadowColorSpan, position, position + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        position += name.length();

        // The content span runs to the end of the string, since nothing follows the content in the
        // concatenation.
        msp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(getTextColor())), position, position + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ShadowColorSpan shadowColorSpan = getContentShadowColorSpan(mContext);
        if (shadowColorSpan != null) {
            msp.setSpan(shadowColorSpan, position, position + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return new SpannableStringBuilder(msp);
    }

    @Override
    public ShadowColorSpan getContentShadowColorSpan(Context context) {
        ShadowColorSpan shadowColorSpan = null;
        if (!isShowWardLevel()) {
            shadowColorSpan = new ShadowColorSpan();
            shadowColorSpan.setShadowLayer(2F, 0F, 2F, context.getResources().getColor(R.color.room_msg_fav_text_shadow_color));
        }
        return shadowColorSpan;
    }

    @Override
    public int getTextColor() {
        // Resource id for the content color used by getSpannableString.
        return R.color.room_msg_fav_text_color;
    }

}
