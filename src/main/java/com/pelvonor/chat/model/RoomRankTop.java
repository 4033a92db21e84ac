package com.pelvonor.chat.model;

import java.util.List;

/**
 * 直播间粉丝贡献榜前几名（推送 room_rank_top）。
 */
public class RoomRankTop {
    private List<User> list;

    public List<User> getList() { return list; }
    public void setList(List<User> list) { this.list = list; }
}
