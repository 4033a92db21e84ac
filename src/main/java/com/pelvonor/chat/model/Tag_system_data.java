package com.pelvonor.chat.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签编辑页数据：系统提供的分类标签，以及用户已选的标签。
 */
public class Tag_system_data {
    private List<TagSystemDataBean> tag_system_data;
    private ArrayList<Tag> tag_list;

    public List<TagSystemDataBean> getTag_system_data() { return tag_system_data; }
    public void setTag_system_data(List<TagSystemDataBean> tag_system_data) { this.tag_system_data = tag_system_data; }
    public ArrayList<Tag> getTag_list() { return tag_list; }
    public void setTag_list(ArrayList<Tag> tag_list) { this.tag_list = tag_list; }

    /**
     * 一个标签分类及其下的标签。
     */
    public static class TagSystemDataBean {
        private String category;
        private ArrayList<Tag> list;

        public String getCategory() { return category; }
        public void setCategory(String category) { this.category = category; }
        public ArrayList<Tag> getList() { return list; }
        public void setList(ArrayList<Tag> list) { this.list = list; }
    }
}
