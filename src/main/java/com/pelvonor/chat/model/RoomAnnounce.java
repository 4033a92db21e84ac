package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 公告（房间顶部滚动公告、私聊顶部提示等），code 区分公告类型，font_color 为文字颜色（如 "#81E6E0"）。
 */
public class RoomAnnounce implements Serializable {
    private String code;
    private String content;
    private String font_color;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getFont_color() { return font_color; }
    public void setFont_color(String font_color) { this.font_color = font_color; }
}
