/*
 * Wraps a room announcement as a chat entry whose text is the sender label, ": " and the
 * announcement content. Its colour is the announcement's font colour, or a fixed fallback when
 * that is empty.
 */
package com.pelvonor.chatlibrary.model;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

public class RoomAnnEntity extends CommonChatEntity {
    private String textColor;

    public RoomAnnEntity(UIType uiType, RoomAnnounce roomAnnounce) {
        this.ui_type = uiType;
        this.setType("room_ann");
        this.setSenderName("系统公告");
        this.setContent(roomAnnounce.getContent());
        this.textColor = roomAnnounce.getFont_color();
    }


    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        String content = getSenderName() + ": " + getContent();
        SpannableString spannableString = new SpannableString(content);
        return new SpannableStringBuilder(spannableString);
    }

    @Override
    public int getAnnTextColor() {
        // A null or empty colour falls back to the fixed value; a non-empty string that
        // Color.parseColor cannot read makes it throw IllegalArgumentException.
        if (TextUtils.isEmpty(textColor)) {
            return Color.parseColor("#81E6E0");
        }
        return Color.parseColor(textColor);
    }
}
