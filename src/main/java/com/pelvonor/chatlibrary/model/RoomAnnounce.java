package com.pelvonor.chatlibrary.model;

/**
 * 房间公告：内容与文字颜色（如 "#81E6E0"）。
 */
public class RoomAnnounce {
    private String content;
    private String font_color;

    public String getContent() {
        return content;
    }

    public String getFont_color() {
        return font_color;
    }
}
