package com.pelvonor.chat.model;

import java.util.List;

/**
 * 礼物面板里的活动入口列表。
 */
public class GiftActionList {
    private List<RoomActivityBean> room_activity;

    public List<RoomActivityBean> getRoom_activity() { return room_activity; }
    public void setRoom_activity(List<RoomActivityBean> room_activity) { this.room_activity = room_activity; }

    /**
     * 有 custom 时按其 action 跳转，否则打开 url。
     */
    public static class RoomActivityBean {
        private String title;
        private String icon;
        private String url;
        private Custom custom;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getIcon() { return icon; }
        public void setIcon(String icon) { this.icon = icon; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public Custom getCustom() { return custom; }
        public void setCustom(Custom custom) { this.custom = custom; }
    }
}
