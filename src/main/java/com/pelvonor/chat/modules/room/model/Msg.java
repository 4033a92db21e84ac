package com.pelvonor.chat.modules.room.model;

import java.util.List;

/**
 * 开播/下播消息：data.user 为切换后的房间主人信息
 */
public class Msg {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private UserBean user;
        private String view_count;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }
    }

    public static class UserBean {
        private String id;
        private String nickname;
        private String room_type;
        private List<String> room_chat_topic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public List<String> getRoom_chat_topic() {
            return room_chat_topic;
        }

        public void setRoom_chat_topic(List<String> room_chat_topic) {
            this.room_chat_topic = room_chat_topic;
        }
    }
}
