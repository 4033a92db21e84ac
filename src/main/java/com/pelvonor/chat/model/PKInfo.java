package com.pelvonor.chat.model;

import java.io.Serializable;
import java.util.List;

/**
 * 主播 PK 的状态（pk_info）。stage 为 "pk" 表示比拼中，"punish" 表示惩罚中，其余为未在 PK；
 * winner 为胜方房间 id，"0" 为平局，空为未出结果。pk_time / punish_time 为剩余秒数。
 */
public class PKInfo implements Serializable {

    public enum PKStageEnum {UNKNOWN, PK, PUNISH}

    private String stage;
    private int pk_type;
    private int pk_time;
    private int punish_time;
    private String punish;
    private String winner;
    private String bonus_pic;
    private String bonus_text;
    private InfoBean info1;
    private InfoBean info2;

    public PKStageEnum getPkStageEnum() {
        if ("pk".equals(stage)) return PKStageEnum.PK;
        if ("punish".equals(stage)) return PKStageEnum.PUNISH;
        return PKStageEnum.UNKNOWN;
    }

    public void setStage(String stage) { this.stage = stage; }
    public int getPk_type() { return pk_type; }
    public void setPk_type(int pk_type) { this.pk_type = pk_type; }
    public int getPk_time() { return pk_time; }
    public void setPk_time(int pk_time) { this.pk_time = pk_time; }
    public int getPunish_time() { return punish_time; }
    public void setPunish_time(int punish_time) { this.punish_time = punish_time; }
    public String getPunish() { return punish; }
    public void setPunish(String punish) { this.punish = punish; }
    public String getWinner() { return winner; }
    public void setWinner(String winner) { this.winner = winner; }
    public String getBonus_pic() { return bonus_pic; }
    public void setBonus_pic(String bonus_pic) { this.bonus_pic = bonus_pic; }
    public String getBonus_text() { return bonus_text; }
    public void setBonus_text(String bonus_text) { this.bonus_text = bonus_text; }
    public InfoBean getInfo1() { return info1; }
    public void setInfo1(InfoBean info1) { this.info1 = info1; }
    public InfoBean getInfo2() { return info2; }
    public void setInfo2(InfoBean info2) { this.info2 = info2; }

    /**
     * PK 一方：score 为票数，avatars 为 MVP 头像，topic 为该方房间要订阅的消息主题。
     */
    public static class InfoBean implements Serializable {
        private long score;
        private List<String> topic;
        private List<String> avatars;
        private UserBean user;

        public long getScore() { return score; }
        public void setScore(long score) { this.score = score; }
        public List<String> getTopic() { return topic; }
        public void setTopic(List<String> topic) { this.topic = topic; }
        public List<String> getAvatars() { return avatars; }
        public void setAvatars(List<String> avatars) { this.avatars = avatars; }
        public UserBean getUser() { return user; }
        public void setUser(UserBean user) { this.user = user; }

        /**
         * 该方主播，id 即其房间 id。
         */
        public static class UserBean implements Serializable {
            private String id;
            private String nickname;
            private String avatar;
            private String room_cover;
            private String live_code;
            private String room_server;
            private int pk_type;
            private String pk_combo_text;
            private String pk_level_icon;
            private String pk_level_name;
            private String pk_level_star;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            public String getAvatar() { return avatar; }
            public void setAvatar(String avatar) { this.avatar = avatar; }
            public String getRoom_cover() { return room_cover; }
            public void setRoom_cover(String room_cover) { this.room_cover = room_cover; }
            public String getLive_code() { return live_code; }
            public void setLive_code(String live_code) { this.live_code = live_code; }
            public String getRoom_server() { return room_server; }
            public void setRoom_server(String room_server) { this.room_server = room_server; }
            public int getPk_type() { return pk_type; }
            public void setPk_type(int pk_type) { this.pk_type = pk_type; }
            public String getPk_combo_text() { return pk_combo_text; }
            public void setPk_combo_text(String pk_combo_text) { this.pk_combo_text = pk_combo_text; }
            public String getPk_level_icon() { return pk_level_icon; }
            public void setPk_level_icon(String pk_level_icon) { this.pk_level_icon = pk_level_icon; }
            public String getPk_level_name() { return pk_level_name; }
            public void setPk_level_name(String pk_level_name) { this.pk_level_name = pk_level_name; }
            public String getPk_level_star() { return pk_level_star; }
            public void setPk_level_star(String pk_level_star) { this.pk_level_star = pk_level_star; }
        }
    }
}
