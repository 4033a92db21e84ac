package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 个人标签；category 为所属分类（用户自己添加的为 "自定义"），决定标签颜色。
 */
public class Tag implements Serializable {
    private String id;
    private String name;
    private String category;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
}
