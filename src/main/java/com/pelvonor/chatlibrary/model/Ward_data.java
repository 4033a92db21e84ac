package com.pelvonor.chatlibrary.model;

/**
 * 守护信息，level 为 "0" 表示无守护。
 */
public class Ward_data {
    private String level;

    public String getLevel() {
        return level;
    }
}
