package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.model.RoomAnnounce;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

/**
 * 进房时显示在聊天列表顶部的直播间公告
 */
public class RoomAnnEntity extends CommonChatEntity {
    private final String textColor;

    public RoomAnnEntity(UIType ui_type, RoomAnnounce roomAnnounce) {
        this.ui_type = ui_type;
        setType(MsgTypeEnum.ROOM_ANN.getKey());
        setSenderName(MyApplication.getInstance().getString(R.string.live_room_notice));
        setContent(roomAnnounce.getContent());
        textColor = roomAnnounce.getFont_color();
    }

    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        return new SpannableStringBuilder(getSenderName() + ": " + (getContent() == null ? "" : getContent()));
    }

    @Override
    public int getAnnTextColor() {
        return TextUtils.isEmpty(textColor) ? super.getAnnTextColor() : Color.parseColor(textColor);
    }
}
