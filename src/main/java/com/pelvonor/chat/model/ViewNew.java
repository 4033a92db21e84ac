package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 新访客，count 为新访客人数。
 */
public class ViewNew implements Serializable {
    private String count;

    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
}
