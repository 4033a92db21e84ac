/*
 * Builds a chat-room notice for a live stream that has ended, from a JSON payload. The constructor
 * fills the base sender, uid and content from the "user" object, keeps the room type and font
 * color, and turns "live_list" into LiveItem objects. getSpannableString renders only "sender:
 * content" with no badge spans, and getAnnTextColor and getTextColor supply the colors. Any parse
 * failure is caught and printed, so the entity can come out partly filled.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;

public class EndLiveEntity extends CommonChatEntity {

    /**
     * Null when the payload has no "live_list" array or when parsing stopped before reaching it;
     * it is package-private, so same-package code can read it directly.
     */
    ArrayList<LiveItem> live_list;
    private String room_type;
    private String textColor;

    public EndLiveEntity(UIType type, String room_id, String json) {
        this.ui_type = type;
        this.room_id = room_id;
        setType(MsgTypeEnum.ROOM_END_LIVE.getKey());
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);

            // A bad formatted_content is swallowed here on its own, so it never stops the rest of
            // the parsing.
            if (jsonObject.containsKey("formatted_content")) {
                try {
                    setFormattedContent(jsonObject.getString("formatted_content"));
                } catch (Throwable e) {
                }
            }
            textColor = jsonObject.getString("font_color");
            JSONObject jsonobj_msg = jsonObject.getJSONObject("user");
            if (jsonobj_msg != null) {
                String nickname = jsonobj_msg.getString("nickname");
                // getLong returns a boxed value; if "id" is missing the unboxing throws, the outer
                // catch takes over, and sender, content, room type and live_list stay unset.
                long uid = jsonobj_msg.getLong("id");
                room_type = jsonobj_msg.getString("room_type");

                setUid(uid);

                // The sender shown is a fixed localized label, not the user's nickname; the
                // nickname is instead put in front of the end-of-live text.
                setSenderName(MyApplication.getInstance().getString( R.string.live_room_notice));
                setContent(nickname + MyApplication.getInstance().getString(R.string.live_room_end_live));

            }

            JSONArray jsonArray = jsonObject.getJSONArray("live_list");
            if (jsonArray != null) {
                // The array is written back to JSON text and parsed again so fastjson can map each
                // element onto LiveItem through its setters.
                live_list = new ArrayList<>(JSON.parseArray(jsonArray.toJSONString(), LiveItem.class));
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public SpannableStringBuilder getSpannableString(Context mContext) {
        StringBuilder complex = new StringBuilder();
        String senderName = getSenderName();
        complex.append(senderName + ": ");
        String content = getContent();
        complex.append(content);
        // For sender S and content C the text is "S: C"; no span is applied, so all of it takes
        // the color of whatever displays it.
        SpannableString msp = new SpannableString(complex.toString());
        return new SpannableStringBuilder(msp);
    }

    public ArrayList<LiveItem> getLive_list() {
        return live_list;
    }

    public void setLive_list(ArrayList<LiveItem> live_list) {
        this.live_list = live_list;
    }

    public String getRoom_type() {
        return room_type;
    }

    @Override
    public int getAnnTextColor() {
        // A null or empty font_color falls back to a fixed color; any other value goes to
        // Color.parseColor, which throws IllegalArgumentException for a string it cannot read.
        if (TextUtils.isEmpty(textColor)) {
            return Color.parseColor("#81E6E0");
        } else {
            return Color.parseColor(textColor);
        }
    }

    @Override
    public int getTextColor() {
        // Returns a color resource id, unlike getAnnTextColor, which returns a resolved color
        // value.
        return R.color.white;
    }

    /**
     * One entry of the "live_list" array; fastjson fills it by matching JSON keys to these setter
     * names, and it implements Serializable.
     */
    public static class LiveItem implements Serializable {

        int gender;
        int live_level;
        String nickname;
        int online_count;
        String room_cover;
        long uid;
        int wealth_level;

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getLive_level() {
            return live_level;
        }

        public void setLive_level(int live_level) {
            this.live_level = live_level;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getOnline_count() {
            return online_count;
        }

        public void setOnline_count(int online_count) {
            this.online_count = online_count;
        }

        public String getRoom_cover() {
            return room_cover;
        }

        public void setRoom_cover(String room_cover) {
            this.room_cover = room_cover;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getWealth_level() {
            return wealth_level;
        }

        public void setWealth_level(int wealth_level) {
            this.wealth_level = wealth_level;
        }
    }

}
