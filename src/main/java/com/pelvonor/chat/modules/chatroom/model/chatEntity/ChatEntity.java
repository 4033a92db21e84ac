package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.pelvonor.chat.model.Vip_data;
import com.pelvonor.chat.model.Ward_data;

/**
 * 房间聊天列表里的一条消息
 */
public interface ChatEntity {
    String getType();

    long getUid();

    String getSenderName();

    String getContent();

    String getAvatar();

    int getGender();

    int getWealth_level();

    int getLive_level();

    int getRich_level();

    Vip_data getVip_data();

    Ward_data getWard_data();

    String getRoom_id();

    String getJsonData();

    String getFormattedContent();

    SpannableStringBuilder getSpannableString(Context context);

    /**
     * @return 颜色资源 id
     */
    int getTextColor();

    /**
     * @return 颜色值
     */
    int getAnnTextColor();
}
