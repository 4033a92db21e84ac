package com.pelvonor.chat.modules.chatroom.model;

/**
 * 扩展身份标识：type 选图标，text 为标识上的文字，color 为文字颜色（#RRGGBB）。
 */
public class RoleExt {
    private String type;
    private String text;
    private String color;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
}
