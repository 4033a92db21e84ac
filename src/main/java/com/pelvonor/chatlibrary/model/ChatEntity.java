package com.pelvonor.chatlibrary.model;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.pelvonor.chatlibrary.util.ScreenUtil;

/**
 * 聊天室（含音视频聊天）里的一条消息，以及消息行里各类徽章的尺寸（px）。
 */
public interface ChatEntity {
    /** 等级徽章高度 */
    int scale_height = ScreenUtil.sp2px(16);
    int vip_height = ScreenUtil.sp2px(16);
    int gender_width = ScreenUtil.sp2px(14);
    int gender_height = ScreenUtil.sp2px(14);
    int ward_width = ScreenUtil.sp2px(40);
    int ward_height = ScreenUtil.sp2px(16);
    int super_admin_width = ScreenUtil.sp2px(52);
    int super_admin_height = ScreenUtil.sp2px(20);
    /** 扩展身份标签：左侧 31sp 为图标，其余放文字 */
    int role_ext_width = ScreenUtil.sp2px(72);
    int role_ext_height = ScreenUtil.sp2px(20);
    float role_ext_Size = ScreenUtil.sp2px(10);
    /** 粉丝团徽章：左侧 16sp 为图标，其余放团名 */
    int fans_club_width = ScreenUtil.sp2px(56);
    int fans_club_height = ScreenUtil.sp2px(18);
    float fabsClubSize = ScreenUtil.sp2px(9);

    String getJsonData();

    String getSenderName();

    String getContent();

    String getType();

    long getUid();

    int getWealth_level();

    int getLive_level();

    int getRich_level();

    String getAvatar();

    int getGender();

    Vip_data getVip_data();

    Ward_data getWard_data();

    String getRoom_id();

    SpannableStringBuilder getSpannableString(Context context);

    /**
     * @return 颜色资源 id
     */
    int getTextColor();

    /**
     * @return 颜色值
     */
    int getAnnTextColor();

    /**
     * @return 颜色资源 id
     */
    int getNameColor();

    ShadowColorSpan getNameShadowColorSpan(Context context);

    ShadowColorSpan getContentShadowColorSpan(Context context);

    String getFormattedContent();
}
