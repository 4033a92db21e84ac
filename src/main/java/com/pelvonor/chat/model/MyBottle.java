package com.pelvonor.chat.model;

import java.util.List;

/**
 * 我的漂流瓶列表（bottle/list），每页最多 20 条。
 */
public class MyBottle {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private int id;
        private String content;
        // 毫秒
        private long created_at;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public long getCreated_at() { return created_at; }
        public void setCreated_at(long created_at) { this.created_at = created_at; }
    }
}
