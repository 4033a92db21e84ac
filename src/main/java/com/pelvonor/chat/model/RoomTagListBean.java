package com.pelvonor.chat.model;

import java.util.List;

/**
 * 房间分类标签列表。
 */
public class RoomTagListBean {
    private List<RoomTagBean> room_tag_list;

    public List<RoomTagBean> getRoom_tag_list() { return room_tag_list; }
    public void setRoom_tag_list(List<RoomTagBean> room_tag_list) { this.room_tag_list = room_tag_list; }

    public static class RoomTagBean {
        private String name;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
