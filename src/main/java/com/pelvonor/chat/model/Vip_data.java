package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 会员信息，level 为会员等级，"0" 表示不是会员。
 */
public class Vip_data implements Serializable {
    private String level;

    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
}
