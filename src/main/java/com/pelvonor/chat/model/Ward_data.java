package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 守护（贵族）信息，level 为守护等级，"0" 表示没有守护。
 */
public class Ward_data implements Serializable {
    private String level;

    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
}
