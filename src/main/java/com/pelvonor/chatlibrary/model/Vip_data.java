package com.pelvonor.chatlibrary.model;

/**
 * VIP 信息，level 为 "0" 表示不是 VIP。
 */
public class Vip_data {
    private String level;

    public String getLevel() {
        return level;
    }
}
