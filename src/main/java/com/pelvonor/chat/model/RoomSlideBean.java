package com.pelvonor.chat.model;

/**
 * 上下滑动切换房间时的相邻房间：id 为房间 id，room_enter_cover 为切换时展示的封面。
 */
public class RoomSlideBean {
    private String id;
    private String room_enter_cover;
    private String status;

    public RoomSlideBean() {
    }

    public RoomSlideBean(String id, String room_enter_cover, String status) {
        this.id = id;
        this.room_enter_cover = room_enter_cover;
        this.status = status;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getRoom_enter_cover() { return room_enter_cover; }
    public void setRoom_enter_cover(String room_enter_cover) { this.room_enter_cover = room_enter_cover; }
    public void setStatus(String status) { this.status = status; }
}
