package com.pelvonor.chat.model;

/**
 * 一次多人送礼中的一个收礼人。uid 相同即视为同一人。
 */
public class Group {
    private String uid;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Group && uid != null && uid.equals(((Group) o).uid));
    }

    @Override
    public int hashCode() {
        return uid == null ? 0 : uid.hashCode();
    }
}
