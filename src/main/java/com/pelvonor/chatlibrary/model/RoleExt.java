package com.pelvonor.chatlibrary.model;

/**
 * 扩展身份标签：type 决定底图，text 为标签文字，color 为文字颜色（"#RRGGBB"）。
 */
public class RoleExt {
    private String type;
    private String text;
    private String color;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }
}
