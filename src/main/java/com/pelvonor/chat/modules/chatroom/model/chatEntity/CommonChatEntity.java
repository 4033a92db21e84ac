package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.res.ResourcesCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.CenterImageSpan;
import com.pelvonor.chat.customview.textview.ImageTextSpan;
import com.pelvonor.chat.customview.textview.ShadowColorSpan;
import com.pelvonor.chat.model.Vip_data;
import com.pelvonor.chat.model.Ward_data;
import com.pelvonor.chat.modules.chatroom.model.RoleExt;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.utils.OtherUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 房间聊天消息的公共部分：发送者资料、徽章与一行“徽章 + 昵称 + 内容”的绘制。
 * 子类在构造时解析各自的 json。
 */
public class CommonChatEntity implements ChatEntity {
    public enum UIType {
        VIDEO, AUDIO
    }

    protected UIType ui_type = UIType.VIDEO;
    protected String room_id;
    protected String jsonData;

    private String type;
    private long uid;
    private String senderName;
    private String content;
    private String avatar;
    private int gender;
    private int wealth_level;
    private int live_level;
    private int rich_level;
    private Vip_data vip_data;
    private Ward_data ward_data;
    private long updated_at;
    private String in_room;
    private String like_count;
    private String is_stealth;
    private String club_name;
    private int club_level;
    private String formattedContent;
    private boolean pk;
    private final List<String> role = new ArrayList<>();
    private final List<RoleExt> role_ext = new ArrayList<>();

    @Override
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    @Override
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    @Override
    public String getSenderName() { return senderName; }
    public void setSenderName(String senderName) { this.senderName = senderName; }
    @Override
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    @Override
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    @Override
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    @Override
    public int getWealth_level() { return wealth_level; }
    public void setWealth_level(int wealth_level) { this.wealth_level = wealth_level; }
    @Override
    public int getLive_level() { return live_level; }
    public void setLive_level(int live_level) { this.live_level = live_level; }
    @Override
    public int getRich_level() { return rich_level; }
    public void setRich_level(int rich_level) { this.rich_level = rich_level; }
    @Override
    public Vip_data getVip_data() { return vip_data; }
    public void setVip_data(Vip_data vip_data) { this.vip_data = vip_data; }
    @Override
    public Ward_data getWard_data() { return ward_data; }
    public void setWard_data(Ward_data ward_data) { this.ward_data = ward_data; }
    @Override
    public String getRoom_id() { return room_id; }
    public void setRoom_id(String room_id) { this.room_id = room_id; }
    @Override
    public String getJsonData() { return jsonData; }
    public long getUpdated_at() { return updated_at; }
    public void setUpdated_at(long updated_at) { this.updated_at = updated_at; }
    public String getIn_room() { return in_room; }
    public void setIn_room(String in_room) { this.in_room = in_room; }
    public String getLike_Count() { return like_count; }
    public void setLike_Count(String like_count) { this.like_count = like_count; }
    public String getIs_stealth() { return is_stealth; }
    public void setIs_stealth(String is_stealth) { this.is_stealth = is_stealth; }
    public String getClub_name() { return club_name; }
    public void setClub_name(String club_name) { this.club_name = club_name; }
    public int getClub_level() { return club_level; }
    public void setClub_level(int club_level) { this.club_level = club_level; }
    public boolean isPk() { return pk; }
    public void setPk(boolean pk) { this.pk = pk; }
    public List<String> getRole() { return role; }

    public void setRole(List<String> role) {
        this.role.clear();
        if (role != null) this.role.addAll(role);
    }

    public List<RoleExt> getRole_ext() { return role_ext; }

    public void setRole_ext(List<RoleExt> role_ext) {
        this.role_ext.clear();
        if (role_ext != null) this.role_ext.addAll(role_ext);
    }

    @Override
    public String getFormattedContent() { return formattedContent; }

    /**
     * 服务器下发的是 UTF-8 URL 编码的 html
     */
    public void setFormattedContent(String formattedContent) {
        try {
            this.formattedContent = URLDecoder.decode(formattedContent, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析各类消息共有的键：formatted_content、content、in_room、like_count、updated_at、club_name、club_level
     * 以及发送者 user（id、nickname、avatar、gender、各等级、vip_data、ward_data、role、role_ext、is_stealth）。
     */
    protected JSONObject parseCommon(String json) {
        JSONObject data = JSON.parseObject(json);
        if (data.containsKey("formatted_content")) setFormattedContent(data.getString("formatted_content"));
        if (data.containsKey("content")) setContent(data.getString("content"));
        if (data.containsKey("in_room")) setIn_room(data.getString("in_room"));
        if (data.containsKey("like_count")) setLike_Count(data.getString("like_count"));
        if (data.containsKey("updated_at")) setUpdated_at(data.getLongValue("updated_at"));
        setClub_name(data.getString("club_name"));
        setClub_level(data.getIntValue("club_level"));
        JSONObject user = data.getJSONObject("user");
        if (user != null) {
            setUid(user.getLongValue("id"));
            setSenderName(user.getString("nickname"));
            setAvatar(user.getString("avatar"));
            setGender(user.getIntValue("gender"));
            setWealth_level(user.getIntValue("wealth_level"));
            setLive_level(user.getIntValue("live_level"));
            setRich_level(user.getIntValue("rich_level"));
            setIs_stealth(user.getString("is_stealth"));
            setVip_data(user.getObject("vip_data", Vip_data.class));
            setWard_data(user.getObject("ward_data", Ward_data.class));
            if (user.get("role") != null) setRole(JSON.parseArray(user.getString("role"), String.class));
            if (user.get("role_ext") != null) setRole_ext(JSON.parseArray(user.getString("role_ext"), RoleExt.class));
        }
        return data;
    }

    /**
     * 徽章按 富豪、守护、等级、角色、扩展角色、vip、隐身、性别、粉丝团 的顺序排在昵称前，
     * 每个徽章占用一段同长的占位文字。
     */
    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (isShowRichLevel()) append(builder, "rich", getRichImgSpan());
            if (isShowWardLevel()) append(builder, "ward", getWardLevelImgSpan(context));
            append(builder, "lv", getLevelImgSpan(context));
            for (String r : getRole()) append(builder, r, getRoleImgSpan(context, r));
            for (RoleExt r : getRole_ext()) append(builder, r.getType(), getRoleExtImgSpan(context, r.getType(), r.getText(), r.getColor()));
            if (isShowVipLevel()) append(builder, "vip", getVipLevelImgSpan(context));
            if (isShowStealth()) append(builder, "stealth", getStealthImgSpan(context));
            if (isShowGender()) append(builder, "gender", getGenderImgSpan(context));
            if (isShowFansClub()) append(builder, "fansClub", getFansClubImgSpan(context));
            String name = getSenderNameLeftEmpty() + getSenderName() + ": ";
            append(builder, name, new ForegroundColorSpan(context.getResources().getColor(getNameColor())));
            ShadowColorSpan nameShadow = getNameShadowColorSpan(context);
            if (nameShadow != null) builder.setSpan(nameShadow, builder.length() - name.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            String content = getContent() == null ? "" : getContent();
            SpannableString contentSpan = new SpannableString(content);
            if (isShowWardLevel()) contentSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(getTextColor())), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ShadowColorSpan contentShadow = getContentShadowColorSpan(context);
            if (contentShadow != null) contentSpan.setSpan(contentShadow, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder.append(contentSpan);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void append(SpannableStringBuilder builder, String text, Object span) {
        int start = builder.length();
        builder.append(text);
        if (span != null) builder.setSpan(span, start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 按高度等比缩放，左侧留 2dp 空隙
     */
    private static Drawable scaleToHeight(Drawable drawable, int height) {
        if (drawable != null) {
            int width = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() : height;
            drawable.setBounds(OtherUtils.dpToPx(2), 0, width + OtherUtils.dpToPx(2), height);
        }
        return drawable;
    }

    private static CenterImageSpan imageSpan(Drawable drawable) {
        return new CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
    }

    protected CenterImageSpan getRichImgSpan() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setBounds(OtherUtils.dpToPx(2), 0, OtherUtils.dpToPx(34), OtherUtils.dpToPx(14));
        return imageSpan(drawable);
    }

    protected CenterImageSpan getPkDiFangImgSpan(Context context, int resId) {
        return imageSpan(scaleToHeight(ResourcesCompat.getDrawable(context.getResources(), resId, null), OtherUtils.dpToPx(16)));
    }

    protected CenterImageSpan getWardLevelImgSpan(Context context) {
        return imageSpan(scaleToHeight(ResourcesCompat.getDrawable(context.getResources(), ImageRes.getWardLevel(getWard_data().getLevel()), null), OtherUtils.dpToPx(16)));
    }

    /**
     * 女用户（gender 2）与升级消息显示主播等级，其余显示财富等级
     */
    protected CenterImageSpan getLevelImgSpan(Context context) {
        int res = getGender() == 2 || "room_user_level_up".equalsIgnoreCase(getType())
                ? ImageRes.imageLiveLevelRes[Math.max(0, Math.min(getLive_level(), ImageRes.imageLiveLevelRes.length - 1))]
                : ImageRes.imageWealthRes[Math.max(0, Math.min(getWealth_level(), ImageRes.imageWealthRes.length - 1))];
        return imageSpan(scaleToHeight(ResourcesCompat.getDrawable(context.getResources(), res, null), OtherUtils.dpToPx(16)));
    }

    protected CenterImageSpan getRoleImgSpan(Context context, String roleName) {
        int res = com.pelvonor.chatlibrary.model.ImageRes.getRoleDrawable(roleName);
        return imageSpan(scaleToHeight(ResourcesCompat.getDrawable(context.getResources(), res, null), OtherUtils.dpToPx(16)));
    }

    protected ImageTextSpan getRoleExtImgSpan(Context context, String type, String text, String color) {
        int res = com.pelvonor.chatlibrary.model.ImageRes.getRoleDrawable(type);
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), res, null);
        if (drawable != null) drawable.setBounds(OtherUtils.dpToPx(2), 0, OtherUtils.dpToPx(50), OtherUtils.dpToPx(16));
        ImageTextSpan span = new ImageTextSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        span.setText(text, OtherUtils.sp2px(10), TextUtils.isEmpty(color) ? Color.WHITE : Color.parseColor(color), OtherUtils.dpToPx(20), 0);
        return span;
    }

    protected CenterImageSpan getVipLevelImgSpan(Context context) {
        return imageSpan(scaleToHeight(ResourcesCompat.getDrawable(context.getResources(), ImageRes.getVipLevel(getVip_data().getLevel()), null), OtherUtils.dpToPx(16)));
    }

    protected CenterImageSpan getStealthImgSpan(Context context) {
        return imageSpan(scaleToHeight(ResourcesCompat.getDrawable(context.getResources(), R.drawable.icon_yinshen_vip, null), OtherUtils.dpToPx(16)));
    }

    protected CenterImageSpan getGenderImgSpan(Context context) {
        return imageSpan(scaleToHeight(ResourcesCompat.getDrawable(context.getResources(), R.drawable.user_home_zhuye_woman_icon, null), OtherUtils.dpToPx(14)));
    }

    protected ImageTextSpan getFansClubImgSpan(Context context) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), ImageRes.getFransGroupLevel(getClub_level()), null);
        if (drawable != null) drawable.setBounds(OtherUtils.dpToPx(2), 0, OtherUtils.dpToPx(56), OtherUtils.dpToPx(16));
        ImageTextSpan span = new ImageTextSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        span.setText(getClub_name(), OtherUtils.sp2px(9), Color.WHITE, OtherUtils.dpToPx(18), 0);
        return span;
    }

    protected boolean isShowRichLevel() {
        return getRich_level() > 0;
    }

    protected boolean isShowVipLevel() {
        return getVip_data() != null && getVip_data().getLevel() != null && !"0".equals(getVip_data().getLevel());
    }

    protected boolean isShowWardLevel() {
        return getWard_data() != null && getWard_data().getLevel() != null && !"0".equals(getWard_data().getLevel());
    }

    protected boolean isShowStealth() {
        return TextUtils.equals("1", getIs_stealth());
    }

    protected boolean isShowGender() {
        return false;
    }

    protected boolean isShowFansClub() {
        return false;
    }

    public String getSenderNameLeftEmpty() {
        return " ";
    }

    /**
     * 当前所在房间 id，未在房间时为 0
     */
    protected long getRoomId() {
        RoomManager manager = RoomController.getInstance().getRoomManager();
        String id = manager == null ? null : manager.getRoomId();
        try {
            return TextUtils.isEmpty(id) ? 0 : Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getNameColor() {
        return getGender() == 1 ? R.color.room_msg_name_color_gender_man : R.color.room_msg_name_color_gender_woman;
    }

    public ShadowColorSpan getNameShadowColorSpan(Context context) {
        int color;
        if (isShowWardLevel()) {
            switch (getWard_data().getLevel()) {
                case "1": color = R.color.room_msg_ward_nickname_shadow_color1; break;
                case "2": color = R.color.room_msg_ward_nickname_shadow_color2; break;
                case "3": color = R.color.room_msg_ward_nickname_shadow_color3; break;
                default: return null;
            }
        } else if (getGender() == 1) {
            color = R.color.room_msg_name_color_gender_man_shadow;
        } else if (getGender() == 2) {
            color = R.color.room_msg_name_color_gender_woman_shadow;
        } else {
            return null;
        }
        ShadowColorSpan span = new ShadowColorSpan();
        span.setShadowLayer(2f, 0f, 2f, context.getResources().getColor(color));
        return span;
    }

    public ShadowColorSpan getContentShadowColorSpan(Context context) {
        ShadowColorSpan span = new ShadowColorSpan();
        span.setShadowLayer(2f, 0f, 2f, context.getResources().getColor(R.color.black30));
        return span;
    }

    @Override
    public int getTextColor() {
        return R.color.white;
    }

    @Override
    public int getAnnTextColor() {
        return Color.parseColor("#81E6E0");
    }
}
