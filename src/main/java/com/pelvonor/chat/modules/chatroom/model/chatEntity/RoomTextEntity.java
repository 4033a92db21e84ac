/*
 * Turns one room chat text message, given as a JSON string, into a chat entity and later into a
 * styled line for the chat list. The constructor copies the sender's profile, levels, badges and
 * message text from the JSON into the CommonChatEntity fields, and keeps the raw text separately.
 * getSpannableString first builds a plain string of placeholder words, one per shown badge,
 * followed by the sender name and the content. It then walks that string with a moving start/end
 * cursor, covering each placeholder with an image span and colouring the name and content. The
 * concatenation order and the cursor order must stay identical, or spans land on the wrong
 * characters.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.textview.ShadowColorSpan;
import com.pelvonor.chat.model.Vip_data;
import com.pelvonor.chat.model.Ward_data;
import com.pelvonor.chat.modules.chatroom.model.RoleExt;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;
import com.pelvonor.chat.modules.room.manager.RoomController;

public class RoomTextEntity extends CommonChatEntity {

    /**
     * Text from raw_content, used instead of getContent() only when the sender is the logged-in
     * user; stays null when the JSON has no raw_content.
     */
    private String my_content;

    /**
     * Parses jsonString with fastjson. Every error is printed and swallowed, so a bad message
     * yields an entity holding only the fields set before the failure. ui_type, room_id and the
     * room_text type key are set before parsing and are therefore always present.
     */
    public RoomTextEntity(UIType ui_type, String room_id, String jsonString) {
        this.ui_type = ui_type;
        this.room_id = room_id;
        setType(MsgTypeEnum.TEXT_TYPE.getKey());
        try {
            JSONObject data = JSONObject.parseObject(jsonString);
            if (data.containsKey("formatted_content")) {
                try {
                    // Has its own catch so that a failing formatted_content does not stop the rest
                    // of the parsing.
                    setFormattedContent(data.getString("formatted_content"));
                } catch (Throwable tr) {

                }
            }

            // All sender fields are read only when a user object is present, and so are
            // raw_content, content, club and like fields; without it only formatted_content can be
            // set.
            if (data.getJSONObject("user") != null) {
                String uid = data.getJSONObject("user").getString("nickname");
                // getLong returns a boxed Long that is unboxed here, so a user object without id
                // throws and the outer catch skips every field below.
                long uuid = data.getJSONObject("user").getLong("id");
                if (data.getJSONObject("user").get("avatar") != null) {
                    setAvatar(data.getJSONObject("user").getString("avatar"));
                }
                if (data.getJSONObject("user").get("wealth_level") != null) {
                    setWealth_level(data.getJSONObject("user").getInteger("wealth_level"));
                }

                if (data.getJSONObject("user").get("live_level") != null) {
                    setLive_level(data.getJSONObject("user").getInteger("live_level"));
                }

                if (data.getJSONObject("user").get("rich_level") != null) {
                    setRich_level(data.getJSONObject("user").getInteger("rich_level"));
                }

                // raw_content is read from the top level of the message, not from user.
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

                if (data.getJSONObject("user").get("role") != null) {
                    // role and role_ext arrive as JSON arrays and are parsed into lists;
                    // getSpannableString turns each element into one badge.
                    setRole(JSON.parseArray(data.getJSONObject("user").getString("role"), String.class));
                }

                if (data.getJSONObject("user").get("role_ext") != null) {
                    setRole_ext(JSON.parseArray(data.getJSONObject("user").getString("role_ext"), RoleExt.class));
                }

                if (data.getJSONObject("user").get("is_stealth") != null) {
                    setIs_stealth(data.getJSONObject("user").getString("is_stealth"));
                }

                // Club name and level are read from the top level of the message; getIntValue
                // gives 0 when club_level is absent, and club_name may be null.
                String club_name = data.getString("club_name");
                int club_level = data.getIntValue("club_level");
                setClub_name(club_name);
                setClub_level(club_level);

                //设置点赞
                if (data.getString("like_count") != null) {
                    // like_count is kept as a string and set only when present.
                    setLike_Count(data.getString("like_count"));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        try {
            String userName = getSenderName();
            String content = getContent();


            String rajs = "";
            // For the logged-in user's own message, the locally stored nickname replaces the
            // server's name, and raw_content replaces the content. Content falls back to
            // getContent() when raw_content was absent.
            if (getUid() == PreferenceManager.getInstance().getUserId()) {
                userName = PreferenceManager.getInstance().getUserNickName();
                content = getContent();
                if (my_content != null) {
                    content = my_content;
                } else {
                    content = getContent();
                }
            }

            // Each role string is itself used as placeholder text, so its length is the width its
            // image span must cover.
            if (getRole().size() == 0) {
                rajs = "";
            } else {
                for (String str : getRole()) {
                    rajs += str;
                }
            }

            // Same for role_ext: the type string of each entry becomes its placeholder.
            String role_ext_image = "";
            if (getRole_ext().isEmpty()) {
                role_ext_image = "";
            } else {
                for (RoleExt roleExt : getRole_ext()) {
                    role_ext_image += roleExt.getType();
                }
            }
            // Each shown badge adds a fixed word that only reserves characters for an image span;
            // a hidden badge adds an empty string and takes no room.
            String vipLevel = isShowVipLevel() ? "vip" : "";
            String sealthLevel = isShowStealth() ? "stealth" : "";
            String wardLevel = isShowWardLevel() ? "ward" : "";
            String genderLevel = isShowGender() ? "gender" : "";
            String fansClubLevel = isShowFansClub() ? "fansClub" : "";
            String richLevel = isShowRichLevel() ? "rich" : "";
            // The prefix from getSenderNameLeftEmpty, the name and ": " form one run that later
            // gets the name colour and shadow, colon included.
            String senderName = getSenderNameLeftEmpty() + userName + ": ";

            String pkLevel = isPk() ? "pk" : "";


            //拼接内容
            SpannableString span = new SpannableString(richLevel + pkLevel + wardLevel + "lv" + rajs + role_ext_image + vipLevel + sealthLevel + genderLevel + fansClubLevel + senderName + content);

            // start and end move forward badge by badge, in the same order as the concatenation
            // above. Example: with rich and ward shown and no pk, "rich" covers 0–4, "ward" covers
            // 4–8 and "lv" covers 8–10.
            int start = 0;
            int end = 0;

            //设置土豪等级
            if (isShowRichLevel()) {
                // The rich badge is always first in the text, so its span starts at 0.
                start = 0;
                end = start + richLevel.length();
                span.setSpan(getRichImgSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            //设置pk标志
            if (isPk()) {
                // pk_difang is used only while in a room, with getRoomId() non-zero, room_id not
                // empty, and the two ids different as strings; otherwise pk_wofang. Example:
                // getRoomId() 12 with room_id "12" selects pk_wofang.
                boolean isFriendRoom = RoomController.getInstance().isRoomIn() && getRoomId() != 0 && !TextUtils.isEmpty(getRoom_id()) && !TextUtils.equals(String.valueOf(getRoomId()), getRoom_id());
                start = end;
                end = start + pkLevel.length();
                span.setSpan(getPkDiFangImgSpan(context, isFriendRoom ? R.drawable.pk_difang : R.drawable.pk_wofang), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            //设置守护等级
            if (isShowWardLevel()) {
                start = end;
                end = start + wardLevel.length();
                span.setSpan(getWardLevelImgSpan(context), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // 设置等级图标
            start = end;
            // The "lv" placeholder is always in the text, so the level icon always takes exactly
            // two characters, whatever other badges are shown.
            end = start + 2;
            span.setSpan(getLevelImgSpan(context), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 设置角色图标

            if (!getRole().isEmpty()) {
                // One span per role, in list order, each as wide as that role's string.
                for (String str : getRole()) {
                    start = end;
                    end = start + str.length();
                    span.setSpan(getRoleImgSpan(context, str), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            if (!getRole_ext().isEmpty()) {
                for (RoleExt roleExt : getRole_ext()) {
                    start = end;
                    // role_ext spans also carry the entry's text and colour, not only its type.
                    end = start + roleExt.getType().length();
                    span.setSpan(getRoleExtImgSpan(context, roleExt.getType(), roleExt.getText(), roleExt.getColor()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }


            //设置vip图标

            if (isShowVipLevel()) {
                start = end;
                end = start + vipLevel.length();
                span.setSpan(getVipLevelImgSpan(context), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // 设置隐身图标

            if (isShowStealth()) {
                start = end;
                end = start + sealthLevel.length();
                span.setSpan(getStealthImgSpan(context), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // 设置性别图标

            if (isShowGender()) {
                start = end;
                end = start + genderLevel.length();
                span.setSpan(getGenderImgSpan(context), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // 设置公会图标

            if (isShowFansClub()) {
                start = end;
                end = start + fansClubLevel.length();
                span.setSpan(getFansClubImgSpan(context), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            start = end;
            // The name run covers the prefix, the name and ": " together.
            end = start + senderName.length();
            //设置昵称颜色
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(getNameColor())), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            //设置昵称阴影
            ShadowColorSpan nameShadowColorSpan = getNameShadowColorSpan(context);
            if (null != nameShadowColorSpan) {
                span.setSpan(nameShadowColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            //消息内容颜色

            start = end;
            // Everything after the name run is the content. Its custom text colour is applied only
            // when the ward badge is shown; otherwise the content gets no colour span.
            end = start + content.length();

            // 显示聊天内容
            if (isShowWardLevel()) {
                // 设置内容颜色
                span.setSpan(new ForegroundColorSpan(context.getResources().getColor(getTextColor())), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            //内容阴影
            ShadowColorSpan shadowColorSpan = getContentShadowColorSpan(context);
            if (null != shadowColorSpan) {
                span.setSpan(shadowColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Wraps the finished spannable text in a SpannableStringBuilder, the type this
            // override returns.
            return new SpannableStringBuilder(span);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so callers must handle a null result instead of a line.
        return null;
    }
}
